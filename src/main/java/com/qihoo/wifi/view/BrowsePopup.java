/*
 * Popup list of eight file-type rows. Choosing a row passes the matching Filter to the FilterHost
 * and dismisses the popup. The row order built in populateItems must match both the switch in
 * onItemClick and the reverse mapping in getIndex. The width is fixed at 130 dp and the height
 * wraps the list.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qihoo.wifi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrowseAdapter;
import unnamed.BrowseItem;
import unnamed.CommonUtils;
import unnamed.FilterHost;

public class BrowsePopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;

    private ListView listView;

    private FilterHost listener;

    private List items;

    /**
     * Static accessors give helper objects that hold this popup access to its private members.
     */
    public static int indexOfFilter(BrowsePopup popup, Filter filter) {
        return popup.getIndex(filter);
    }

    public static FilterHost getListener(BrowsePopup popup) {
        return popup.listener;
    }

    public BrowsePopup(Context c, FilterHost host) {
        super(CommonUtils.dp2px(c, 130), ViewGroup.LayoutParams.WRAP_CONTENT);
        context = c;
        listener = host;
        init();
    }

    private void init() {
        createListView();
        populateItems();
        // The items must exist before the adapter is built from them.
        listView.setAdapter(new BrowseAdapter(this, items, context));
        setContentView(listView);
    }

    private void createListView() {
        // The inflated layout root must be a ListView. A cache colour hint of 0 keeps the
        // background transparent while scrolling.
        listView = (ListView) View.inflate(context, R.layout.list_item, null);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(this);
    }

    private void populateItems() {
        // Rows are appended, so this must run only once per popup; init is its only caller.
        if (items == null)
            items = new ArrayList();
        // This order defines positions 0 to 7, which onItemClick maps to None, Image, Music, Url,
        // Video, Document, Text and Unknown.
        items.add(new BrowseItem(this, context.getResources().getString(2131296867), R.drawable.icon_wifi));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.image), R.drawable.icon_image));
        items.add(new BrowseItem(this, context.getResources().getString(2131296866), R.drawable.icon_music));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.url), R.drawable.icon_url));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.video), R.drawable.icon_video));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.document), R.drawable.icon_document));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.text), R.drawable.icon_txt));
        items.add(new BrowseItem(this, context.getResources().getString(R.string.unknown), R.drawable.icon_unknown));
    }

    public void showAt(View anchor) {
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions a PopupWindow dismisses on an outside touch or the back key
        // only when it has a background.
        setBackgroundDrawable(new BitmapDrawable());
        int deviceWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        // Centres the popup horizontally: on a 1080 px display with a 260 px popup, x is 410. The
        // top sits just below the anchor's bottom edge in window coordinates.
        int width = deviceWidth / 2 - getWidth() / 2;
        int[] pos = new int[2];
        anchor.getLocationInWindow(pos);
        showAtLocation(anchor, 0, width, pos[1] + anchor.getHeight());
    }

    public void onItemClick(AdapterView listView, View v, int position, long id) {
        // Filter.Folder is never chosen here, and any other position just dismisses.
        switch (position) {
            case 0:
                listener.setFilter(Filter.None);
                break;
            case 1:
                listener.setFilter(Filter.Image);
                break;
            case 2:
                listener.setFilter(Filter.Music);
                break;
            case 3:
                listener.setFilter(Filter.Url);
                break;
            case 4:
                listener.setFilter(Filter.Video);
                break;
            case 5:
                listener.setFilter(Filter.Document);
                break;
            case 6:
                listener.setFilter(Filter.Text);
                break;
            case 7:
                listener.setFilter(Filter.Unknown);
                break;
            default:
                break;
        }
        dismiss();
    }
    
    /**
     * Inverse of onItemClick. Filter.None and Filter.Folder both map to row 0.
     */
    private int getIndex(Filter filter){
        if(filter == Filter.Text){
            return 6;
        }else if(filter ==Filter.Image){
            return 1;
        }else if(filter == Filter.Music){
            return 2;
        }else if(filter == Filter.Document){
            return 5;
        }else if(filter == Filter.Url){
            return 3;
        }else if(filter == Filter.Video){
            return 4;
        }else if(filter == Filter.Unknown){
            return 7;
        }else{
            return 0;
        }
    }

    /**
     * The enum order differs from the row order; the explicit mappings must be used, not
     * ordinal().
     */
    public enum Filter {
        None,Text,Document,Music,Image,Video,Url,Folder,Unknown
    }

}
