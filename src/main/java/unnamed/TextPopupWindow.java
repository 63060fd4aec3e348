/*
 * Builds a popup menu of plain text rows from a label array and marks the selected row with a
 * check icon. Every show call first records the anchor and calls rebuildItems. rebuildItems fills
 * one vertical LinearLayout content view and wires each row to a PopupItemClickListener2, which
 * sets selectedIndex and dismisses. Subclasses override rebuildItems and reuse these fields, which
 * are read only while rebuilding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 文本菜单popup窗口
 */
public class TextPopupWindow extends PopupWindow {

    /**
     * Row index that shows the check; -1 matches no row, so no check appears until a row is
     * clicked.
     */
    protected int selectedIndex = -1;

    // 是否显示选中状态
    protected boolean showCheck = true;


    // 文字显示样式
    protected TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.START;

    // 数据
    protected String[] items;

    protected Context context;

    protected View anchorView;

    /**
     * Called after dismissal, with a null parent view and the row index passed as both position
     * and id.
     */
    protected AdapterView.OnItemClickListener itemClickListener;

    protected LayoutInflater inflater;
    
    public void setOnItemClickListener(
            AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    
    public TextPopupWindow(Context context) {
        super(context);

        // Items start null, so nothing is built until a subclass fills items.
        init(context, null);
    }

    private void init(Context context, String[] items) {
        this.setFocusable(true);
        this.setOutsideTouchable(true); // 点击非popupwindow区域，关闭
        this.setClippingEnabled(false); // 忽略界面覆盖区域
        if (context != null) {
            this.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.common_popup_bg));
        }
        this.context = context;
        this.items = items;

        // rebuildItems inflates every row through this inflater.
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The anchor is stored before rebuilding, since rebuildItems returns early without it and
        // sizes rows from its width.
        this.anchorView = anchor;
        this.rebuildItems();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        this.anchorView = anchor;
        this.rebuildItems();
        super.showAsDropDown(anchor, xoff, yoff);
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Clearing the anchor makes rebuildItems skip, so the content view is shown as it was last
        // built.
        this.anchorView = null;
        this.rebuildItems();
        super.showAtLocation(parent, gravity, x, y);
    }
    
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /**
     * The default MATCH_PARENT (-1) makes rows take the anchor's width; any other value is used as
     * a width in pixels.
     */
    protected int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    
    public void setPopupWidth(int width) {
        this.popupWidth = width;
    }
    
    /**
     * 根据数据重建菜单项
     */
    protected void rebuildItems() {
        
        if (items == null) {
            return;
        }

        // Missing labels, context or anchor leave the existing content untouched.
        if (items.length == 0 || context == null || anchorView == null) {
            return;
        }

        int paddTop = 0;
        
        View contentView = this.getContentView();

        LinearLayout ll = null;
        
        if (contentView == null) {

            ll = new LinearLayout(context);

            ll.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setOrientation(LinearLayout.VERTICAL);

            this.setContentView(ll);
        } else {
            ll = (LinearLayout) contentView;
        }

        // reset all views
        ll.removeAllViews();

        // Height starts at a 10 dp allowance; each row adds 40 dp and each divider adds the
        // divider dimension. For example, three labels give 10 + 3×40 dp plus two divider
        // thicknesses, converted to pixels.
        paddTop = CommonUtils.dp2px(context, 10);

        int popupHeight = paddTop;

        int popupItemHeight = CommonUtils.dp2px(context, 40);

        int divideHeight = (int) context.getResources().getDimension(
                DimenRes.common_divider_width);
        ViewGroup.LayoutParams params;

        // All rows share one params object; for example, a 250 px anchor with the default width
        // gives rows 250 px wide and 40 dp tall.
        params = new ViewGroup.LayoutParams(this.popupWidth == -1 ? anchorView.getWidth() : this.popupWidth, popupItemHeight);
        for (int i = 0; i < items.length; i++) {

            View v = inflater.inflate(LayoutIds.inner_common_popup_window_1,
                    null);

            TextView itemText = (TextView) v
                    .findViewById(ViewIds.common_row_title);
            // 按文字显示样式对齐
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) itemText
                    .getLayoutParams();
            switch (ellipsize) {
            case MIDDLE:
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case END:
                textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            }
            itemText.setLayoutParams(textParams);
            itemText.setText(items[i]);
            itemText.setContentDescription(items[i]);

            ImageView itemImg = (ImageView) v
                    .findViewById(ViewIds.common_row_img);
            // The check shows only when showCheck is on and this row is the selected one.
            itemImg.setVisibility(showCheck && selectedIndex == i ? View.VISIBLE
                    : View.GONE);

            v.setOnClickListener(new PopupItemClickListener2(this, i));

            ll.addView(v, params);

            // 非最后一项时添加分隔线
            if (i != items.length - 1) {
                // No divider follows the last row, so n labels give n - 1 dividers.
                View divide = new View(context);
                divide.setBackgroundColor(context.getResources().getColor(
                        ColorResourceIds.common_bg_color_7));
                ll.addView(divide, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                popupHeight += divideHeight;
            }

            popupHeight += popupItemHeight;
        }

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The summed height is set explicitly, while the width wraps the content.
        this.setHeight(popupHeight);
    }

}
