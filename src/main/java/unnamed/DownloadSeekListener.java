/*
 * Drives the download seek bar of the limit dialog. While dragging, onProgressChanged only
 * relabels the speed; onStopTrackingTouch turns the final position into adapter.downloadLimit,
 * which LimitConfirmCallback later sends. Positions 0 to 512 map linearly to speeds 0 to 200, and
 * 512 to 1024 go through calculateProgress up to 1024. Stored limits are the speed times 1024.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

class DownloadSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DeviceListAdapter adapter;
    final TextView valueText;
    final TextView limitText;

    DownloadSeekListener(DeviceListAdapter adapter, TextView valueText, TextView limitText) {
        this.adapter = adapter;
        this.valueText = valueText;
        this.limitText = limitText;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Positions of 1010 and up snap to the end and mean no limit (-1). The label is written
        // after setProgress, so it replaces the speed text that the resulting onProgressChanged
        // call writes.
        if (progress > this.adapter.maxProgress - 15) {
            seekBar.setProgress(this.adapter.maxProgress);
            this.valueText.setText("不限");
            this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_btn_disable));
            this.valueText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
            this.adapter.downloadLimit = -1;
        } else if (progress <= this.adapter.maxProgress / 2) {
            // The far left stores 1024, a speed of 1, and is labelled 1 rather than 0.
            if (progress == 0) {
                this.adapter.downloadLimit = this.adapter.maxProgress;
                this.valueText.setText(FileUtils.formatSpeedCompact(1.0F));
            } else {
                this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.maxSpeed * progress * 2 / this.adapter.maxProgress));
                this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
                // Progress 256 stores 256*200*2*1024/1024 = 102400 and shows a label of 100.
                this.adapter.downloadLimit = progress * this.adapter.maxSpeed * 2 * 1024 / this.adapter.maxProgress;
            }
        } else {
            this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.calculateProgress(this.adapter.maxSpeed, progress, this.adapter.maxProgress)));
            this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
            // Progress 768 gives a speed of 612 and stores 612*1024.
            this.adapter.downloadLimit = this.adapter.calculateProgress(this.adapter.maxSpeed, progress, this.adapter.maxProgress) * 1024;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The value text keeps this color after release except in the snap branch, which recolors
        // it.
        this.valueText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_btn_disable));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This only updates the label; no limit is stored until the touch ends.
        if (progress <= this.adapter.maxProgress / 2) {
            if (progress == 0) {
                this.valueText.setText(FileUtils.formatSpeedCompact(1.0F));
            } else {
                this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.maxSpeed * progress * 2 / this.adapter.maxProgress));
            }
        } else {
            this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.calculateProgress(this.adapter.maxSpeed, progress, this.adapter.maxProgress)));
        }

    }
}
