/*
 * Dialog with the LoginDialog style that closes when the user touches outside it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TouchDismissDialog extends Dialog {

    private View contentView;

    public TouchDismissDialog(Context context) {
        super(context, R.style.LoginDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(View view) {
        // Only this View overload records contentView. The other setContentView overloads leave it
        // unchanged.
        this.contentView = view;
        super.setContentView(view);
    }

}
