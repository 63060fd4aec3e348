/*
 * Replaces any popup shown through these methods: each show call first dismisses the tracked
 * popup, builds a new one from the theme, wires confirm and cancel listeners to the callback, then
 * records it with track. A detach listener on the popup's content clears that record, so a popup
 * closed some other way is not dismissed again later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class DialogHelper {
    private static PopupWindow currentPopup;
    
    /**
     * The three themes share their first and third arguments and differ only in the second and
     * fourth.
     */
    public static DialogTheme DEFAULT_THEME = new DialogTheme(0xFF8287D9, 0xFF888999, 2130837746, 0xFFFFFFFF);
    public static DialogTheme DARK_THEME = new DialogTheme(0xFF8287D9, 0xFF888999, 2130837746, 0xFF069F49);
    public static DialogTheme LIGHT_THEME = new DialogTheme(0xFF8287D9, 0xFFFFFFFF, 2130837746, 0xFFFFFFFF);

    public static void showDialog(Context ctx, View parent, DialogTheme theme, String title, String msg, String btn1, ActionCallbacks callback) {
        dismiss();
     
        // Click listeners delay both outcomes by 500 ms; the cancel button's label, background and
        // text color are fixed rather than taken from the theme.
        track(new ConfirmPopupWindow(ctx)
        .setTitle(title).setTitleBackgroundColor(theme.titleBackgroundColor)
        .setMessage(msg).setMessageColor(theme.messageColor)
        .setSubmit(btn1, new ConfirmClickListener(callback)).setSubmitBackground(theme.submitBackground).setSubmitTextColor(theme.submitTextColor)
        .setCancel("取消", new CancelClickListener(callback)).setCancelBackground(2130837745).setCancelTextColor(0xFF888999)
        .show(parent.getRootView()));
    }
    
    public static void showPopup(Context ctx, View parent, View customView) {
        dismiss();
        
        track(new CustomConfirmPopupWindow(ctx)
        .setCustomView(customView).setHideButtons(true)
        .show(parent.getRootView()));
    }
    
    public static void showViewDialog(Context ctx, View parent, DialogTheme theme, String title, View customView, String btn1,
            ActionCallbacks callback) {
        dismiss();
        
        // Unlike showDialog, this uses tap listeners: confirm fires immediately and cancel fires
        // after 10 ms.
        track(new CustomConfirmPopupWindow(ctx)
        .setTitle(title).setTitleBackgroundColor(theme.titleBackgroundColor)
        .setCustomView(customView)
        .setSubmit(btn1, new ConfirmTapListener(callback)).setSubmitTextColor(theme.submitTextColor).setSubmitBackground(theme.submitBackground)
        .setCancel("取消", new CancelTapListener(callback)).setCancelBackground(2130837745).setCancelTextColor(0xFF888999)
        .show(parent.getRootView()));
    }

    /**
     * When the content view is null no listener is added, so only dismiss clears the field.
     */
    private static void track(final PopupWindow popup) {
        currentPopup = popup;
        View content = popup.getContentView();
        if (content == null) {
            return;
        }
        content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing itself first means each listener fires at most once.
                v.removeOnAttachStateChangeListener(this);
                // The identity check keeps the detach of an older popup from clearing the record
                // of a newer one shown since.
                if (currentPopup == popup) {
                    currentPopup = null;
                }
            }
        });
    }
    
    /**
     * Errors from dismiss are swallowed. This method clears the field only when dismiss returns normally.
     */
    public static void dismiss() {
        try {
            if (currentPopup != null) {
                currentPopup.dismiss();
                currentPopup = null;
            }
        } catch (Exception ex) {
            
        }
    }
}
