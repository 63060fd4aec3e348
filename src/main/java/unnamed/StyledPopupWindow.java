/*
 * Builds a vertical popup menu of text rows with optional check icons, a left-icon mode,
 * highlighting, custom sizes and divider margins. Construction runs the parent setup first, then
 * swaps in the frame background and stores the labels. Each show call in the parent stores the
 * anchor and calls rebuildItems. This class overrides rebuildItems to inflate a styled row per
 * label and put dividers between rows. It also attaches a StyledItemClickListener that writes
 * selectedIndex back into this window. The fields below are read only while rebuilding, so changes
 * take effect on the next show.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 图形菜单popup窗口
 */
public class StyledPopupWindow extends TextPopupWindow {

	// 间距
    protected int checkRightMargin = -1;

    /**
     * Drawable used for the check icon; -1 keeps the icon from the row layout.
     */
    protected int checkImageRes = -1;

    // 是否有间距
    protected boolean paddingEnabled = true;

    // leftimg模式，无rightimg
    protected boolean leftImageMode = false;

    // 当前项目是否需要高亮
    protected boolean highlightSelected = false;

    // 当前项的字体颜色
    protected int selectedTextColor = 0;

    // 字体大小
    protected float textSize = 0.0f;

    // 左边距
    protected int leftMarginPx = 0;

    // 分割线边距
    protected int dividerMargin = 0;
    
    // 项高度
    protected int itemHeightDp;

    protected boolean extraFlag = false;
    
    // 是否选中
    protected boolean[] checkStates;
    
    public StyledPopupWindow(Context context, String[] strResArray) {
        super(context);

        // Runs after the parent's setup, so the frame background set here replaces the parent's
        // default, and the inflater created there is reused.
        init(context, strResArray);
    }

