/*
 * Forwards a click to the wrapped listener, passing the row instead of the clicked view; a null
 * listener turns every click into a no-op.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

public class RowClickListener implements View.OnClickListener {
	final CommonListRowBase row;
	final View.OnClickListener listener;
	
	public RowClickListener(CommonListRowBase row, View.OnClickListener listener) {
		this.row = row;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if(listener == null) {
			return;
		}
		listener.onClick(row);
	}
	
}
