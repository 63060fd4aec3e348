/*
 * Notice dialog whose content area is a single text view built in code, styled with a resource
 * color, a pixel size and the base dialog's content margins. The title and button styles are
 * applied after the base constructor runs. setContentText writes to the view that initContentViews
 * creates.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase;

/**
 * A notice-style dialog, which shows a text in the middle.
 * <pre>
 *  ----------------------------------
 *  |            Title Area          |
 *  ----------------------------------
 *  |         (Summary text)         |
 *  ----------------------------------
 *  |          Buttons Area          |
 *  ----------------------------------
 * </pre>
 * @see #setContentText(CharSequence)
 * @see #setContentText(int)
 *
 */
public class TextNoticeDialog extends CommonDialogNoticeBase {
    private TextView summaryView;

    public TextNoticeDialog(Context context, TitleStyle titleStyle, ButtonStyle buttonStyle) {
        super(context);

        setTitleStyle(titleStyle);
        setButtonStyle(buttonStyle);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();

        // The summary text view placed in the content area
        summaryView = new TextView(getContext());
        summaryView.setTextColor(getContext().getResources().getColor(
                ColorResourceIds.inner_common_dialog_base_content_text_color_summary_gray));
        // The size resource is read as whole pixels, so the unit must be COMPLEX_UNIT_PX; with the
        // default SP unit the size would be scaled again by the font scale.
        summaryView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, 
                getContext().getResources().getDimensionPixelSize(DimenRes.inner_common_dialog_base_content_summary_size));
        // The text view spans the full width and wraps its height; the margins come from fields of
        // the base dialog.
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        summaryParams.topMargin = contentMarginTop;
        summaryParams.leftMargin = contentMarginHorizontal;
        summaryParams.rightMargin = contentMarginHorizontal;
        summaryParams.bottomMargin = contentMarginBottom;
        summaryView.setLayoutParams(summaryParams);
        setContentArea(summaryView);
    }

    @Override
    public void setContentText(int textId) {
        setContentText(getContext().getString(textId));
    }

    @Override
    public void setContentText(CharSequence msg) {
        summaryView.setText(msg);
        // The text is also set as the content description, so accessibility services read the same
        // message.
        summaryView.setContentDescription(msg);
        // Spanned text may carry link spans, and LinkMovementMethod makes them respond to taps.
        // Plain text resets both settings, so the view drops any link handling left from an
        // earlier message.
        if (msg instanceof Spanned) {
            summaryView.setClickable(true);
            summaryView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            summaryView.setClickable(false);
            summaryView.setMovementMethod(null);
        }
    }
}
