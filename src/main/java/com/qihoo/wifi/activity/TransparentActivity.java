/*
 * Runs a full-screen overlay that slides up over the current screen and shows content from the
 * connected computer: a card in midContainer and a matching action row in bottomContainer.
 * onCreate and onNewIntent check Wi-Fi and the WatchServiceMgr state code, then either finish or
 * pick an entryMode. They then call setupViews before updateStatus, because updateStatus looks up
 * views that exist only after setContentView. updateStatus shows the airplane placeholder and
 * starts a TransmissionManager request. refreshContent later swaps the placeholder for a text,
 * URL, file, folder, screenshot, game or error card. Taps go through onClick to onBottomButton or
 * onTypeClick, which mostly call slideOut with a Runnable to run once the exit animation ends. The
 * static accessors at the end expose private state and methods to the helper classes built with
 * this activity.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.view.CloudImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoData;
import com.qihoo.wifi.model.FileInfo;

import unnamed.AnimatorGroup;
import unnamed.PropertyAnimator;
import unnamed.ActivityHandler;
import unnamed.CloseAction;
import unnamed.DownloadAction;
import unnamed.DismissAction;
import unnamed.ApplyAdminAction;
import unnamed.FindAppAction;
import unnamed.ConnectRetryAction;
import unnamed.ConnectAction;
import unnamed.OpenFileAction;
import unnamed.OpenFolderAction;
import unnamed.OpenPicAction;
import unnamed.ShakeResultListener;
import unnamed.OpenTextAction;
import unnamed.OpenMainAction;
import unnamed.OpenUrlAction;
import unnamed.PlayVideoAction;
import unnamed.OpenVideoAction;
import unnamed.AnimationEndAction;
import unnamed.BackAction;
import unnamed.ExitAnimationEnd;
import unnamed.GameQueryTask;
import unnamed.OverlayLayoutListener;
import unnamed.TouchListener;
import unnamed.SlideListener;
import unnamed.ScreenshotCallback;
import unnamed.ScreenshotError;
import unnamed.ShareCallback;
import unnamed.ShareIntentBuilder;
import unnamed.ResponseList;
import unnamed.GameInfo;
import unnamed.ClientInfoHeader;
import unnamed.Logger;
import unnamed.PrefsUtil;
import unnamed.LumoContent;
import unnamed.FileContent;
import unnamed.FolderContent;
import unnamed.LumoOther;
import unnamed.UrlContent;
import unnamed.ShareHelper;
import unnamed.FileTypes;
import unnamed.FileDisplayUtils;
import unnamed.FileOpener;
import unnamed.ImageLoaderHelper;
import unnamed.TransmissionManager;
import unnamed.TransmissionListener;
import unnamed.RequestBuilder;
import unnamed.VolleyQueues;
import unnamed.Storage;
import unnamed.TaskStarter;
import unnamed.NetworkChecker2;
import unnamed.BaseJsonRequest;
import unnamed.ShakeDownloadTask;
import unnamed.ShakeSaveTask;
import unnamed.WatchServiceMgr;
import unnamed.WifiUtils2;
import unnamed.CommonUtils;
import unnamed.SizeFormatter;
import unnamed.UrlUtil;

/**
 * Overlay page that slides in over the screen and shows what the connected PC holds in lumoData.
 * It has a middle area for the content card and a bottom area for the matching action. Wi-Fi,
 * the PC session state (WatchServiceMgr) and entryMode decide what appears; onCreate and onNewIntent decide when the
 * page finishes instead.
 */
public class TransparentActivity extends Activity implements View.OnClickListener {
    /**
     * Also passed as the event name to QHStatAgent in onCreate and onNewIntent, and returned by
     * getTag.
     */
    private static final String TAG = TransparentActivity.class.getSimpleName();
    /**
     * Read by refreshContent and shareContent. setupViews copies the intent's "lumodata" extra
     * into it only while it is still null, so a value set earlier through setLumoData is kept.
     */
    private LumoData lumoData;
    private RelativeLayout rootLayout;
    private FrameLayout midContainer;
    private FrameLayout bottomContainer;
    private TextView bottomText;
    /**
     * Subtracted from the screen height to get the off-screen translationY that slideInLayout
     * starts from and slideOut ends at. It stays 0 until setBottomOffset is called, so the layout
     * then travels the full screen height.
     */
    private int bottomOffset = 0;
    /**
     * Only stored and read through setTopOffset and getTopOffset; nothing in this class uses it
     * for layout.
     */
    private int topOffset;
    /**
     * Set by onKeyDown on the first back press. From then on onKeyDown swallows every key, so a
     * second back press cannot start a second slideOut.
     */
    private boolean exiting;
    /**
     * Set on every updateStatus call. onNewIntent uses it to ignore relaunches that come less than
     * 10 seconds after the page was last filled.
     */
    private long showStartTime;
    /**
     * Set true by updateStatus. Only setPageShown can set it false, which lets onNewIntent refresh
     * at once whatever the elapsed time.
     */
    private boolean pageShown;
    /**
     * One of "none", "notwifiFDesk", "not360wifiFDesk", "notauthodFDesk" or "overthreetimes".
     * refreshContent, updateStatus, showNetError and onPrimaryAction branch on it, so a new value
     * must be handled in each of them.
     */
    private String entryMode = "none";
    private GameInfo gameInfo;
    /**
     * Handed to ShakeSaveTask and ShakeDownloadTask and exposed through getHandler, so background
     * work can post back to this activity.
     */
    private Handler handler = new ActivityHandler(this);
    private ShareHelper shareHelper;
    /**
     * Chooses between the download or play controls and the share bar in showListItem. resetState
     * clears it, and only setToPhoneAvailable can set it true.
     */
    private boolean toPhoneAvailable;
    /**
     * Inflated once by initOverlay and reused on every later updateStatus; the child image fields
     * below are looked up from it only on that first inflation.
     */
    View airplaneView;
    private ImageView animImage;
    private ImageView pcImage;
    private CloudImageView cloudImage;
    private ImageView flameImage;
    private AnimationDrawable cloudAnimation;
    private AnimationDrawable flameAnimation;
    private TransmissionManager transmissionManager;
    /**
     * Attached to transmissionManager in updateStatus just before each request.
     */
    private TransmissionListener transmissionListener = new ShakeResultListener(this);
    /**
     * Stamped by showHint and updateStatus when they start a fetch; read from outside through
     * getLastUpdateTime.
     */
    private long lastUpdateTime;

