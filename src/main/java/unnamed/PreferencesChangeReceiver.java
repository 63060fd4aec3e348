/*
 * Receives change broadcasts for multiprocess preferences and notifies registered change
 * listeners. onReceive accepts a broadcast only when its "name" extra equals the value of
 * MultiprocessSharedPreferences.a for the held preferences and its "value" extra is a non-null
 * list of keys. It then calls every listener once per key.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qihoo.sdk.report.common.MultiprocessSharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * PreferencesChangeReceiver - 偏好设置变化广播接收器
 *
 * 收到同名配置的变化广播后，通知所有 OnSharedPreferenceChangeListener
 */
public class PreferencesChangeReceiver extends BroadcastReceiver {
    /** 所属的偏好设置 */
    final MultiprocessSharedPreferences preferences;

    public PreferencesChangeReceiver(MultiprocessSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("name");

        List keys = (List)intent.getSerializableExtra("value");
        if(MultiprocessSharedPreferences.a(this.preferences).equals(name) && keys != null) {
            // The keys are copied into a new HashSet, so the loops run over a copy that later
            // changes to the map do not affect; the HashSet leaves the listener order unspecified.
            Set listeners = new HashSet(MultiprocessSharedPreferences.b(this.preferences).keySet());

            // Keys are walked from last to first, and each key reaches every non-null listener
            // before the next key starts.
            for(int i = keys.size() - 1; i >= 0; --i) {
                String key = (String)keys.get(i);
                Iterator iterator = listeners.iterator();

                while(iterator.hasNext()) {
                    SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener)iterator.next();
                    if(listener != null) {
                        listener.onSharedPreferenceChanged(this.preferences, key);
                    }
                }
            }

        }
    }
}
