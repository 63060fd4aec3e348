/*
 * Drives the upload seek bar of the limit dialog. Dragging only relabels the speed; releasing
 * turns the position into adapter.uploadLimit for LimitConfirmCallback. Positions 0 to 512 scale
 * linearly to speeds 0 to 200, and higher positions follow calculateProgress up to 1024. Stored
 * limits are the speed times 1024.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

class UploadSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DeviceListAdapter adapter;
    final TextView valueText;
    final TextView limitText;

    UploadSeekListener(DeviceListAdapter adapter, TextView valueText, TextView limitText) {
        this.adapter = adapter;
        this.valueText = valueText;
        this.limitText = limitText;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Releasing at 1010 or above snaps to the end and clears the limit to -1. The unlimited
        // label is set after setProgress so that it overrides the label written by
        // onProgressChanged.
        if (progress > this.adapter.maxProgress - 15) {
            seekBar.setProgress(this.adapter.maxProgress);
            this.valueText.setText("不限");
            this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_btn_disable));
            this.valueText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
            this.adapter.uploadLimit = -1;
        } else if (progress <= this.adapter.maxProgress / 2) {
            if (progress == 0) {
                // Position 0 stores 1024, a speed of 1, never 0.
                this.adapter.uploadLimit = this.adapter.maxProgress;
                this.valueText.setText(FileUtils.formatSpeedCompact(1.0F));
            } else {
                this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.maxSpeed * progress * 2 / this.adapter.maxProgress));
                this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
                // Progress 128 stores 128*200*2*1024/1024 = 51200 and shows a speed of 50.
                this.adapter.uploadLimit = progress * this.adapter.maxSpeed * 2 * 1024 / this.adapter.maxProgress;
            }
        } else {
            this.valueText.setText(FileUtils.formatSpeedCompact(this.adapter.calculateProgress(this.adapter.maxSpeed, progress, this.adapter.maxProgress)));
            this.limitText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_ui_standard));
            // Progress 1009 gives 200 + 824*497/512 = 999 and stores 999*1024.
            this.adapter.uploadLimit = this.adapter.calculateProgress(this.adapter.maxSpeed, progress, this.adapter.maxProgress) * 1024;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the value text with the wifi_btn_disable color while the user drags.
        this.valueText.setTextColor(this.adapter.fragment.getResources().getColor(R.color.wifi_btn_disable));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This is display only; the limit changes only when the touch ends.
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
