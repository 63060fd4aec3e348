/*
 * Confirm button of the rename dialog: it reads the entered name and, if the name is not empty,
 * renames the selected file and closes the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;

public class FileNameConfirmClickListener implements OnClickListener
{
	final FileListActivity activity;
	final EditText nameInput;
	final TouchDismissDialog dialog;
	
	public FileNameConfirmClickListener(FileListActivity activity,EditText nameInput,TouchDismissDialog dialog){
		this.activity = activity;
		this.nameInput = nameInput;
		this.dialog= dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		String fileName =nameInput.getText().toString(); 
		
		// An empty name shows a toast and leaves the dialog open for another try. Names made only
		// of spaces pass this check, because TextUtils.isEmpty only rejects null or zero length.
		if (TextUtils.isEmpty(fileName))
		{
		    Toast.makeText(activity, "文件名不能为空", Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.renameSelected(fileName);
			dialog.dismiss();
		}
	}
}