    private void init(Context context, String[] items) {
        this.setFocusable(true);
        this.setOutsideTouchable(true); // 点击非popupwindow区域，关闭
        this.setClippingEnabled(false); // 忽略界面覆盖区域
        if (context != null) {
            this.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableIds.popup_frame));
        }
        this.context = context;
        this.items = items;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 根据数据重建菜单项
     */
    @Override
    protected void rebuildItems() {
        if (items == null) {
            return;
        }

        // showAtLocation clears the anchor, so that path returns here and the existing content
        // view is shown unchanged.
        if (items.length == 0 || context == null || anchorView == null) {
            return;
        }

        int paddTop = 0;
        int paddBottom = 0;

        LinearLayout ll = null;

        View contentView = getContentView();

        // 布局初始化
        if (contentView == null) {
            // Padding is applied only when the layout is first created, so toggling paddingEnabled
            // later leaves an existing layout's padding as it was.
            ll = new LinearLayout(context);
            if (paddingEnabled) {
                paddTop = CommonUtils.dp2px(context, 8);
                paddBottom = CommonUtils.dp2px(context, 12);
                // Left and right get 8 dp, top and bottom get 12 dp.
                ll.setPadding(paddTop, paddBottom, paddTop, paddBottom);
            }
            ll.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setOrientation(LinearLayout.VERTICAL);

            setContentView(ll);
        } else {
            ll = (LinearLayout) contentView;
        }

        // 清理旧的菜单项（避免重复添加）
        ll.removeAllViews();

        // 指定分割线为固定高度
        int divideHeight = (int) context.getResources().getDimension(
                DimenRes.common_divider_width);

        // 指定默认行高
        int popupItemHeight = CommonUtils.dp2px(context, 48);
        // A positive itemHeightDp replaces the 48 dp default; zero or a negative value keeps 48
        // dp.
        if (itemHeightDp > 0) {
            popupItemHeight = CommonUtils.dp2px(context, itemHeightDp);
        }

        // 生成行item样式
        View v = null;
        ImageView itemImg = null;
        TextView itemText = null;

        // 生成每项样式
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(popupWidth == -1 ? anchorView.getWidth() : popupWidth, popupItemHeight);

        // The row params above use the anchor's width while popupWidth is -1 (the MATCH_PARENT
        // default), otherwise popupWidth in pixels; for example, a 300 px anchor gives 300 px
        // rows. Dividers fill the width at the divider thickness, inset by a nonzero
        // dividerMargin.
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, divideHeight);

        if (dividerMargin != 0) {
            paramsLine.setMargins(dividerMargin, 0, dividerMargin, 0);
        }

        // 分隔线颜色
        int colorDivider = context.getResources().getColor(
                ColorResourceIds.inner_common_bg_color_10_a19);

        // 累计高度（未使用）
        int popupHeight = 0;

        // 生成item
        for (int i = 0; i < items.length; i++) {

            // 生成节点布局，并添加
            v = inflater.inflate(LayoutIds.inner_common_popup_window_2, null);

            // The first row gets the top background and the last row the bottom one. A single row
            // gets only the top background because i == 0 is checked first, and middle rows keep
            // the layout's own background.
            if (i == 0) {
                v.setBackgroundResource(DrawableIds.popup_menu_item_bg_top);
            } else if (i == items.length - 1) {
                v.setBackgroundResource(DrawableIds.popup_menu_item_bg_bottom);
            }

            itemText = (TextView) v.findViewById(ViewIds.common_row_title);
            // 按文字显示样式对齐
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) itemText
                    .getLayoutParams();
            // MIDDLE centres the title, END aligns it right, and START (the default) or any other
            // value aligns it left. The rules go onto freshly inflated params, so they do not pile
            // up across rebuilds.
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

            // Any textSize whose magnitude is at least 1e-5 is applied in pixels; the default 0
            // keeps the layout's size.
            if (Math.abs(textSize) >= 1e-5) {
                // 自定义字体大小
                itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // 是否高亮
            if (highlightSelected && selectedIndex == i) {
                // 自定义高亮项目的字体颜色
                itemText.setTextColor(selectedTextColor);
            }

            // 左侧图标模式
            if (leftImageMode) {
                // 调整文字位置，使内容居中
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) itemText
                        .getLayoutParams();
                // The title shrinks to its text and is centred both ways, and the check indicator
                // becomes the left image, so the visibility rules below act on that image.
                params2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                itemText.requestLayout();

                itemImg = (ImageView) v.findViewById(ViewIds.common_row_img);
                itemImg.setVisibility(View.GONE);

                itemImg = (ImageView) v.findViewById(ViewIds.common_row_leftimg);
                itemImg.setVisibility(View.VISIBLE);
            } else {
                if (leftMarginPx != 0) {
                    // 自定义字的边距
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) itemText
                            .getLayoutParams();
                    params2.leftMargin = leftMarginPx;
                }

                itemImg = (ImageView) v.findViewById(ViewIds.common_row_img);
            }
            
            // Without checkStates, only the row at selectedIndex shows the check. With a non-empty
            // array, each row follows its own flag, so the array needs an entry per label. An
            // empty array leaves the layout's visibility as it was.
            if (null == checkStates) {
            	itemImg.setVisibility(showCheck && selectedIndex == i ? View.VISIBLE : View.GONE);
            } else {
            	if (checkStates.length > 0) {
            		itemImg.setVisibility(showCheck && checkStates[i] == true ? View.VISIBLE : View.GONE);
            	}
            }
            
            if (checkImageRes > -1) {
                itemImg.setImageResource(checkImageRes);
            }
            
            // A margin of zero or more replaces the image's layout params entirely, pinning it
            // centred at the right with that margin; -1 keeps the layout's placement.
            if (checkRightMargin > -1) {
                // 设置右边距
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params2.rightMargin = checkRightMargin;

                itemImg.setLayoutParams(params2);
            }

            v.setOnClickListener(new StyledItemClickListener(this, i));

            // 添加至父view
            ll.addView(v, params);

            // 添加分隔线
            if (i != items.length - 1) {
                View divide = new View(context);

                divide.setBackgroundColor(colorDivider);
                ll.addView(divide, paramsLine);
                popupHeight += divideHeight;
            }

            popupHeight += popupItemHeight;
        }

        // Unlike the parent, height wraps the content instead of being set from a computed sum.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
