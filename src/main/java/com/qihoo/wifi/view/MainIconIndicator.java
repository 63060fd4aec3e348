/*
 * Bottom tab strip that builds one MainBottomTabView per TabModel inside a horizontal LinearLayout
 * and keeps their selected look in step with a paged view. setTabModelData replaces the models and
 * rebuilds every tab, so the icon size and update flag must be set before it to reach the new
 * tabs. Page-scroll callbacks cross-fade the two tabs on either side of the swipe, and page
 * selection applies the full selected state; both are skipped while scrollLocked is set. The
 * static accessors expose the tab count, the lock flag and the tab-select listener to code outside
 * the instance.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.MainTabClickListener;
import unnamed.OnTabSelectListener;
import unnamed.TabModel;

public class MainIconIndicator extends FrameLayout {
    private static final String TAG = MainIconIndicator.class.getSimpleName();
    /**
     * Holds TabModel entries; each is cast back when a tab is built.
     */
    private final ArrayList tabModels = new ArrayList();
    private final LinearLayout tabContainer;
    private OnTabSelectListener onTabSelectListener;
    private int iconWidth, iconHeight;
    private boolean updateEnabled = false;
    private int currentTab;
    private int tabCount;
    private boolean scrollLocked = false;
    private int textSize;
    private final Context context;

    public static int getTabCount(MainIconIndicator indicator) {
        return indicator.tabCount;
    }

    /**
     * Returns the value it stored, so a caller can set the lock and test it in one expression.
     */
    public static boolean setScrollLocked(MainIconIndicator indicator, boolean scrollLocked) {
        indicator.scrollLocked = scrollLocked;
        return scrollLocked;
    }

    public static OnTabSelectListener getOnTabSelectListener(MainIconIndicator indicator) {
        return indicator.onTabSelectListener;
    }

    public MainIconIndicator(Context context) {
        this(context, null);
    }

    public MainIconIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so drawing is enabled; clipping is turned off so
        // children may draw outside their bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(true);
        this.context = context;
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    public void setTabModelData(ArrayList models) {
        // Null or empty input throws before the current models are cleared, so a rejected call
        // leaves the existing tabs in place.
        if (models == null || models.size() == 0) {
            throw new IllegalStateException("tabModels can not be Null or Empty.");
        }
        tabModels.clear();
        tabModels.addAll(models);
        rebuildTabs();
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public int getTextSize() {
        return textSize;
    }

    void rebuildTabs() {
        // Each tab's tag is its index, and later lookups call findViewWithTag(i) inside the i-th
        // wrapper, so tag and insertion position must stay equal.
        tabContainer.removeAllViews();
        tabCount = tabModels.size();
        for (int i = 0; i < tabCount; i++) {
            MainBottomTabView tab = new MainBottomTabView(context);
            tab.setTag(i);
            tab.setText(((TabModel) tabModels.get(i)).getTitle());
            tab.setContentDescription(((TabModel) tabModels.get(i)).getTitle());
            // Must come before setIconDrawables, which reads the flag to decide whether to apply
            // the initial icon.
            tab.setUpdate(updateEnabled);

            tab.setIconDrawables(((TabModel) tabModels.get(i)).getNormalIcon(),
                                 ((TabModel) tabModels.get(i)).getSelectedIcon(),
                                 ((TabModel) tabModels.get(i)).getSelectedOverlayIcon(),
                                 ((TabModel) tabModels.get(i)).getNormalColor(),
                                 ((TabModel) tabModels.get(i)).getSelectedColor()
            );

            // Set after setIconDrawables, so the size reaches only icon rebuilds that happen
            // later.
            tab.setIconSize(iconWidth, iconHeight);
            tab.setOnClickListener(new MainTabClickListener(this));
            if (tabCount == 3) {
            }
            FrameLayout tabParent = new FrameLayout(context);
            tabParent.addView(tab);
            // Width 0 with weight 1 splits the strip evenly: with 4 tabs each wrapper gets a
            // quarter of the width, at a fixed height of 50dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, CommonUtils.dp2px(context, 50), 1);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tabContainer.addView(tabParent, i, params);
        }
    }


    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabSelection(index);
        invalidate();
    }

    private void updateTabSelection(int position) {
        // Visits every tab so that only the one at position ends up selected; a position outside
        // 0..tabCount − 1 leaves all of them unselected.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            MainBottomTabView tab = (MainBottomTabView) tabView.findViewWithTag(i);
            boolean isSelected = (i == position);
            tab.isSelected();
            tab.setSelected(isSelected);
            tab.updateSelectedState(isSelected);
        }
    }

    /**
     * 页面滚动时渐变相邻两个tab
     *
     * @param position 位置
     * @param offset   偏移量(百分比)
     * @param pixel    像素
     */
    public void onPageScrolled(int position, float offset, int pixel) {
        // offset > 0 skips the settled state, and position < tabCount − 1 guarantees a right-hand
        // neighbour. The two tabs get complementary progress: at offset 0.3 the left tab receives
        // 0.3 and the right tab 0.7.
        if (!scrollLocked && offset > 0 && position < tabCount - 1) {
            MainBottomTabView firstTab = (MainBottomTabView) tabContainer.getChildAt(position).findViewWithTag(position);
            MainBottomTabView secondTab = (MainBottomTabView) tabContainer.getChildAt(position + 1).findViewWithTag(position + 1);
            firstTab.applyFadeProgress(offset);
            secondTab.applyFadeProgress(1 - offset);
            firstTab.applyColorProgress(offset);
            secondTab.applyColorProgress(1 - offset);
        }
    }

    public void onPageSelected(int position) {
        // After a swipe ends, this replaces any partial fade with the full selected or unselected
        // look.
        if (!scrollLocked) {
            setCurrentTab(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void setIconSize(int iconWidth, int iconHeight) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }
}
