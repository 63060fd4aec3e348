/*
 * Broadcast receiver that takes the change list from a WHITELIST_CHANGED broadcast and passes it
 * to the helper's trash clear helper through onWhitelistChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.cleandroid.sdk.BaseClearHelper;

import java.util.ArrayList;

public class WhitelistReceiver extends BroadcastReceiver {

    final BaseClearHelper helper;

	public WhitelistReceiver(final BaseClearHelper helper) {
        this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, or an intent with any other action, is ignored.
		if (intent == null || !"com.qihoo.cleandroid.sdk.WHITELIST_CHANGED".equals(intent.getAction())) {
			return;
		}
        // The extra is null when the sender left it out, and it is passed on unchanged.
        ArrayList arraylist = intent.getParcelableArrayListExtra("whitelist_changed_list");
        BaseClearHelper.getTrashClearHelper(helper).onWhitelistChanged(arraylist);
	}
}