    /**
     * A different object from the groups animateIn builds on each call. onDestroy cancels this one
     * only while it is running.
     */
    private AnimatorGroup animatorGroup = new AnimatorGroup();
    /**
     * "-1" means no screenshot file is known yet. The "unknown" branch of shareContent shares only
     * once setPendingPath has stored a real path.
     */
    private String pendingPath = "-1";

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is only read here, not stored with setIntent, so setupViews keeps reading
        // the extras of the intent that created the activity.
        super.onNewIntent(intent);
        // A missing extra gives null. Only "desktop" (any case) counts as a desktop launch; an
        // empty or null value is counted as the other source further down.
        String from = intent.getStringExtra("tran_from");
        if ("desktop".equalsIgnoreCase(from)) {
            QHStatAgent.onEvent(TransparentActivity.this, "KC", "2", 1);
        }
        QHStatAgent.onEvent(TransparentActivity.this, TAG);
        // Without Wi-Fi a relaunch always closes the page. onCreate behaves differently: with a
        // tran_from extra it still shows a no-Wi-Fi error page.
        boolean wifiConnected = WifiUtils2.isWifiConnected(TransparentActivity.this);
        if (!wifiConnected) {
            finish();
            return;
        }
        // State codes at or below 1 close the page. Codes 2 and 3 fall to the last branch, which
        // shows the admin-request toast and closes. Any other code, so 4 and above, may refresh
        // the page.
        if (WatchServiceMgr.getInstance().getStateCode() <= 1) {
            if (isBlacklisted()) {
                Toast.makeText(TransparentActivity.this, "您现在处于黑名单,请联系电脑主人", Toast.LENGTH_SHORT).show();
            }
            finish();
            return;
        } else if (WatchServiceMgr.getInstance().getStateCode() != 2
                && WatchServiceMgr.getInstance().getStateCode() != 3) {
            if (intent != null) {
                long now = System.currentTimeMillis();
                // rootLayout gets its third child only from showFreshmanGuide in this class.
                // Removing index 2 keeps a guide image from an earlier pass from staying on screen
                // or stacking up.
                if (rootLayout != null && rootLayout.getChildCount() > 2) {
                    rootLayout.removeViewAt(2);
                }
                long timePassed = now - showStartTime;
                // Example: updateStatus stamped showStartTime at 1000 ms and the intent arrives at
                // 9000 ms. That is 8000 ms, under 10 000, so while pageShown is true the relaunch
                // is ignored and the current card stays.
                if (!pageShown || timePassed > 10 * 1000) {
                    // Nothing is refreshed when there is no Lumo session, even after the 10-second
                    // window.
                    if (WatchServiceMgr.getInstance().getLumo() != null) {
                        if (TextUtils.isEmpty(from)) {
                            QHStatAgent.onEvent(getApplicationContext(), "KC", "3", 1);
                        }
                        // countLaunch comes before resetState, so the stored count is up to date
                        // when refreshContent later checks it. resetState then clears the mode,
                        // refetches and slides the layout in again.
                        countLaunch();
                        resetState();
                    }
                }
            }
        } else {
            Toast.makeText(TransparentActivity.this, "使用摇摇快传需要向电脑申请管理员", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QHStatAgent.onEvent(TransparentActivity.this, TAG);
        // All the work is inside this check; a null intent leaves the activity open with no
        // content view.
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("tran_from");
            if ("desktop".equalsIgnoreCase(from)) {
                QHStatAgent.onEvent(TransparentActivity.this, "KC", "2", 1);
            } else if (TextUtils.isEmpty(from)) {
                QHStatAgent.onEvent(getApplicationContext(), "KC", "3", 1);
            }

            // A launch without a tran_from extra and without Wi-Fi just finishes. With the extra,
            // the user still gets the no-Wi-Fi error card through refreshContent.
            boolean wifiConnected = WifiUtils2.isWifiConnected(TransparentActivity.this);
            if (!wifiConnected) {
                if (from != null) {
                    entryMode = "notwifiFDesk";
                    // Must come before setupViews, because setContentView runs inside it and
                    // Android accepts window features only before content is set.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    setupViews();
                    updateStatus();
                } else {
                    finish();
                }
            } else {
                Logger.logDebug(TAG, "WatchServiceMgr.getInstance().getStateCode()==" + WatchServiceMgr.getInstance().getStateCode());
                // Codes at or below 1 mean no usable session. From the desktop with no Lumo, the
                // page instead recommends a game; every other case closes.
                if (WatchServiceMgr.getInstance().getStateCode() <= 1) {
                    if (isBlacklisted()) {
                        Toast.makeText(TransparentActivity.this, "您现在处于黑名单,请联系电脑主人", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        if (from != null && WatchServiceMgr.getInstance().getLumo() == null) {
                            entryMode = "not360wifiFDesk";
                            setupViews();
                            // showHint must run after updateStatus, because initOverlay inside
                            // updateStatus replaces bottomText and showHint then replaces it again
                            // with its own label view.
                            updateStatus();
                            showHint("既然被主人召唤出来了，给您推荐一个火爆小游戏吧!");
                        } else {
                            finish();
                        }
                    }
                } else if (WatchServiceMgr.getInstance().getStateCode() == 2
                        || WatchServiceMgr.getInstance().getStateCode() == 3) {
                    // Codes 2 and 3: a desktop launch shows the admin-request error card; any
                    // other launch only shows a toast and closes.
                    if (from != null) {
                        entryMode = "notauthodFDesk";
                        requestWindowFeature(Window.FEATURE_NO_TITLE);
                        setupViews();
                        updateStatus();
                    } else {
                        Toast.makeText(TransparentActivity.this, "使用摇摇快传需要向电脑申请管理员", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // All other codes take the normal path. The launch is counted, and
                    // updateStatus with entryMode "none" starts the content request.
                    countLaunch();
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    setupViews();
                    updateStatus();
                }
            }
        }
    }

    /**
     * The live session keeps no blacklist state to ask: the PC's refusal reaches the screens once,
     * through WatchServiceMgr's scan listeners (TransferBlacklistCallback), so here it is never known.
     */
    private static boolean isBlacklisted() {
        return false;
    }

    /**
     * Counts launches inside a 15-second window that starts at the first one. Example: launches at
     * 0 s, 5 s and 10 s store counts 1, 2 and 3. A launch at 20 s is 20 s after the window start,
     * so it restarts the window with count 0. refreshContent reads the count and resets it to 0
     * once it reaches exactly 3.
     */
    private void countLaunch() {
        long firstLaunchTime = Storage.instance.getLong("storage_time", 0L);
        int countLaunch = Storage.instance.getInt("storage_count", 0);
        if (firstLaunchTime == 0) {
            Storage.instance.putLong("storage_time", System.currentTimeMillis());
            Storage.instance.putInt("storage_count", 1);
        } else if ((System.currentTimeMillis() - firstLaunchTime) > 15000L) {
            Storage.instance.putLong("storage_time", System.currentTimeMillis());
            Storage.instance.putInt("storage_count", 0);
        } else {
            Storage.instance.putInt("storage_count", ++countLaunch);
        }
    }

    /**
     * Used only on the game-recommendation path. It writes the message into the computer-name line
     * and puts a fresh, clickable label view in the bottom area.
     */
    private void showHint(String str) {
        TextView tv = (TextView) findViewById(R.id.tv_at_pc_name);
        tv.setText(str);

        bottomText = (TextView) View.inflate(TransparentActivity.this, R.layout.item_desk_bottom_text, null);
        bottomText.setOnClickListener(TransparentActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(bottomText, params);
        }
        // Marks the start of the game lookup, which GameQueryTask runs apart from this call; its
        // result reaches gameInfo through setGameInfo and parseResponse.
        lastUpdateTime = System.currentTimeMillis();
        new TaskStarter().execute(new GameQueryTask(this));
    }

    /**
     * items must be non-empty, since only the first element decides the layout. Types 4 and 6 use
     * the video card, 5 the image card, and every other type the generic file card. showListItem
     * runs first so the bottom row is ready before the card animates in.
     */
    private void showResultList(List<LumoContent> items) {
        LumoContent item = items.get(0);
        FileContent fileInfo = item.getFile();
        Logger.logDebug(TAG, fileInfo.getPath() + " size is " + fileInfo.getSize() + "file type is" + fileInfo.getType());

        showListItem(items, fileInfo);
        switch (fileInfo.getType()) {
            case 4:
                showVideo(items, fileInfo);
                break;

            case 6:
                showVideo(items, fileInfo);
                break;

            case 5:
                showImage(fileInfo);
                break;

            default:
                showDefaultFile(items, fileInfo);
                break;
        }
    }

    /**
     * Type 4 gets separate download and play buttons carrying the list as their tag. Other types
     * reuse bottomText with the download label, which onBottomButton matches by exact text.
     * Without toPhoneAvailable both cases fall back to the share bar.
     */
    private void showListItem(List<LumoContent> items, FileContent fileInfo) {
        if (4 == fileInfo.getType()) {
            if (!toPhoneAvailable) {
                showBottomDoc("");
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Clears the label view's text even though it is removed from bottomContainer
                // right after; the video row replaces it.
                bottomText.setText("");
                View itemView = View.inflate(TransparentActivity.this, R.layout.item_desk_bottom_video, null);

                Button download = (Button) itemView.findViewById(R.id.bt_at_dowload);
                download.setOnClickListener(TransparentActivity.this);
                download.setTag(items);

                Button play = (Button) itemView.findViewById(R.id.bt_at_play);
                play.setOnClickListener(TransparentActivity.this);
                play.setTag(items);

                bottomContainer.removeAllViews();
                bottomContainer.addView(itemView, params);
            }
        } else {
            if (!toPhoneAvailable) {
                showBottomDoc("");
            } else {
                bottomText.setText("下载到手机");
                bottomText.setBackgroundResource(R.drawable.selector_desk_left_right_bottom_type);
                bottomText.setTag(items);
            }
        }
    }

    /**
     * Card for file types other than 4, 5 and 6. It shows the name from the path and the formatted
     * size, and keeps the list as its tag so onTypeClick("default_file") can open the first entry.
     */
    private void showDefaultFile(List<LumoContent> items, FileContent fileInfo) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        View item = View.inflate(TransparentActivity.this, R.layout.item_desk_default, null);
        item.setOnClickListener(this);
        item.setTag(items);
        TextView fileName = (TextView) item.findViewById(R.id.tv_at_defaultfilename);
        TextView fileSize = (TextView) item.findViewById(R.id.tv_at_defaultfile_size);
        fileName.setText(FileDisplayUtils.getFileName(fileInfo.getPath()));
        fileSize.setText(SizeFormatter.formatSize(0, fileInfo.getSize()
        ));

        midContainer.removeAllViews();
        midContainer.addView(item, params);

        animateIn(item);
    }

    /**
     * Needs a live Lumo session: the thumbnail URL is the session's api() base followed by the
     * file's getFileName value. The card's tag is the FileContent itself, not the list.
     */
    private void showImage(FileContent fileInfo) {
        FrameLayout.LayoutParams params = createParams(15, 15, 15, 15);
        View item = View.inflate(TransparentActivity.this, R.layout.item_desk_image, null);
        item.setOnClickListener(this);
        item.setTag(fileInfo);
        midContainer.removeAllViews();
        midContainer.addView(item, params);
        Lumo pcInfo = WatchServiceMgr.getInstance().getLumo();
        Logger.logDebug(TAG, "image path is ---" + pcInfo.api() + fileInfo.getFileName());
        ImageView thumbnail;
        // With an empty name the card keeps the image its layout provides and no load is started.
        if (!TextUtils.isEmpty(fileInfo.getFileName())) {
            thumbnail = (ImageView) item.findViewById(R.id.tv_at_pic_type);
            ImageLoaderHelper.getInstance().display(thumbnail, pcInfo.api() + fileInfo.getFileName());
        }

        animateIn(item);
    }

    /**
     * Margins are given in dp and converted per call. For example, 15 dp becomes 45 px on a screen
     * whose density is 3, assuming dp2px scales by display density.
     */
    private FrameLayout.LayoutParams createParams(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, left), CommonUtils.dp2px(this, top), CommonUtils.dp2px(this, right), CommonUtils.dp2px(this, bottom));
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Serves both type 4 and type 6. The type picks the default thumbnail and play icon, and the
     * card's tag is the whole list for onTypeClick("video").
     */
    private void showVideo(List<LumoContent> items, FileContent fileInfo) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        View item = View.inflate(TransparentActivity.this, R.layout.item_desk_video, null);
        item.setOnClickListener(this);
        item.setTag(items);
        ImageButton ib = (ImageButton) item.findViewById(R.id.ib_at_video);
        ib.setOnClickListener(this);
        TextView title = (TextView) item.findViewById(R.id.tv_at_video);
        TextView duration = (TextView) item.findViewById(R.id.tv_at_video_mid);
        TextView thumbnail = (TextView) item.findViewById(R.id.tv_at_video_below);
        title.setText(FileDisplayUtils.getFileName(fileInfo.getPath()));
        // Despite the view names, the middle line shows the full path and the lower line shows the
        // size.
        duration.setText(fileInfo.getPath());
        thumbnail.setText(
                SizeFormatter.formatSize(0, fileInfo.getSize())
        );

        if (4 == fileInfo.getType()) {
            ib.setBackgroundResource(R.drawable.default_thumbnail_video);
            ib.setImageResource(R.drawable.play_video);
        } else {
            ib.setBackgroundResource(R.drawable.default_thumbnail_music);
            ib.setImageResource(R.drawable.play_music);
        }

        if (!TextUtils.isEmpty(fileInfo.getFileName())) {
            Lumo pcInfo = WatchServiceMgr.getInstance().getLumo();

            // A non-empty name replaces the default thumbnail with a bitmap loaded from the
            // session's api() base plus that name.
            Bitmap bm = ImageLoaderHelper.getInstance().loadBitmap(pcInfo.api() + fileInfo.getFileName());
            Drawable drawble = new BitmapDrawable(bm);
            ib.setBackgroundDrawable(drawble);
        }

        midContainer.removeAllViews();
        midContainer.addView(item, params);

        animateIn(item);
    }

