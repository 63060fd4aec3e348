/*
 * Maps each preset button, in either of two id sets (with and without the 2 suffix), to a fixed
 * volume. It then moves the seek bar to match and schedules the activity's volume runnable on its
 * handler.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.VolumeActivity;

public class VolumePresetClickListener implements View.OnClickListener {
    final VolumeActivity activity;

    public VolumePresetClickListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onClick(View view) {
        // The presets step down by 20: auto 100, high 80, medium 60, low 40, lowest 20, mute 0. An
        // unmatched id changes nothing, but the seek bar sync and the send still run.
        switch (view.getId()) {
            case R.id.volumeAuto:
            case R.id.volumeAuto2:
                VolumeActivity.setVolume(activity, 100);
                break;
            case R.id.volumeHigh:
            case R.id.volumeHigh2:
                VolumeActivity.setVolume(activity, 80);
                break;
            case R.id.volumeMedium:
            case R.id.volumeMedium2:
                VolumeActivity.setVolume(activity, 60);
                break;
            case R.id.volumeLow:
            case R.id.volumeLow2:
                VolumeActivity.setVolume(activity, 40);
                break;
            case R.id.volumeLowest:
            case R.id.volumeLowest2:
                VolumeActivity.setVolume(activity, 20);
                break;
            case R.id.volumeMute:
            case R.id.volumeMute2:
                VolumeActivity.setVolume(activity, 0);
        }

        // The volume is stored before setProgress, so a VolumeSeekBarListener on this bar finds
        // the values equal and does not post a second send.
        VolumeActivity.getSeekBar(activity).setProgress(VolumeActivity.getVolume(activity));
        VolumeActivity.getHandler(activity).postDelayed(VolumeActivity.getVolumeRunnable(activity), 10L);
    }
}
