/*
 * Shows one custom toast at a time, using a shared view that holds an optional icon and a text.
 * The public entry points resolve the text and pass it to showCustomToast. That method cancels any
 * current toast, builds a new one and reuses the static view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static View toastView;
    private static ImageView toastIcon;
    private static TextView toastText;

    public static void showToast(Context context, int id){
        // Duration 0 is Toast.LENGTH_SHORT.
        showToastRes(context, id, 0);
    }

    public static void showToastText(Context context, String text){
        // A gravity of -1 keeps the toast's default position, because showCustomToast applies
        // gravity only when it is above 0.
        showCustomToast(context, null, text, Toast.LENGTH_SHORT, -1);
    }

    public static void showToastRes(Context context, int id, int duration) {
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        String text = appContext == null ? context.getString(id) : appContext.getString(id);
        showCustomToast(context, null, text, duration, -1);
    }

    public static void showCustomToast(Context context, Drawable drawable, String text, int duration, int gravity){
        // Cancelling first replaces a visible toast immediately instead of queueing behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(context);

        // Inflated with the application context when there is one and kept in static fields. Later
        // calls reuse it whatever context they pass.
        if (toastView == null) {
            Context appContext = context.getApplicationContext();
            toastView = LayoutInflater.from(appContext == null ? context : appContext)
                    .inflate(R.layout.toast_notice, null, false);
            toastIcon = (ImageView) toastView.findViewById(R.id.image_toast_icon);
            toastText = (TextView) toastView.findViewById(R.id.text_toast_content);
        }

        // A null drawable hides the icon. This has to be set on every call, since the view is
        // shared.
        if (drawable == null) {
            toastIcon.setVisibility(View.GONE);
        } else {
            toastIcon.setVisibility(View.VISIBLE);
            toastIcon.setImageDrawable(drawable);
        }
        toastText.setText(text);
        toast.setView(toastView);

        // Values of 0 or below leave the system default position.
        if(gravity > 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.setDuration(duration);
        toast.show();
    }

}
