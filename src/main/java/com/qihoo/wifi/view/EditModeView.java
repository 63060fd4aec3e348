/*
 * Edit-mode header bar that shows a selected-item count, a select-all check box and cancel/delete
 * buttons, and reports user actions to an EditModeCallback. onFinishInflate looks up the child
 * views and attaches the shared click and check listeners, so it must have run before
 * setCheckedItems or any click reaches handleClick. The static dispatch methods forward to
 * handleClick and handleCheckChange, which call the callback only when one is set. The
 * updatingChecked flag lets setCheckedItems change the check box from code without firing
 * onSelectAll or onDeselectAll.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;

import unnamed.EditModeCallback;
import unnamed.EditModeCheckListener;
import unnamed.EditModeClickListener;

public class EditModeView extends RelativeLayout {

    /**
     * May stay null; every callback path checks it first and does nothing without it.
     */
    private EditModeCallback listener;
    private View.OnClickListener clickListener = new EditModeClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new EditModeCheckListener(this);

    private TextView titleText;
    private Button deleteButton;
    private Button cancelOrSaveButton;
    private CheckBox checkBox;

    // set while the check state is changed from code, so no cancel callback is fired
    private boolean updatingChecked;

    public EditModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditModeListener(EditModeCallback listener) {
        this.listener = listener;
    }

    /**
     * The box counts as checked only when every item on the page is selected and the page isn't
     * empty: 5 of 5 checks it, 3 of 5 and 0 of 0 leave it unchecked. The title is a format string
     * that takes the count as its argument.
     */
    public void setCheckedItems(int checkedItems, int pageCount) {
        titleText.setText(getContext().getResources().getString(2131296812, checkedItems));
        // Raising the flag before setChecked matters because CompoundButton calls its change
        // listener synchronously when the state flips, so without it a count update would be
        // reported as a user select-all or deselect-all.
        updatingChecked = true;
        checkBox.setText(checkedItems == pageCount && pageCount > 0 ? 2131296283 : 2131296296);
        checkBox.setChecked(checkedItems == pageCount && pageCount > 0);
        updatingChecked = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields stay null until this runs, and setCheckedItems and handleClick
        // dereference them.
        cancelOrSaveButton = (Button) findViewById(R.id.button_cacle_or_save);
        cancelOrSaveButton.setOnClickListener(clickListener);
        deleteButton = (Button) findViewById(R.id.btn_edit_mode_delete);
        deleteButton.setOnClickListener(clickListener);
        checkBox = (CheckBox) findViewById(R.id.check_delete);
        checkBox.setOnCheckedChangeListener(checkChangeListener);
        titleText = (TextView) findViewById(R.id.title_count_indicator);
    }

    public static void dispatchClick(EditModeView view, View target) {
        view.handleClick(target);
    }

    private void handleClick(View target) {
        if (listener != null) {
            switch (target.getId()) {
                case R.id.button_cacle_or_save:
                    // One button serves both roles, and its current label decides which callback
                    // runs; only an exact match with this literal calls onCancel, and any other
                    // label calls onDelete.
                    if (cancelOrSaveButton.getText().equals("取消")) {
                        listener.onCancel();
                    } else {
                        listener.onDelete();
                    }
                    break;
                case R.id.btn_edit_mode_delete:
                    listener.onDelete();
                    break;
                default:
                    break;
            }
        }
    }

    public static void dispatchCheckChange(EditModeView view, CompoundButton checkBox, boolean checked) {
        view.handleCheckChange(checkBox, checked);
    }

    private void handleCheckChange(CompoundButton checkBox, boolean checked) {
        // The label is switched even with no listener or during setCheckedItems, so the text
        // always follows the checked state.
        this.checkBox.setText(checked ? 2131296283 : 2131296296);
        if (listener != null) {
            if (updatingChecked) {
                return;
            }
            if (checked) {
                listener.onSelectAll();
            } else {
                listener.onDeselectAll();
            }
        }
    }

    /**
     * Consumes every touch, so touches on the bar's empty areas don't reach views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public Button getCancelOrSaveButton() {
        return cancelOrSaveButton;
    }

    public Button getDeleteButton() {
        return deleteButton;
    }
}
