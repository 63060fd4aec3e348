/*
 * ImageView that implements Checkable and adds state_checked to its drawable state while checked,
 * so state-list drawables follow the flag.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckedImageView extends android.widget.ImageView implements Checkable {
  private boolean checked;
  private static final int[] CHECKED_STATE_SET = {
    android.R.attr.state_checked
  };

    public CheckedImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public void setChecked(boolean checked) {
      // The drawable state is refreshed only when the value actually changes.
      if (this.checked != checked) {
        this.checked = checked;
        refreshDrawableState();
      }
    }

    public boolean isChecked() {
      return checked;
    }

    public void toggle() {
      setChecked(!checked);
    }

  @Override
    public int[] onCreateDrawableState(final int extraSpace) {
      // Asks for one extra slot so that state_checked can be merged in.
      final int [] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (isChecked()) {
        mergeDrawableStates(drawableState, CHECKED_STATE_SET);
      }
      return drawableState;
    }

}
