/*
 * Click dispatcher for TransferActivity that switches on the clicked view's id. One id starts the
 * offscreen animation, and TransferPickCallback finishes the activity when that animation ends.
 * The other ids call handleItemClick with a type key such as "pic" or "video", together with the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferClickListener implements View.OnClickListener
{
	final TransferActivity activity;

	public TransferClickListener(TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The cases are literal id constants; a view whose id is not listed does nothing.
		switch (v.getId())
        {
        case 2131230811:
        	TransferActivity.startOffscreenAnimation(activity, new TransferPickCallback ( this ));
        	break;
        case 2131231069:
        	TransferActivity.handleItemClick(activity, "default_file", v);
        	break;
        case 2131231074:
        	TransferActivity.handleItemClick(activity, "folder", v);
        	break;
        // These two ids share the "pic" handling.
        case 2131231085:
        case 2131231087:
        	TransferActivity.handleItemClick(activity, "pic", v);
        	break;
        case 2131231095:
        	TransferActivity.handleItemClick(activity, "text", v);
        	break;
        case 2131231096:
        	TransferActivity.handleItemClick(activity, "url", v);
        	break;
        case 2131231100:
        	TransferActivity.handleItemClick(activity, "video", v);
        	break;
        }					
	}
}
