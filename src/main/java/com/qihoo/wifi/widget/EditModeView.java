/*
 * Edit-mode bar with a cancel/complete button, a delete button, a select-all checkbox and a
 * selected-count label, all found in onFinishInflate. Click and check events go to separate
 * listener classes, which call back through the static dispatch methods into handlers that notify
 * the EditModeListener. setCheckedItems syncs the bar from the list and raises updatingState so
 * that sync does not report a deselect-all.
 */
package com.qihoo.wifi.widget;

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

import unnamed.EditModeCheckListener;
import unnamed.EditModeClickListener;
import unnamed.EditModeListener;

public class EditModeView extends RelativeLayout {

    private EditModeListener listener;

    private Button deleteButton;

    private Button cancelButton;

    private TextView selectItemsText;

    private CheckBox selectAllBox;

    /**
     * True only while setCheckedItems changes the checkbox in code.
     */
    private boolean updatingState;

    private OnClickListener clickListener = new EditModeClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new EditModeCheckListener(this);

	public EditModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setEditModeListener(EditModeListener l) {
        this.listener = l;
    }

	/**
	 * Count 3 of size 3 checks the box with clear-all text, and 2 of 3 unchecks it with select-all
	 * text. CheckBox notifies only on a real change, and a change to checked still reaches
	 * onSelectAll even during this update.
	 */
	public void setCheckedItems(int count, int size) {
        selectItemsText.setText(getContext().getResources().getString(R.string.select_item, count));
        this.updatingState = true;
        selectAllBox.setText(count == size ? R.string.btn_clear_all : R.string.btn_select_all);
        selectAllBox.setChecked(count == size);
        this.updatingState = false;
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancelButton = (Button)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this.clickListener);
        deleteButton = (Button)findViewById(R.id.delete);
        deleteButton.setOnClickListener(this.clickListener);
        selectAllBox = (CheckBox)findViewById(R.id.checkbox);
        selectAllBox.setOnCheckedChangeListener(this.checkedListener);
        selectItemsText = (TextView)findViewById(R.id.select_items);
    }

    public static void dispatchClick(EditModeView view, View v) {
        view.handleClick(v);
    }

    private void handleClick(View view) {
        // Clicks are ignored until a listener is set.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
        case R.id.delete:
            this.listener.onDelete();
            break;
        case R.id.cancel:
            // The cancel button's label decides the action: the fixed label means onCancel, and
            // any other text means onComplete.
            boolean cancelEdit = cancelButton.getText().equals("取消");
            if (cancelEdit) {
                this.listener.onCancel();
            } else {
                this.listener.onComplete();
            }
            break;
        default:
            break;
        }
    }

    public static void dispatchCheckChanged(EditModeView view, CompoundButton b, boolean c) {
        view.handleCheckChanged(b, c);
    }

    private void handleCheckChanged(CompoundButton btn, boolean checked) {
        // The label follows the state even when no listener is set.
        selectAllBox.setText(checked ? R.string.btn_clear_all : R.string.btn_select_all);
        if (listener != null) {
            if (checked) {
                this.listener.onSelectAll();
            } else {
                // Only deselect is suppressed while setCheckedItems is running.
                if (!this.updatingState) {
                    this.listener.onDeselectAll();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so it does not pass through the bar.
        return true;
    }

    /**
     * The text of this button decides in handleClick whether it reports onCancel or onComplete.
     */
    public Button getCancelButton() {
        return cancelButton;
    }

}