    /**
     * Public so outside code can rebuild the views. A new ShareHelper is created and initialised
     * on every call, and bindViews calls setContentView, so this must run before updateStatus or
     * anything else that looks up views.
     */
    public void setupViews() {
        Intent intent = getIntent();
        if (intent != null) {
            if (lumoData == null) {
                lumoData = (LumoData) intent.getParcelableExtra("lumodata");
            }

            shareHelper = new ShareHelper(this);
            shareHelper.init();
        }
        bindViews();
        rootLayout = (RelativeLayout) findViewById(R.id.rl_at_container);
        // The listener added here is built with this activity; the activity exposes
        // setBottomOffset and setTopOffset for measured layout values.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OverlayLayoutListener(this));
    }

    private void bindViews() {
        setContentView(R.layout.activity_transparent);
        midContainer = (FrameLayout) findViewById(R.id.fl_at_mid_container);
        bottomContainer = (FrameLayout) findViewById(R.id.fl_at_container);
        findViewById(R.id.ib_at_close).setOnClickListener(this);
    }

    /**
     * Returns null for a null object, for a response with "errno" (after logging it), for a
     * response with neither key, and when "items" cannot be parsed. Otherwise it returns one
     * randomly chosen entry.
     */
    private GameInfo parseLumoResponse(JSONObject object) {
        if (object == null) {
            Logger.logWarning(TAG, "network response error");
            return null;
        }
        if (object.has("errno")) {
            String errMsg = "";
            int errno = 0;
            try {
                errno = object.getInt("errno");
                errMsg = object.getString("errMsg");
            } catch (JSONException e) {
                Logger.logWarning(TAG, "response unexpected");
                return null;
            }
            Logger.logError(TAG, "errno:" + Integer.toString(errno) + " errMsg:" + errMsg);
            return null;
        } else if (object.has("items")) {
            JSONArray items = null;
            try {
                items = object.getJSONArray("items");
                ResponseList list = new ResponseList(items);
                if (list != null && list.items != null && list.items.size() > 0) {
                    int size = list.items.size();
                    Random rand = new Random();
                    // nextInt(size) gives an index from 0 to size - 1. With three parsed games,
                    // each of indexes 0, 1 and 2 is equally likely, so repeated launches can
                    // recommend different games.
                    int n = rand.nextInt(size);
                    return list.items.get(n);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logDebug(TAG, "response unexpected");
            return null;
        }
        return null;
    }

    /**
     * Shows the guide image only while the stored "freshman_tra_show" flag is true, then clears
     * it. The image therefore appears once, and again only if something sets the flag back to
     * true.
     */
    private void showFreshmanGuide() {
        boolean freshmanShow = Storage.instance.getBoolean("freshman_tra_show", false);
        if (freshmanShow) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the image to the bottom edge of the ll_at_container view. It is added straight
            // to rootLayout, which is why onNewIntent removes child index 2.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_at_container);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, 10);
            ImageView iv = new ImageView(TransparentActivity.this);
            iv.setOnTouchListener(new TouchListener(this, iv));
            iv.setImageResource(R.drawable.guide_pop_success);

            rootLayout.addView(iv, params);

            Storage.instance.putBoolean("freshman_tra_show", false);
        }
    }

    /**
     * Example: height 1920 px and bottomOffset 400 start the layout 1520 px down. It then moves to
     * 30 px above its resting place and settles at 0 over 500 ms with a bounce.
     */
    private void slideInLayout(RelativeLayout layout) {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        PropertyAnimator pa = PropertyAnimator.ofFloat(layout, "translationY",
                new float[]{metric.heightPixels - bottomOffset, -30.0F, 0.0F});
        pa.setDuration(500L);
        pa.setInterpolator(new BounceInterpolator());
        pa.addListener(new SlideListener(this));
        pa.start();
    }

    /**
     * Shared by onNewIntent and the retry label in onBottomButton. Clearing entryMode makes
     * updateStatus take the full request path, and clearing toPhoneAvailable drops the download
     * controls until set again.
     */
    private void resetState() {
        entryMode = "none";
        toPhoneAvailable = false;
        updateStatus();
        slideInLayout(rootLayout);
    }

    /**
     * Stamps pageShown and showStartTime, then sets the header text for the current mode. Only in
     * modes other than "not360wifiFDesk" and "notauthodFDesk" does it start a content request. It
     * always ends in initOverlay, so the placeholder replaces whatever card was shown.
     */
    public void updateStatus() {
        pageShown = true;
        showStartTime = System.currentTimeMillis();

        boolean wifiConnected = WifiUtils2.isWifiConnected(TransparentActivity.this);
        if (wifiConnected) {
            // On the game path the header text is left for showHint, and no transfer request is
            // made.
            if (!entryMode.equalsIgnoreCase("not360wifiFDesk")) {
                if (entryMode.equalsIgnoreCase("notauthodFDesk")) {
                    TextView tv = (TextView) findViewById(R.id.tv_at_pc_name);
                    // Unlike the branch below, this assumes getLumo() is non-null and the title
                    // view exists.
                    tv.setText("来自：" + WatchServiceMgr.getInstance().getLumo().name() + "的电脑");
                } else {
                    // Created once per activity and reused for every later request.
                    if (transmissionManager == null) {
                        transmissionManager = new TransmissionManager(this);
                    }
                    if (WatchServiceMgr.getInstance().getLumo() != null) {
                        if (findViewById(R.id.tv_at_pc_name) != null) {
                            TextView tv = (TextView) findViewById(R.id.tv_at_pc_name);
                            tv.setText("来自：" + WatchServiceMgr.getInstance().getLumo().name() + "的电脑");
                        }
                    }
                    transmissionManager.setListener(transmissionListener);
                    // The live PC keeps what it shook until asked: pc_shake.mo is asked here.
                    transmissionManager.request();
                }
            }
        } else {
            TextView tv = (TextView) findViewById(R.id.tv_at_pc_name);
            tv.setText("您的手机还没有连接到电脑");
        }
        lastUpdateTime = System.currentTimeMillis();

        initOverlay();
    }

    private void initOverlay() {
        if (airplaneView == null) {
            airplaneView = View.inflate(TransparentActivity.this, R.layout.item_desk_pc_airplane, null);
            animImage = (ImageView) airplaneView.findViewById(R.id.iv_at_animation);
            pcImage = (ImageView) airplaneView.findViewById(R.id.iv_at_pc);
            cloudImage = (CloudImageView) airplaneView.findViewById(R.id.civ_at);
            flameImage = (ImageView) airplaneView.findViewById(R.id.iv_at_flame);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, CommonUtils.dp2px(this, 15), 0, CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;
        params.height = CommonUtils.dp2px(this, 140);

        if (midContainer != null) {
            // The reused airplaneView can only be added after leaving its previous parent;
            // clearing this same container first avoids Android's already-has-a-parent error.
            midContainer.removeAllViews();
            midContainer.addView(airplaneView, params);
        }

        // A new label view is inflated on each call, so tags set on the old bottomText by
        // showListItem or showFolder are gone until refreshContent sets them again.
        bottomText = (TextView) View.inflate(TransparentActivity.this, R.layout.item_desk_bottom_text, null);
        bottomText.setOnClickListener(TransparentActivity.this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(bottomText, params1);
        }
    }


    /**
     * Fills the card and bottom row for the current state. Special modes come first: no Wi-Fi
     * gives error type 2, the game modes give a game card, and no admin rights gives error type 0.
     * Otherwise lumoData's mime description picks the text, URL, file, folder or screenshot
     * layout.
     */
    private void refreshContent() {
        if (entryMode.equalsIgnoreCase("notwifiFDesk")) {
            showNetError(2);
            return;
        } else if (entryMode.equalsIgnoreCase("not360wifiFDesk")
                || entryMode.equalsIgnoreCase("overthreetimes")) {
            // The placeholder animations are stopped before the card replaces them, and the same
            // is done on the lumoData path.
            if (cloudImage != null) {
                cloudImage.stopAnimation();
            }
            if (flameAnimation != null) {
                flameAnimation.stop();
            }
            if (cloudAnimation != null) {
                cloudAnimation.stop();
            }
            midContainer.removeAllViews();
            // Until a game has arrived through setGameInfo, the middle area stays empty but the
            // bottom label keeps its text.
            if (gameInfo != null) {
                FrameLayout.LayoutParams params = createParams(15, 10, 15, 10);
                View item = View.inflate(TransparentActivity.this, R.layout.item_desk_game, null);

                item.findViewById(R.id.rl_idg_container).setOnClickListener(this);
                midContainer.addView(item, params);

                TextView bottomtv = (TextView) item.findViewById(R.id.tv_idg_bottom);
                int countTime = Storage.instance.getInt("storage_count", 0);
                bottomText.setBackgroundResource(R.drawable.selector_desk_left_right_bottom_type);
                // Reaching 3 means three counted launches inside one 15-second window. That case
                // shows a different prompt string, logs its own stat event and resets the count so
                // the next pass uses the usual prompt.
                if (countTime == 3) {
                    bottomtv.setText(getString(R.string.is_360wifi_prompt));
                    Storage.instance.putInt("storage_count", 0);
                    QHStatAgent.onEvent(TransparentActivity.this, "CD1", "1", 1);
                } else {
                    bottomtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    bottomtv.setText(getString(R.string.not_360wifi_prompt));
                    QHStatAgent.onEvent(TransparentActivity.this, "CD2", "1", 1);
                }
                // This label text is what onBottomButton compares against: one label goes to
                // slideOut with FindAppAction, the other to onPrimaryAction, which needs gameInfo
                // set as it is here.
                if (entryMode.equals("not360wifiFDesk")) {
                    bottomText.setText("查找360WiFi");
                } else {
                    bottomText.setText("点击下载");
                }

                TextView gameName = (TextView) item.findViewById(R.id.tv_idg_name);
                ImageView iconView = (ImageView) item.findViewById(R.id.iv_idg_icon);
                TextView desc = (TextView) item.findViewById(R.id.tv_idg_desc);
                gameName.setText(gameInfo.name);
                desc.setText(gameInfo.description);
                Logger.logDebug(TAG, gameInfo.description);
                ImageLoaderHelper.getInstance().display(iconView, gameInfo.iconUrl, null);

                animateIn(item);
            }
            return;
        } else if (entryMode.equalsIgnoreCase("notauthodFDesk")) {
            showNetError(0);
            return;
        }
        // Reached only in mode "none" or another value not handled above; a missing result gives
        // the retry error card.
        if (lumoData == null) {
            showNetError(0);
            return;
        }
        LumoData.Description resultInfo = lumoData.getDescription();
        if (resultInfo != null) {
            // Compared case-insensitively against "text", "url", "file", "folder" and "unknown".
            // Any other value stops the animations but draws no card, and a null description
            // returns without changing the view.
            String desc = resultInfo.getMimeTypes().toString();
            Logger.logDebug(TAG, "desc ..." + desc);
            List<LumoContent> items = lumoData.getItems();
            /*
             * stop flame and cloud animation, and show corresponding content
             * according to the result
             */
            if (cloudImage != null) {
                cloudImage.stopAnimation();
            }
            if (flameAnimation != null) {
                flameAnimation.stop();
            }
            if (cloudAnimation != null) {
                cloudAnimation.stop();
            }

            LumoContent item = null;
            // Only the first entry is shown for text, URL, folder and screenshot results; an empty
            // or null list gives the retry error card.
            if (items != null && items.size() > 0) {
                item = items.get(0);
            }

            if (item != null) {
                if ("text".equalsIgnoreCase(desc)) {
                    showText(item);
                } else if ("url".equalsIgnoreCase(desc)) {
                    showUrl(item);
                } else if ("file".equalsIgnoreCase(desc)) {
                    List<LumoContent> fileItems = null;
                    List<LumoContent> foldItems = null;
                    // Splits the entries on isHidden, which the log line reports as the folder
                    // flag. Folder-flagged entries go to the folder card; the rest are treated as
                    // plain files.
                    for (int i = 0; i < items.size(); i++) {
                        LumoContent tmp = items.get(i);
                        FileContent fileTmp = tmp.getFile();
                        if (fileTmp.isHidden()) {
                            if (foldItems == null) {
                                foldItems = new ArrayList<>();
                            }
                            foldItems.add(tmp);
                        } else {
                            if (fileItems == null) {
                                fileItems = new ArrayList<>();
                            }
                            fileItems.add(tmp);
                        }
                        Logger.logDebug(TAG, fileTmp.getPath() + "-----isFolder--" + fileTmp.isHidden());
                    }
                    // The list holds at least one entry here, so when fileItems is still null
                    // foldItems is non-null and its first element exists.
                    if (fileItems != null) {
                        showResultList(fileItems);
                    } else {
                        LumoContent rt = foldItems.get(0);
                        showFolderFile(foldItems, rt);
                    }
                } else if ("folder".equalsIgnoreCase(desc)) {
                    showFolder(items, item);
                } else if ("unknown".equalsIgnoreCase(desc)) {
                    showImagePc(item);
                }
                // The guide image appears only after a content card, never on the error or game
                // pages.
                showFreshmanGuide();
            } else {
                showNetError(0);
                return;
            }
        }
    }

    /**
     * Card used when the computer's active window cannot be captured as content. With a window
     * name it asks the user to select something; without one it says the window is not supported.
     * A null extra leaves the card without text, image, entry animation or share bar.
     */
    private void showImagePc(LumoContent item) {
        FrameLayout.LayoutParams params = createParams(15, 15, 15, 15);
        View imagepc = View.inflate(TransparentActivity.this, R.layout.item_desk_image_pc, null);
        View linear = imagepc.findViewById(R.id.ll_itdip_pic_type);
        linear.setOnClickListener(this);

        midContainer.removeAllViews();
        midContainer.addView(imagepc, params);
        TextView promptText = (TextView) imagepc.findViewById(R.id.tv_idip_text);
        LumoOther info = item.getExtra();
        if (info != null) {
            String activeWindowTitle = "";
            activeWindowTitle = (info.getName() == null) ? "" : info.getName();
            promptText.setText(TextUtils.isEmpty(activeWindowTitle) ? "抱歉，暂不支持电脑当前窗口的抓取\n请在电脑上打开文件或网页试试"
                    : "您在电脑上选中了\"" + activeWindowTitle + "\"的抓取\n请先选中要发送到手机的文件、文字、网页哦");
            QHStatAgent.onEvent(TransparentActivity.this, "UC", activeWindowTitle, 1);
            final ImageView pictureView = (ImageView) imagepc.findViewById(R.id.tv_at_pic_type);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no mime value the card waits for a fresh screenshot. Otherwise it loads an
            // image named by that value under "/pc/" on the session's api() base, with the current
            // time as a "ts" query value so each load gets a new URL, skipping the cache.
            if (info.getMime() == null) {
                requestScreenshot(pictureView, linear, System.currentTimeMillis() + "");
            } else {
                StringBuilder imagepath = new StringBuilder();
                imagepath.append(WatchServiceMgr.getInstance().getLumo().api()).append("/pc/").append(UrlUtil.encodeUrl(info.getMime()))
                        .append("?ts=").append(System.currentTimeMillis());
                ImageLoaderHelper.getInstance().displayUncached(pictureView, imagepath.toString());
                // The tag carries the same mime value to the "pic" click handler.
                linear.setTag(info.getMime());
            }
            animateIn(imagepc);
            showBottomDoc("");
        }
    }

    /**
     * Static so code outside the class can store the saved screenshot file path for a given
     * activity; shareContent reads it.
     */
    public static void setPendingPath(TransparentActivity activity, String path) {
        activity.pendingPath = path;
    }

    /**
     * Builds a request to "/cgi/pc_screencut.mo" on the session's api() base with a client-info
     * body. ScreenshotCallback receives the target ImageView, the clickable area and the request
     * time string; errors go to ScreenshotError.
     */
    private void requestScreenshot(final ImageView pictureView, View linear, String time) {
        StringBuilder buf = new StringBuilder();
        buf.append(WatchServiceMgr.getInstance().getLumo().api()).append("/cgi/pc_screencut.mo");
        BaseJsonRequest request = new RequestBuilder().setPath(buf.toString())
                .setBody(ClientInfoHeader.create(TransparentActivity.this, WatchServiceMgr.getInstance().getLumo()).toString())
                .setTimeoutMs(0).setListener(new ScreenshotCallback(this, pictureView, linear, time)).setErrorListener(new ScreenshotError(this))
                .setKind(2).setSecure(true)
                .build();
        // Turns off Volley's response cache so each screenshot request goes to the computer again.
        request.setShouldCache(false);
        VolleyQueues.getQueue(2).add(request);
    }

    /**
     * Type 0 shows the retry card, or the admin-request card in "notauthodFDesk". Any other type,
     * 2 from the no-Wi-Fi mode, explains the network requirement with an acknowledge label. Each
     * label chosen here is matched by exact text in onBottomButton.
     */
    private void showNetError(int type) {
        View neterror = View.inflate(TransparentActivity.this, R.layout.item_desk_neterror, null);
        midContainer.removeAllViews();
        // No layout params are given here, unlike the content cards, so the container's default
        // params apply.
        midContainer.addView(neterror);
        bottomText.setBackgroundResource(R.drawable.selector_desk_left_right_bottom_type);
        boolean freshmanShow = Storage.instance.getBoolean("freshman_tra_show", false);

        TextView contenttv = (TextView) neterror.findViewById(R.id.tv_idn_content);
        // The two branches differ only slightly. On the first run the network text comes from a
        // string resource rather than a literal, and the "freshman_tra_show" flag is then cleared,
        // so showFreshmanGuide will not show afterwards.
        if (freshmanShow) {
            if (type == 0) {
                if (entryMode.equalsIgnoreCase("notauthodFDesk")) {
                    contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    ImageView iv = (ImageView) neterror.findViewById(R.id.iv_idn_icon);
                    TextView tv = (TextView) neterror.findViewById(R.id.tv_idn_content);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    iv.setImageResource(R.drawable.popupwindow_admin);
                    tv.setText(getString(R.string.not_360wifi_prompt_admin));
                    bottomText.setText("立即申请");
                } else {
                    contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    bottomText.setText("摇摇再试一次");
                }
            } else {
                contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                contenttv.setText(getString(R.string.not_360wifi_prompt));
                bottomText.setText("我知道了");
            }
            Storage.instance.putBoolean("freshman_tra_show", false);
        } else {
            if (type == 0) {
                if (entryMode.equalsIgnoreCase("notauthodFDesk")) {
                    contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    ImageView iv = (ImageView) neterror.findViewById(R.id.iv_idn_icon);
                    TextView tv = (TextView) neterror.findViewById(R.id.tv_idn_content);
                    iv.setImageResource(R.drawable.popupwindow_admin);
                    tv.setText(getString(R.string.not_360wifi_prompt_admin));
                    bottomText.setText("立即申请");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                } else {
                    contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    bottomText.setText("摇摇再试一次");
                }
            } else {
                contenttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                contenttv.setText("抱歉，使用摇摇快传功能需要手机连接到\n360免费WiFi或360随身WiFi开启的无线网络");
                bottomText.setText("我知道了");
            }
        }
        animateIn(neterror);
    }

    /**
     * A null FolderContent shows the empty-folder label. A name of "/" is shown as the computer root
     * label. When getFileName gives an empty result, the full path fills both lines.
     */
    private void showFolder(List<LumoContent> items, LumoContent item) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        FolderContent fileInfo = item.getFolder();
        View folder = View.inflate(TransparentActivity.this, R.layout.item_desk_fold, null);
        TextView name = (TextView) folder.findViewById(R.id.tv_at_foldname);
        TextView path = (TextView) folder.findViewById(R.id.tv_at_path);
        if (fileInfo == null) {
            name.setText("空文件夹~");
        } else {
            if (!TextUtils.isEmpty(FileDisplayUtils.getFileName(fileInfo.getPath()))) {
                String folderName = FileDisplayUtils.getFileName(fileInfo.getPath());
                if ("/".equals(folderName)) {
                    name.setText("我的电脑");
                } else {
                    name.setText(folderName);
                }
                // Example: path "C:/a/b" gives lastindex 4, so the second line shows "C:/a/". A
                // path with no slash gives -1 and an empty second line.
                int lastindex = fileInfo.getPath().lastIndexOf("/");
                String folderPath = fileInfo.getPath().substring(0, lastindex + 1);
                path.setText(folderPath);
            } else {
                name.setText(fileInfo.getPath());
                path.setText(fileInfo.getPath());
            }
        }
        folder.setOnClickListener(this);
        folder.setTag(items);
        midContainer.removeAllViews();
        midContainer.addView(folder, params);

        animateIn(folder);

        // The open-folder label is matched by text in onBottomButton. The list tag makes a tap on
        // either the card or the label reach OpenFolderAction.
        bottomText.setText("打开文件夹");
        bottomText.setBackgroundResource(R.drawable.selector_desk_left_right_bottom_type);
        bottomText.setTag(items);
    }

    /**
     * Same card as showFolder, but it reads a FileContent entry flagged by isHidden and has no
     * special label for "/". Both the card tag and the label tag hold only the folder-flagged
     * entries.
     */
    private void showFolderFile(List<LumoContent> items, LumoContent item) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        FileContent fileInfo = item.getFile();
        View folder = View.inflate(TransparentActivity.this, R.layout.item_desk_fold, null);
        TextView name = (TextView) folder.findViewById(R.id.tv_at_foldname);
        TextView path = (TextView) folder.findViewById(R.id.tv_at_path);
        if (fileInfo == null) {
            name.setText("空文件夹~");
        } else {
            if (!TextUtils.isEmpty(FileDisplayUtils.getFileName(fileInfo.getPath()))) {
                name.setText(FileDisplayUtils.getFileName(fileInfo.getPath()));
                // Example: path "D:/x/y.txt" gives "D:/x/" on the second line.
                int lastindex = fileInfo.getPath().lastIndexOf("/");
                String folderPath = fileInfo.getPath().substring(0, lastindex + 1);
                path.setText(folderPath);
            } else {
                name.setText(fileInfo.getPath());
                path.setText(fileInfo.getPath());
            }

        }
        folder.setOnClickListener(this);
        folder.setTag(items);
        midContainer.removeAllViews();
        midContainer.addView(folder, params);

        animateIn(folder);

        bottomText.setText("打开文件夹");
        bottomText.setBackgroundResource(R.drawable.selector_desk_left_right_bottom_type);
        bottomText.setTag(items);
    }

