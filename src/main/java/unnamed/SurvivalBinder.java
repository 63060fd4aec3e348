/*
 * Binder that only holds a reference to its SurvivalService for clients that bind to it.
 */
package unnamed;

import android.os.Binder;

import com.qihoo.sdk.report.network.SurvivalService;

public class SurvivalBinder extends Binder {
    final SurvivalService service;

    public SurvivalBinder(SurvivalService service) {
        this.service = service;
    }
}
