package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.IUpdate;

/** IUpdate over CloudUpdater. */
public class UpdateImpl implements IUpdate {

    private final CloudUpdater updater;

    public UpdateImpl(Context context) {
        updater = new CloudUpdater(context);
    }

    @Override
    public int doUpdate() {
        return updater.doUpdate();
    }

    @Override
    public void stopUpdate() {
        updater.stopUpdate();
    }

    @Override
    public void setAutoUpdateEnabled(boolean enabled) {
        updater.setAutoUpdateEnabled(enabled);
    }
}
