package com.qihoo360.mobilesafe.common.ui.other;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import unnamed.RoundProgressDrawable;

/**
 * A horizontal 0..100 progress bar with rounded ends: a track in one color and the progress in
 * another, drawn by RoundProgressDrawable.
 */
public class CommonProgressBar extends ProgressBar {
    private int trackColor;
    private int progressColor;
    private int trackCorner;
    private int progressCorner;

    public CommonProgressBar(Context context) {
        this(context, null);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /**
     * Sets the track and progress colors (color resource ids, 0 for none) and their corner radii in
     * pixels, and redraws.
     */
    public void setUIColorAndCorner(int trackColor, int progressColor, int trackCorner, int progressCorner) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.trackCorner = trackCorner;
        this.progressCorner = progressCorner;
        updateUI();
    }

    /**
     * Builds the progress drawable from the colors and corners last set.
     */
    public void updateUI() {
        GradientDrawable progress = new GradientDrawable();
        progress.setColor(progressColor == 0 ? 0 : getResources().getColor(progressColor));
        progress.setCornerRadius(progressCorner);
        RoundProgressDrawable drawable = new RoundProgressDrawable(this, progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        RoundProgressDrawable.setColors(drawable, trackColor, trackCorner, 0);
        setProgressDrawable(drawable);
    }

    /**
     * Sets the progress, 0 to 100.
     */
    public void setUIProgress(int progress) {
        setProgress(progress);
    }
}
