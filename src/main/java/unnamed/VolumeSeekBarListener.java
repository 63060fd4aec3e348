/*
 * Seek bar listener that stores each new progress value as the volume and schedules the activity's
 * volume runnable 10 ms later to send it. Touch start and stop are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.qihoo.wifi.activity.VolumeActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VolumeActivity activity;

    public VolumeSeekBarListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values already stored are skipped, for example when a preset click has just set the
        // volume and then moved the bar.
        if (VolumeActivity.getVolume(this.activity) != progress) {
            VolumeActivity.setVolume(activity, progress);
            VolumeActivity.getHandler(this.activity).postDelayed(VolumeActivity.getVolumeRunnable(this.activity), 10L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