    /**
     * Shows the page title, or a placeholder when it is empty, above the URL. The UrlContent is
     * stored as the tag, and the bottom area becomes the share bar.
     */
    private void showUrl(LumoContent item) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        View urlItem = View.inflate(TransparentActivity.this, R.layout.item_desk_url, null);
        urlItem.setOnClickListener(this);
        TextView name = (TextView) urlItem.findViewById(R.id.tv_at_web_page_name);
        TextView url = (TextView) urlItem.findViewById(R.id.tv_at_web_page_url);
        UrlContent urlInfo = item.getUrl();
        url.setText(urlInfo.getUrl());
        name.setText(TextUtils.isEmpty(urlInfo.getTitle()) ? "无标题" : urlInfo.getTitle());

        midContainer.removeAllViews();
        midContainer.addView(urlItem, params);

        animateIn(urlItem);

        urlItem.setOnClickListener(this);
        urlItem.setTag(urlInfo);

        showBottomDoc("");
    }

    private void showText(LumoContent item) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15), CommonUtils.dp2px(this, 15));
        params.gravity = Gravity.CENTER;

        TextView textType = (TextView) View.inflate(TransparentActivity.this, R.layout.item_desk_text, null);
        textType.setTag(item);
        textType.setOnClickListener(this);
        // The pattern removes every whitespace character, so "a b\nc" is displayed as "abc"; the
        // tag keeps the unchanged LumoContent.
        String tmp = item.getText().toString().replaceAll("\\s*", "");
        textType.setText(tmp);

        midContainer.removeAllViews();
        midContainer.addView(textType, params);

        animateIn(textType);

        showBottomDoc("");
    }

    /**
     * Replaces the bottom area with the share button and the address button; both route back
     * through onClick.
     */
    private void showBottomDoc(String info) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View item = View.inflate(TransparentActivity.this, R.layout.item_desk_bottom_doc, null);
        ImageView share = (ImageView) item.findViewById(R.id.iv_idbd_share);
        share.setOnClickListener(this);
        View addressBt = item.findViewById(R.id.ll_idbd_address);
        addressBt.setOnClickListener(this);
        bottomContainer.removeAllViews();
        bottomContainer.addView(item, params);
        // bottomText is no longer in bottomContainer after removeAllViews, so this text change is
        // not visible until initOverlay or showHint adds a label view again.
        bottomText.setText(info);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by resource id. Cards carry the data they act on in their tag, so
        // each case casts the tag to what the matching show method stored.
        switch (view.getId()) {
            // The label view from item_desk_bottom_text is assumed to carry this id;
            // onBottomButton then decides by its current text.
            case R.id.tv_at_downloading:
                onBottomButton(view, (TextView) view);
                break;
            case R.id.ib_at_close://close button
                slideOut(new CloseAction(this));
                break;
            case R.id.iv_idbd_share:
                shareContent(view);
                break;
            case R.id.ll_idbd_address:
                onTypeClick("main", view);
                break;
            case R.id.bt_at_play:
                onTypeClick("video", view);
                break;
            case R.id.bt_at_dowload:
                // Downloads the tagged list with the open flag set and ShareCallback as the
                // completion action; nothing happens when the network check fails.
                downloadList((List<LumoContent>) view.getTag(), true, new ShareCallback(this));
                break;
            case R.id.rl_at_filetype:
                onTypeClick("default_file", view);
                break;
            case R.id.rl_at_fold:
                onTypeClick("folder", view);
                break;
            case R.id.rl_idg_container:
                onPrimaryAction();
                break;
            case R.id.ll_at_pic_type:
                onTypeClick("pic", view);
                break;
            case R.id.ll_itdip_pic_type:
                onTypeClick("pic", view);
                break;
            case R.id.tv_at_texttype:
                onTypeClick("text", view);
                break;
            case R.id.rl_at_web_page:
                onTypeClick("url", view);
                break;
            case R.id.rl_at_video:
                onTypeClick("video", view);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the label's exact current text, so every label set in showListItem,
     * showFolder, showNetError and refreshContent must match one of these strings, or the tap does
     * nothing.
     */
    private void onBottomButton(View view, TextView tv) {
        if ("下载到手机".equalsIgnoreCase(tv.getText().toString())) {
            // hasLocalFile checks that the configured download folder exists; without it a toast
            // reports the storage card as not ready and nothing is downloaded.
            if (!hasLocalFile()) {
                Logger.logDebug(TAG, "file path doest not exists ");
                Toast.makeText(this, "存储卡未准备好", Toast.LENGTH_SHORT).show();
            } else {
                // The label switches to a downloading state and loses its background. Since its
                // text no longer matches any branch, further taps on it do nothing while the
                // download runs.
                bottomText.setText("下载中...");
                bottomText.setBackgroundColor(Color.TRANSPARENT);
                downloadList((List<LumoContent>) view.getTag(), true, new DownloadAction(this));
            }
        } else if ("摇摇再试一次".equalsIgnoreCase(tv.getText().toString())) {
            resetState();
        } else if ("打开文件夹".equalsIgnoreCase(tv.getText().toString())) {
            onTypeClick("folder", view);
        } else if ("我知道了".equalsIgnoreCase(tv.getText().toString())) {
            slideOut(new DismissAction(this));
        } else if ("立即申请".equalsIgnoreCase(tv.getText().toString())) {
            slideOut(new ApplyAdminAction(this));
        } else if ("查找360WiFi".equalsIgnoreCase(tv.getText().toString())) {
            slideOut(new FindAppAction(this));
        } else if ("点击下载".equalsIgnoreCase(tv.getText().toString())) {
            onPrimaryAction();
        }
    }

    /**
     * Reached only from the game card or the download label, both present only when gameInfo is
     * non-null. The game's url is passed to isAppInstalled: an installed app leads to
     * ConnectRetryAction, otherwise ConnectAction receives the url.
     */
    private void onPrimaryAction() {
        if (entryMode.equalsIgnoreCase("not360wifiFDesk")) {
            QHStatAgent.onEvent(TransparentActivity.this, "CD2", "2", 1);
        } else {
            QHStatAgent.onEvent(TransparentActivity.this, "CD1", "2", 1);
        }
        String url = gameInfo.url;
        boolean appInstalled = shareHelper.isAppInstalled(url);
        if (appInstalled) {
            slideOut(new ConnectRetryAction(this));
        } else {
            slideOut(new ConnectAction(this, url));
        }
    }

    /**
     * Most taps leave through slideOut, with the action attached to the exit animation. There are
     * two exceptions: a default file that FileOpener cannot open does nothing, and a type 4 video
     * plays from its local path without sliding out. Both "default_file" and "video" expect the
     * view's tag to be a non-empty LumoContent list.
     */
    private void onTypeClick(String type, View view) {
        if ("default_file".equals(type)) {
            List<LumoContent> list = (List<LumoContent>) view.getTag();
            // getFileType returning 0 marks an unsupported type. Such a tap does nothing at all,
            // and the page stays open.
            boolean support = FileTypes.getFileType(list.get(0).getFile().getPath()) != 0;
            if (support) {
                slideOut(new OpenFileAction(this, list));
            }
        } else if ("folder".equals(type)) {
            slideOut(new OpenFolderAction(this, view));
        } else if ("pic".equals(type)) {
            slideOut(new OpenPicAction(this, view));
        } else if ("text".equals(type)) {
            slideOut(new OpenTextAction(this, view));
        } else if ("main".equals(type)) {
            slideOut(new OpenMainAction(this));
        } else if ("url".equals(type)) {
            slideOut(new OpenUrlAction(this));
        } else if ("video".equals(type)) {
            List<LumoContent> list = (List<LumoContent>) view.getTag();
            int fileType = list.get(0).getFile().getType();
            // A type 4 video first tries to open the locally saved copy. PlayVideoAction runs
            // right away, without slideOut, only when that open fails; type 6 slides out with
            // OpenVideoAction.
            if (4 == fileType) {
                if (!FileOpener.open(this, shareHelper.getLocalPath(list.get(0).getFile().getPath()))) {
                    new PlayVideoAction(this).run();
                }
            } else {
                slideOut(new OpenVideoAction(this, list));
            }
        }
    }

    /**
     * Copies the first entry into a FileInfo and opens FileViewActivity with false as its flag.
     * The entry's getFileName value becomes the uri field, and the type is derived from the path.
     * A null or empty list opens nothing.
     */
    private void openFileView(List<LumoContent> list) {
        if (list != null && list.size() > 0) {
            FileContent info = list.get(0).getFile();
            FileInfo params = new FileInfo();
            params.path = info.getPath();
            params.size = info.getSize();
            params.name = FileDisplayUtils.getFileName(info.getPath());
            params.uri = info.getFileName();
            params.type = FileTypes.getFileType(info.getPath());
            FileViewActivity.launch(TransparentActivity.this, params, false);
        }
    }

    /**
     * Assumes lumoData and its description are set, which holds once a content card is shown. The
     * mime description string picks the share text or file, always from the first entry.
     */
    private void shareContent(View v) {
        LumoData.Description resultInfo = lumoData.getDescription();
        List<LumoContent> items = lumoData.getItems();
        if ("text".equalsIgnoreCase(resultInfo.getMimeTypes().toString())) {
            LumoContent item = items.get(0);
            startActivity(ShareHelper.createTextIntent("分享文本", item.getText().toString()));
        } else if ("file".equalsIgnoreCase(resultInfo.getMimeTypes().toString())) {
            LumoContent item = items.get(0);
            FileContent file = item.getFile();
            // Types 0 to 3 share only the file name as text, 4 and 6 do the same with their own
            // chooser titles, and type 5 shares the locally saved image. Any other type shares
            // nothing.
            switch (file.getType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    startActivity(ShareHelper.createTextIntent("分享文件", FileDisplayUtils.getFileName(file.getPath())));
                    break;
                case 4:
                    startActivity(ShareHelper.createTextIntent("分享视频文件", FileDisplayUtils.getFileName(file.getPath())));
                    break;
                case 6:
                    startActivity(ShareHelper.createTextIntent("分享音乐文件", FileDisplayUtils.getFileName(file.getPath())));
                    break;
                case 5:
                    startActivity(ShareIntentBuilder.create(FileDisplayUtils.getFileName(file.getPath()), "图片", new File(shareHelper.getLocalPath(file.getPath()))));
                    break;
                default:
                    break;
            }
        } else if ("url".equalsIgnoreCase(resultInfo.getMimeTypes().toString())) {
            LumoContent item = items.get(0);
            startActivity(ShareHelper.createTextIntent(item.getUrl().getTitle(), item.getUrl().getUrl()));
        } else if ("folder".equalsIgnoreCase(resultInfo.getMimeTypes().toString())) {
            LumoContent item = items.get(0);
            FolderContent folder = item.getFolder();
            // getFileName is applied twice to the folder path, so the shared text is the name from
            // the result of the first call.
            startActivity(ShareHelper.createTextIntent("分享文件夹", FileDisplayUtils.getFileName(FileDisplayUtils.getFileName(folder.getPath()))));
        } else if ("unknown".equalsIgnoreCase(resultInfo.getMimeTypes().toString())) {
            // A screenshot result can be shared only after setPendingPath has stored a real file
            // path; while it is still "-1" the tap does nothing.
            if (!"-1".equalsIgnoreCase(pendingPath)) {
                startActivity(ShareIntentBuilder.create("分享图片", "图片", new File(pendingPath)));
            }
        }
    }

    /**
     * Saving runs in ShakeSaveTask with shareHelper and handler; it is reached only from outside
     * through startTransferFor.
     */
    private void startTransfer(List<LumoContent> items) {
        new ShakeSaveTask(TransparentActivity.this, items, shareHelper, handler).start();
    }

    /**
     * When NetworkChecker2 reports no network nothing starts, and callback is never run.
     */
    private void downloadList(List<LumoContent> items, boolean isOpen, Runnable callback) {
        if (NetworkChecker2.isNetworkAvailable(this)) {
            new ShakeDownloadTask(TransparentActivity.this, items, isOpen, callback, shareHelper, handler).start();
        }
    }

    /**
     * Rotates the view from 70 degrees about its X axis to flat while lowering it from 50 px
     * above, both over 300 ms. A fresh AnimatorGroup is built per call, so the animatorGroup field
     * is not involved.
     */
    private void animateIn(View view) {
        AnimatorGroup ag = new AnimatorGroup();
        PropertyAnimator pa = PropertyAnimator.ofFloat(view, "rotationX", new float[]{70.0F, 0.0F});
        PropertyAnimator pa1 = PropertyAnimator.ofFloat(view, "translationY", new float[]{-50.0F, 0.0F});
        ag.reset();
        ag.addListener(new AnimationEndAction(this));
        ag.setInterpolator(new AccelerateDecelerateInterpolator());
        ag.setDuration(300L);
        ag.play(pa).with(pa1);
        ag.start();
    }

    @Override
    protected void onDestroy() {
        // Stops and recycles the cloud view and drops the animation references whether or not they
        // were running.
        if (cloudImage != null) {
            cloudImage.stopAnimation();
            cloudImage.recycle();
            cloudImage = null;
        }
        if (flameAnimation != null && flameAnimation.isRunning()) {
            flameAnimation.stop();
            flameAnimation = null;
        } else {
            flameAnimation = null;
        }
        if (cloudAnimation != null && cloudAnimation.isRunning()) {
            cloudAnimation.stop();
            cloudAnimation = null;
        } else {
            cloudAnimation = null;
        }

        // Only a running animatorGroup is cancelled and cleared; a finished one keeps its
        // reference.
        if (animatorGroup.isRunning()) {
            animatorGroup.cancel();
            animatorGroup = null;
        }
        if (shareHelper != null) {
            shareHelper.release();
        }

        // Resources are released before the framework tears the activity down.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the exit animation once and consumes the key. Other keys go to the framework
        // until exiting is set; after that every key is consumed.
        if (!exiting) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exiting = true;
                slideOut(new BackAction(this));
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    /**
     * Moves rootLayout up 40 px and then down to heightPixels - bottomOffset over 300 ms.
     * ExitAnimationEnd receives the callback so the chosen action runs after the exit animation.
     */
    private void slideOut(Runnable callback) {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        PropertyAnimator pa = PropertyAnimator.ofFloat(rootLayout, "translationY",
                new float[]{0.0F, -40.0F, metric.heightPixels - bottomOffset});
        pa.setDuration(300L);
        pa.start();
        // The listener is added after start; the exit action depends on ExitAnimationEnd receiving
        // the end event.
        pa.addListener(new ExitAnimationEnd(this, callback));
    }

    private boolean hasLocalFile() {
        // Reads the saved "file_path" preference, defaulting to "/sdcard/360WiFi/". The result is
        // true only when that path exists on disk.
        String path = PrefsUtil.getString2(TransparentActivity.this, "file_path", "/sdcard/360WiFi/");
        File f = new File(path);
        return f.exists();
    }

    /**
     * From here to the end, static methods let other classes read and change this instance's
     * private fields and call its private methods; each one only forwards to the field or method
     * it names.
     */
    public static String getTag() {
        return TAG;
    }

    public static void setLumoData(TransparentActivity activity, LumoData data) {
        activity.lumoData = data;
    }

    public static LumoData getLumoData(TransparentActivity activity) {
        return activity.lumoData;
    }

    /**
     * Sets the distance kept off the full screen height by slideInLayout and slideOut; it should
     * be set before the first slide for the start position to match.
     */
    public static void setBottomOffset(TransparentActivity activity, int offset) {
        activity.bottomOffset = offset;
    }

    public static int getBottomOffset(TransparentActivity activity) {
        return activity.bottomOffset;
    }

    public static void setTopOffset(TransparentActivity activity, int offset) {
        activity.topOffset = offset;
    }

    public static int getTopOffset(TransparentActivity activity) {
        return activity.topOffset;
    }

    public static void setCloudAnimation(TransparentActivity activity, AnimationDrawable animation) {
        activity.cloudAnimation = animation;
    }

    public static AnimationDrawable getCloudAnimation(TransparentActivity activity) {
        return activity.cloudAnimation;
    }

    public static void setFlameAnimation(TransparentActivity activity, AnimationDrawable animation) {
        activity.flameAnimation = animation;
    }

    public static AnimationDrawable getFlameAnimation(TransparentActivity activity) {
        return activity.flameAnimation;
    }

    public static AnimatorGroup getAnimatorGroup(TransparentActivity activity) {
        return activity.animatorGroup;
    }

    public static CloudImageView getCloudImage(TransparentActivity activity) {
        return activity.cloudImage;
    }

    public static ImageView getPcImage(TransparentActivity activity) {
        return activity.pcImage;
    }

    public static ImageView getAnimImage(TransparentActivity activity) {
        return activity.animImage;
    }

    public static TextView getBottomText(TransparentActivity activity) {
        return activity.bottomText;
    }

    public static ImageView getFlameImage(TransparentActivity activity) {
        return activity.flameImage;
    }

    public static void setToPhoneAvailable(TransparentActivity activity, boolean value) {
        activity.toPhoneAvailable = value;
    }

    public static boolean isToPhoneAvailable(TransparentActivity activity) {
        return activity.toPhoneAvailable;
    }

    public static RelativeLayout getRootLayout(TransparentActivity activity) {
        return activity.rootLayout;
    }

    public static boolean isExiting(TransparentActivity activity) {
        return activity.exiting;
    }

    public static ShareHelper getShareHelper(TransparentActivity activity) {
        return activity.shareHelper;
    }

    public static long getLastUpdateTime(TransparentActivity activity) {
        return activity.lastUpdateTime;
    }

    /**
     * Setting false makes the next onNewIntent refresh regardless of the 10-second window.
     */
    public static void setPageShown(TransparentActivity activity, boolean value) {
        activity.pageShown = value;
    }

    /**
     * A non-null game lets refreshContent draw the game card and onPrimaryAction read its url.
     */
    public static void setGameInfo(TransparentActivity activity, GameInfo game) {
        activity.gameInfo = game;
    }

    public static GameInfo getGameInfo(TransparentActivity activity) {
        return activity.gameInfo;
    }

    /**
     * Any value refreshContent does not handle, including "none", falls through to the lumoData
     * path.
     */
    public static void setEntryMode(TransparentActivity activity, String value) {
        activity.entryMode = value;
    }

    public static String getEntryMode(TransparentActivity activity) {
        return activity.entryMode;
    }

    /**
     * Gives outside code the random-pick parser for a game-list response; it returns null on any
     * error or unexpected shape.
     */
    public static GameInfo parseResponse(TransparentActivity activity, JSONObject root) {
        return activity.parseLumoResponse(root);
    }

    public static Handler getHandler(TransparentActivity activity) {
        return activity.handler;
    }

    /**
     * Outside code calls this once a result or game is available, to replace the placeholder with
     * a card.
     */
    public static void refreshContentFor(TransparentActivity activity) {
        activity.refreshContent();
    }

    public static void setSlideInLayout(TransparentActivity activity, RelativeLayout layoutView) {
        activity.slideInLayout(layoutView);
    }

    public static void openFileViewFor(TransparentActivity activity, List<LumoContent> items) {
        activity.openFileView(items);
    }

    public static void startTransferFor(TransparentActivity activity, List<LumoContent> items) {
        activity.startTransfer(items);
    }

    /**
     * The flag is passed as downloadList's open flag; nothing starts without network.
     */
    public static void downloadListFor(TransparentActivity activity, List<LumoContent> items, boolean sflag, Runnable callback) {
        activity.downloadList(items, sflag, callback);
    }

    public static void slideOutFor(TransparentActivity activity, Runnable callback) {
        activity.slideOut(callback);
    }

    /**
     * Rewrites the header text, installs a fresh bottom label and starts another GameQueryTask.
     */
    public static void setHint(TransparentActivity activity, String msg) {
        activity.showHint(msg);
    }

    /**
     * Lets outside code check the configured download folder before starting a transfer.
     */
    public static boolean checkLocalFile(TransparentActivity activity) {
        return activity.hasLocalFile();
    }
}
