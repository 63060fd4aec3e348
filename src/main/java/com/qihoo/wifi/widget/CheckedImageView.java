/*
 * An ImageView that implements Checkable by adding state_checked to its drawable state while
 * checked, so state-list drawables can show it. Changes trigger refreshDrawableState, which
 * rebuilds the state through onCreateDrawableState.
 */
package com.qihoo.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckedImageView extends ImageView implements Checkable {
    
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };
    
    private boolean checked;

	public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setChecked(boolean checked) {
        // The drawable state is rebuilt only on an actual change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
    
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

}
