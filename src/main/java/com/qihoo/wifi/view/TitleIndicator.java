/*
 * Horizontal tab header tied to a ViewPager. It inflates one tab view per TabInfo, paints a
 * full-width bottom bar and a selection strip under the current tab that follows the pager's
 * scroll, and switches pages when a tab is clicked. setupTabs must run before drawing, layout or
 * selection, since onDraw, onLayout and setCurrentTab dereference viewPager and tabInfos. Most
 * selection changes go through setCurrentTab, which restyles the old and new tab views, hides the
 * new tab's notify icon and moves the pager. Scroll position arrives through setScrollOffset and
 * is turned into a strip offset in onDraw.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.viewpager.TabInfo;

import java.util.List;

import unnamed.StyleableAttrs;

public class TitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Tab view ids are idBase plus the tab index, so onClick recovers the index by subtracting
     * idBase.
     */
    private final int idBase = 0x00FFFF00;
    private float bottomBarHeight;
    private Paint indicatorPaint;
    private Paint bottomBarPaint;

    private float indicatorHeight;
    private float textSize;
    private float selectedTextSize;

    private Path selectionPath = new Path();
    private Path bottomBarPath = new Path();
    private LayoutInflater layoutInflater;

    private ViewPager viewPager;
    private List tabInfos;  // TabInfo

    private boolean changeOnClick = true;
    private int nextViewIndex = 0;
    private int currentTab;
    /**
     * In pager pixels: the page index times (width + page margin) plus any partial swipe, matching
     * how onLayout seeds it.
     */
    private int scrollOffset = 0;
    private int tabWidth = 0;
    private int tabCount = 0;

    private ColorStateList textColor;
    private ColorStateList selectedTextColor;

    private int bottomBarColor = 0xFFDEDEDE;
    private boolean selectionLocked = false;
    private Context context;

    /**
     * No attributes are read here: the text colours stay null and the text sizes zero, so tabs
     * keep their layout's own text styling, and the bottomBarHeight and indicatorHeight fields
     * stay 0.
     */
    public TitleIndicator(Context context) {
        super(context);
        final float defaultStripHeight = 4f;
        final int defaultStripColor = 0xFFFFC445;
        this.context = context;
        initPaints(defaultStripHeight, defaultStripColor);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float defaultStripHeight = 4f;
        final int defaultStripColor = 0xFFFFC445;

        final float defaultIndicatorThickness = 10;
        this.setFocusable(true);
        this.setOnFocusChangeListener(this);
        this.context = context;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TitleIndicator);
        final int indicatorColor = typedArray.getColor(8, defaultStripColor);
        textColor = typedArray.getColorStateList(2);
        selectedTextColor = typedArray.getColorStateList(3);
        textSize = typedArray.getDimension(4, 0);
        // With no selected size given, selectedTextSize falls back to textSize, so both states use
        // the same size.
        selectedTextSize = typedArray.getDimension(5, textSize);
        bottomBarHeight = typedArray.getDimension(6, defaultStripHeight);
        bottomBarColor = typedArray.getColor(7, bottomBarColor);
        indicatorHeight = typedArray.getDimension(9, defaultIndicatorThickness);
        initPaints(bottomBarHeight, indicatorColor);
        typedArray.recycle();
    }

    private void initPaints(float bottomBarHeight, int indicatorColor) {
        bottomBarPaint = new Paint();
        bottomBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bottomBarPaint.setStrokeWidth(bottomBarHeight);
        bottomBarPaint.setColor(bottomBarColor);
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);
        // Both constructors reach this, so addTab always has an inflater.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float offset = 0;
        if (tabCount != 0) {
            // The pager's scroll is divided by tabCount because the strip moves one tab width
            // while the pager moves one page: width 1080, 3 tabs, margin 0, currentTab 1 and
            // scrollOffset 1620 give (1620 − 1080) / 3 = 180, half of the 360 px tab width.
            tabWidth = getWidth() / tabCount;
            offset = (scrollOffset - currentTab * (getWidth() + viewPager.getPageMargin())) / tabCount;
        } else {
            tabWidth = getWidth();
            offset = scrollOffset;
        }
        //画底线
        final Path selectionPath = this.selectionPath;
        final Path bottomBarPath = this.bottomBarPath;
        final float bottomBarWidth = getWidth();
        float top = this.getHeight() - bottomBarHeight;
        float bottom = this.getHeight();
        bottomBarPath.rewind();
        bottomBarPath.moveTo(0, top + 1);
        bottomBarPath.lineTo(bottomBarWidth, top + 1);
        bottomBarPath.lineTo(bottomBarWidth, bottom + 1);
        bottomBarPath.lineTo(0, bottom + 1);
        bottomBarPath.close();
        canvas.drawPath(bottomBarPath, bottomBarPaint);
        //画指示器
        selectionPath.rewind();
        // The strip covers the middle half of the current tab: with 360 px tabs and currentTab 1
        // it spans 450 to 630, before the scroll offset is added.
        float left = tabWidth / 4 + currentTab * tabWidth + offset;
        float right = (currentTab + 1) * tabWidth - tabWidth / 4 + offset;
        top = this.getHeight() - indicatorHeight;
        bottom = this.getHeight();
        selectionPath.moveTo(left, top + 1);
        selectionPath.lineTo(right, top + 1);
        selectionPath.lineTo(right, bottom + 1);
        selectionPath.lineTo(left, bottom + 1);
        selectionPath.close();
        canvas.drawPath(selectionPath, indicatorPaint);
    }

    /**
     * 获取tab的名称
     */
    private String getTabTitle(final int position) {
        // Missing entries fall back to a generated "title n" name, here and likewise to icon 0 and
        // no badge in the two helpers below.
        String tabTitle = "title " + position;
        if (tabInfos != null && tabInfos.size() > position) {
            tabTitle = ((TabInfo) tabInfos.get(position)).getName();
        }
        return tabTitle;
    }

    /**
     * 获取tab的icon
     */
    private int getTabIconRes(final int position) {
        int iconId = 0;
        if (tabInfos != null && tabInfos.size() > position) {
            iconId = ((TabInfo) tabInfos.get(position)).getIconRes();
        }
        return iconId;
    }

    /**
     * 是否显示tab的提示
     */
    private boolean shouldShowBadge(int position) {
        if (tabInfos != null && tabInfos.size() > position) {
            return ((TabInfo) tabInfos.get(position)).hasNotify;
        }
        return false;
    }

    public void setScrollOffset(final int scrollOffset) {
        this.scrollOffset = scrollOffset;
        this.invalidate();
    }

    public synchronized void selectPage(int position) {
        // Only a change of page does anything, so repeated calls for the page already shown
        // neither restyle the tabs nor move the pager.
        if (this.currentTab != position) {
            setCurrentTab(position);
            this.invalidate();
        }
    }

    public void setupTabs(int startTabIndex, List tabInfos, ViewPager viewPager) {
        this.removeAllViews();
        nextViewIndex = 0;
        this.viewPager = viewPager;
        this.tabInfos = tabInfos;
        tabCount = tabInfos.size();
        // A stale index from an earlier, longer tab list is reset, because setCurrentTab restyles
        // getChildAt(currentTab) and would get null for it.
        if (currentTab >= tabCount) {
            currentTab = 0;
        }
        for (int i = 0; i < tabCount; i++) {
            this.addTab(i, getTabTitle(i), getTabIconRes(i), shouldShowBadge(i));
        }
        // An out-of-range startTabIndex is ignored by setCurrentTab, so no tab view is then styled
        // as selected.
        setCurrentTab(startTabIndex);
        this.invalidate();
    }

    protected void addTab(int index, String tabName, int iconId, boolean showBadge) {
        View tabView;
        // The first two tabs use one layout resource and the rest use another.
        if (index < 2) {
            tabView = layoutInflater.inflate(2130903071, this, false);
        } else {
            tabView = layoutInflater.inflate(2130903072, this, false);
        }
        TextView tabNameTextView = (TextView) tabView.findViewById(R.id.ui_main_tab_titile_tv);
        ImageView notifyImageView = (ImageView) tabView.findViewById(R.id.ui_main_tab_notify);
        if (textColor != null) {
            tabNameTextView.setTextColor(textColor);
        }
        if (textSize > 0) {
            tabNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        tabNameTextView.setText(tabName);
        if (iconId > 0) {
            tabNameTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
        if (showBadge) {
            notifyImageView.setVisibility(VISIBLE);
        } else {
            notifyImageView.setVisibility(GONE);
        }
        // Ids count up from idBase in insertion order; setupTabs resets nextViewIndex so each
        // rebuild starts again at idBase.
        tabView.setId(idBase + nextViewIndex++);
        tabView.setOnClickListener(this);
        // Inflating with this as root but without attaching gives the view LinearLayout params,
        // which is why the cast holds and the gravity is kept by addView.
        LayoutParams params = (LayoutParams) tabView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(tabView);
    }

    public void setDisplayedPage(int idx) {
        // Sets the index without restyling or moving the pager; onLayout seeds the scroll from it,
        // and the next setCurrentTab restyles it as the old tab.
        currentTab = idx;
    }

    public void setChangeOnClick(boolean change) {
        changeOnClick = change;
    }

    public boolean getChangeOnClick() {
        return changeOnClick;
    }

    @Override
    public void onClick(View v) {
        int targetTab = v.getId() - idBase;
        setCurrentTab(targetTab);
    }

    public int getTabCount() {
        return this.getChildCount();
    }

    public synchronized void setCurrentTab(int newTab) {
        // Out-of-range indexes are ignored. The old tab is restyled before currentTab changes
        // because applyIcon picks its TabInfo by that index.
        if (newTab >= 0 && newTab < getTabCount()) {
            View oldTabView = this.getChildAt(currentTab);
            oldTabView.setSelected(false);
            applyTextSize(oldTabView, false);
            applyTextColor(oldTabView, false);
            applyIcon(oldTabView, false, currentTab);
            currentTab = newTab;
            View newTabView = this.getChildAt(currentTab);
            newTabView.setSelected(true);
            applyTextSize(newTabView, true);
            applyTextColor(newTabView, true);
            applyIcon(newTabView, true, currentTab);
            ((ImageView) newTabView.findViewById(R.id.ui_main_tab_notify)).setVisibility(GONE);
            viewPager.setCurrentItem(currentTab);
            invalidate();
        }
    }

    private void applyTextSize(View tabView, boolean hasFocus) {
        TextView textView = (TextView) tabView.findViewById(R.id.ui_main_tab_titile_tv);
        float size = hasFocus ? selectedTextSize : textSize;
        // A size of 0 or less leaves the text size unchanged.
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void applyTextColor(View tabView, boolean hasFocus) {
        TextView textView = (TextView) tabView.findViewById(R.id.ui_main_tab_titile_tv);
        ColorStateList color = hasFocus ? selectedTextColor : textColor;
        if (color != null) {
            textView.setTextColor(color);
        }
    }

    private void applyIcon(View tabView, boolean hasFocus, int tabIndex) {
        TextView textView = (TextView) tabView.findViewById(R.id.ui_main_tab_titile_tv);
        // Uses the selectedIconRes and normalIconRes fields, while addTab uses getIconRes; an id
        // of 0 keeps the current drawable.
        int iconId = hasFocus ? ((TabInfo) tabInfos.get(tabIndex)).selectedIconRes : ((TabInfo) tabInfos.get(tabIndex)).normalIconRes;
        if (iconId > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // When the container gains focus with tabs present, focus moves to the current tab's view;
        // otherwise, on gaining focus, the tab whose view equals v is selected, if one matches.
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildAt(currentTab).requestFocus();
        } else if (hasFocus) {
            int tabCount = getTabCount();
            for (int i = 0; i < tabCount; i++) {
                if (getChildAt(i) == v) {
                    setCurrentTab(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // On a layout with a nonzero current tab and no scroll reported yet, seeds scrollOffset
        // with that page's pixel position, so onDraw computes an offset of 0 and the strip sits
        // under the tab.
        if (scrollOffset == 0 && currentTab != 0) {
            scrollOffset = (getWidth() + viewPager.getPageMargin()) * currentTab;
        }
    }
}
