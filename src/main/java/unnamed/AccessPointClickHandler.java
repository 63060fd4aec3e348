/*
 * Forwards a click on an access point row to the owning layout's item click listener. It passes
 * the clicked view and the AccessPoint stored in the view's tag under R.id.ap_info.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.model.AccessPoint;
import com.qihoo.wifi.view.AccessPointLayout;

public class AccessPointClickHandler implements View.OnClickListener{

	final AccessPointLayout owner;

	public AccessPointClickHandler(AccessPointLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Clicks are dropped silently while the layout has no listener set. The tag must hold an
		// AccessPoint, or the cast fails.
		if (AccessPointLayout.getItemClickListener(owner) != null) {
			AccessPointLayout.getItemClickListener(owner).onAccessPointClick(view, (AccessPoint) view.getTag(R.id.ap_info));
		}
	}

}
