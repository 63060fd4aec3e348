/*
 * Callback for a click on an access point row, with its AccessPoint.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.model.AccessPoint;

public abstract interface OnAccessPointClickListener {

    public abstract void onAccessPointClick(View view, AccessPoint accessPoint);
}
