/*
 * Extends ListView with pull-down refresh and pull-up load-more. onTouchEvent turns vertical
 * drags, scaled by 1/1.8, into height changes of a header view added as a list header or into
 * bottom-margin changes of a footer view. On release it either fires the RefreshListener2
 * callbacks or lets the Scroller animate the header or footer back, and computeScroll applies each
 * frame according to scrollMode. The list registers itself as its own scroll listener so it can
 * record totalItemCount, and it forwards every scroll event to the client listener. setAdapter
 * adds the footer only when pull-load is already enabled, so setPullLoadEnable(true) has to come
 * before setAdapter unless addFooter is called directly.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import unnamed.ViewIds3;
import unnamed.RefreshHeightListener;
import unnamed.RefreshClickListener;
import unnamed.RefreshFooterView;
import unnamed.RefreshHeaderView;
import unnamed.RefreshScrollListener;
import unnamed.RefreshListener2;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Raw screen Y of the previous touch event; -1 means no gesture is being tracked, so the next
     * event seeds it instead of producing a jump.
     */
    private float lastY = -1;
    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private RefreshListener2 refreshListener;
    private boolean pullLoadEnabled;
    private boolean pullRefreshEnabled = true;
    private boolean loading;
    private boolean refreshing = false;
    private RefreshHeaderView headerView;
    private RefreshFooterView footerView;
    private TextView headerTime;
    private int headerHeight;
    private ViewGroup headerContent;
    /**
     * 0 makes computeScroll drive the header height, and any other value drives the footer bottom
     * margin; resetHeader and resetFooter set it before starting the scroller.
     */
    private int scrollMode;// footer 还是 header 的模式标记
    private int totalItemCount;
    /**
     * Extra pull distance in pixels subtracted from the header's visible height before it is
     * compared with headerHeight, so a larger value needs a longer pull to arm a refresh.
     */
    private int pullDownDetail = 0;

    public void setPullDownDetal(int dw) {
        this.pullDownDetail = dw;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    /**
     * header height
     *
     * @return header view height
     */
    public static int getHeaderHeight(RefreshListView cv) {
        return cv.headerHeight;
    }

    public static int setHeaderHeightFor(RefreshListView cv, int height) {
        cv.headerHeight = height;
        return height;
    }

    public static ViewGroup getHeaderContent(RefreshListView cv) {
        return cv.headerContent;
    }

    public static void triggerLoadMore(RefreshListView cv) {
        cv.startLoadMore();
    }

    public RefreshListView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers through super because this class's own setOnScrollListener only stores the
        // client listener; without it onScroll would never run and totalItemCount would stay 0.
        super.setOnScrollListener(this);
        // init header view
        headerView = new RefreshHeaderView(this, context);
        headerContent = (ViewGroup) headerView.findViewById(ViewIds3.listview_header_content);
        headerTime = (TextView) headerView.findViewById(ViewIds3.listview_header_time);
        addHeaderView(headerView);
        // init footer view
        footerView = new RefreshFooterView(this, context);
        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshHeightListener(this));

    }

    private boolean footerAdded = false;

    /**
     * must be called after all header view have added
     */
    public void addFooter() {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
    }

    /**
     * must be called after all header view have added
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (pullLoadEnabled) {
            addFooter();
        }
        super.setAdapter(adapter);
    }

    /**
     * enable or disable pull down refresh feature
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        pullRefreshEnabled = pullRefreshEnable;
        // Only headerContent is hidden, so the header view stays in the list and drags still
        // change its height; pullHeader and the release branch skip the state and refresh logic.
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.GONE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature
     */
    public void setPullLoadEnable(boolean pullLoadEnable) {
        pullLoadEnabled = pullLoadEnable;
        if (!pullLoadEnabled) {
            footerView.hideContent();
            footerView.setOnClickListener(null);
        } else {
            loading = false;
            footerView.showContent();
            footerView.setState(0);
            footerView.setOnClickListener(new RefreshClickListener(this));
        }
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        resetHeader();
    }

    /**
     * set last refresh time
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private void notifyScrollCallback() {
        if (scrollListener instanceof RefreshScrollListener) {
            ((RefreshScrollListener) scrollListener).onScrollView(this);
        }
    }

    private void pullHeader(float deltaY) {
        headerView.setHeaderHeight((int) deltaY + headerView.getVisibleHeight());
        if (pullRefreshEnabled && !refreshing) {

            //判断减去dw后是否大于header的高度
            int tmp = headerView.getVisibleHeight() - pullDownDetail;
            if (tmp > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0);
    }

    /**
     * Animates the header over 400 ms, to 0 normally or down to headerHeight during a refresh.
     * Example: refreshing at height 200 with headerHeight 120 scrolls by -80, refreshing at 100
     * leaves the header alone, and not refreshing at 200 scrolls by -200.
     */
    private void resetHeader() {
        int height = headerView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        if (refreshing && height <= headerHeight) {
            return;
        }
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollMode = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    private void pullFooter(float deltaY) {
        // The margin grows by the scaled upward drag; above 50 px the state becomes 1, which
        // matches the release threshold in onTouchEvent.
        int height = footerView.getBottomMargin() + (int) deltaY;
        if (pullLoadEnabled && !loading) {
            if (height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooter() {
        int height = footerView.getBottomMargin();
        if (height > 0) {
            scrollMode = 1;
            scroller.startScroll(0, height, 0, -height, 400);
            invalidate();
        }
    }

    /**
     * loading is set before the callback, and in this class only setPullLoadEnable(true) clears it
     * again, so pullFooter leaves the footer state alone until then.
     */
    private void startLoadMore() {
        loading = true;
        footerView.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Header pulling wins: it applies at the top when the header is already open or
                // the finger moves down. Otherwise, at the last row, an open footer or an upward
                // drag goes to pullFooter with the sign flipped, so pulling up grows the margin.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    pullHeader(deltaY / 1.8f);
                    notifyScrollCallback();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    pullFooter(-deltaY / 1.8f);
                }
                break;
            default:
                // Every other action, including ACTION_UP and ACTION_CANCEL, ends tracking and
                // chooses between refresh and load-more.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // 需要刷新
                    int tmp = headerView.getVisibleHeight() - pullDownDetail;
                    // refreshing is set before resetHeader, so the header settles at headerHeight
                    // instead of collapsing.
                    if (pullRefreshEnabled && tmp > headerHeight) {
                        refreshing = true;
                        headerView.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        // The event always reaches ListView as well, so normal scrolling keeps working during
        // pulls.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                headerView.setHeaderHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollCallback();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Stores the client listener only; ListView's own listener stays this list, which forwards
        // in onScrollStateChanged and onScroll.
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * set refresh and load more listener
     */
    public void setListViewListener(RefreshListener2 refreshListener) {
        this.refreshListener = refreshListener;
    }

}
