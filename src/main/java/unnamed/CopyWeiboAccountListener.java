/*
 * Copies the account name shown in a text view to the system clipboard, then tells the user so
 * with a long toast.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.activity.AboutActivity;

public class CopyWeiboAccountListener implements OnClickListener {
	final AboutActivity activity;
	final TextView accountView;
	public CopyWeiboAccountListener(AboutActivity activity , TextView accountView) {
		this.activity = activity;
		this.accountView = accountView;
	}
	/**
	 * The deprecated android.text.ClipboardManager is used, and the text is read from the view at
	 * click time, so it copies whatever the view shows then.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setText(accountView.getText());
		Toast.makeText(activity, "官方微博帐号名已复制到手机剪贴板", Toast.LENGTH_LONG)
				.show();
	}

}
