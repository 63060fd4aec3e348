/*
 * Backs a RecyclerView list of mixed rows: header titles, device records in two layouts, app
 * shortcut rows and placeholders. getItemViewType chooses the row type from each item's class.
 * replaceItems swaps the whole list, and onCreateViewHolder and onBindViewHolder switch on the
 * same five type codes. Device rows hand their record to popup, dialog and seek-bar listeners that
 * call back into this adapter. The limit dialog keeps its working values in the shared uploadLimit
 * and downloadLimit fields; the seek listeners overwrite them, and LimitConfirmCallback compares
 * them with the record on confirm.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.Circle;
import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB2;

import java.util.ArrayList;

public class DeviceListAdapter extends ItemAdapterBase {
    final WifiMgrFragment fragment;
    /**
     * These hold the type codes 0 to 4. onCreateViewHolder and onBindViewHolder switch on the
     * literal numbers, so these values must stay equal to those case labels.
     */
    private final int typeHeader;
    private final int typeLimitItem;
    private final int typeDeviceItem;
    private final int typeAppItem;
    private final int typeEmpty;

    /**
     * Working limits of the open limit dialog, seeded by showLimitDialog. -1 means no limit; any
     * other value is the shown speed times 1024, so a label of 100 is stored as 102400.
     */
    int uploadLimit = -1;
    int downloadLimit = -1;
    /**
     * maxProgress is both the seek bar maximum and the speed at the full bar, and maxSpeed is the
     * speed at the midpoint. The lower half of the bar therefore spans speeds 0 to 200 and the
     * upper half 200 to 1024.
     */
    int maxProgress = 1024;
    int maxSpeed = 200;
    Context context;
    /**
     * Circle colors for rows without a matching drawable, picked by position modulo 6. The two
     * values alternate, so neighbouring rows differ.
     */
    private int[] progressColors = new int[]{0xff7071e8, 0xff7f85d8, 0xff7071e8, 0xff7f85d8, 0xff7071e8, 0xff7f85d8};
    private int[] grayColors = new int[]{0xffcccccc};
    private ArrayList items;

    public DeviceListAdapter(WifiMgrFragment fragment, Context context, WifiMgrDataObserver observer) {
        this.fragment = fragment;
        this.typeHeader = 0;
        this.typeLimitItem = 1;
        this.typeDeviceItem = 2;
        this.typeAppItem = 3;
        this.typeEmpty = 4;
        this.context = context;
        this.items = new ArrayList();
    }


    /**
     * Copies the given elements into the adapter's own list, so later structural changes to the
     * caller's list are not seen, then redraws every row.
     */
    public void replaceItems(ArrayList list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Builds the holder for a type returned by getItemViewType; a code outside 0 to 4 returns
     * null.
     */
    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder2 holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_header_title_item, parent, false);
                holder = new TitleViewHolder(this, view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_devicelimiter, parent, false);
                holder = new ItemHolder(this, view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_userdevice_item, parent, false);
                holder = new UserViewHolder(this, view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder_item, parent, false);
                holder = new EmptyViewHolder(this, view);
                break;
            // App rows are built in code on the adapter's context, with no layout to inflate.
            case 3:
                holder = new AppViewHolder(this, new CommonListRowB2(context));
                break;
        }

        return holder;
    }

    /**
     * Casts the item by the same type code that getItemViewType derives. Placeholder rows, type 4,
     * get no binding.
     */
    @Override
    public void onBindViewHolder(ViewHolder2 viewHolder, final int position) {
        Object item = getItem(position);
        switch (getItemViewType(position)) {
            case 0:
                ((TitleViewHolder) viewHolder).title.setText(((ValueHolder) item).getValue());
                break;
            case 1:
                ItemHolder itemHolder = (ItemHolder) viewHolder;
                this.bindDeviceIcon((TransferRecord) item, itemHolder.icon, itemHolder.circle, position);
                this.bindLimitRow(itemHolder, (TransferRecord) item);
                break;
            case 2:
                UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
                this.bindDeviceRow(userViewHolder, (TransferRecord) item);
                this.bindDeviceIcon((TransferRecord) item, userViewHolder.icon, userViewHolder.circle, position);
                break;
            case 3:
                ItemDescriptor descriptor = (ItemDescriptor) item;
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                // AppClickListener reads the target class from the clicked view's tag, so the
                // descriptor must be set here.
                appViewHolder.row.setTag(descriptor);
                appViewHolder.row.setUILeftImageResource(descriptor.getIconRes());
                appViewHolder.row.setUIFirstLineText(descriptor.getTitle());
                appViewHolder.row.setUISecondLineText(descriptor.getSubtitle());
                break;
        }

    }

    /**
     * Checks run in this order: ItemDescriptor gives 3, ValueHolder 0, TransferRecord 2 or 1, and
     * DividerItem or any other object 4.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.getItem(position);
        int type = 4;
        if (item instanceof ItemDescriptor) {
            type = this.typeAppItem;
        } else if (item instanceof ValueHolder) {
            type = this.typeHeader;
        } else if (item instanceof TransferRecord) {
            type = ((TransferRecord) item).showNotification ? this.typeDeviceItem : this.typeLimitItem;
        } else if (item instanceof DividerItem) {
            type = 4;
        }


        return type;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The tapped view's tag must be the TransferRecord that bindLimitRow put on the action button.
     * In the popup, entry 0 leads to blacklisting and entry 1 to the limit dialog.
     */
    void showSpeedMenu(View v) {
        TransferRecord record = (TransferRecord) v.getTag();
        StyledPopupWindow popupWindow = new StyledPopupWindow(this.context, new String[]{this.fragment.getString(R.string.wifi_menu_btn_1), this.fragment.getString(R.string.wifi_menu_btn_2)});
        popupWindow.setAnimationStyle(R.style.loading_dialog);
        popupWindow.setOnItemClickListener(new PopupItemClickListener(this, v, record));
        popupWindow.setPopupWidth(CommonUtils.dp2px(this.context, 100.0F));
        popupWindow.setShowCheck(false);
        popupWindow.setTextSize(this.fragment.getResources().getDimension(R.dimen.wifi_settings_text_size2));
        popupWindow.setOnDismissListener(new SpeedMenuDismissListener(this));
        // Shifts the popup left by 0.8 times the icon size dimension and up by 12 dp; a 40 px icon
        // gives an x offset of -32.
        popupWindow.showAsDropDown(v, (int) (-0.8D * (double) this.fragment.getResources().getDimensionPixelOffset(R.dimen.wifi_setting_icon_size)), -ViewUtils.dpToPx(this.context, 12.0F));
    }

    /**
     * Fills a limit-layout row: title, subtitle with speed and time, and the action icon. A count
     * of 1 gets the removed icon. Any other count gets the adjust icon, and a tinted speed prefix
     * when a limit is set.
     */
    private void bindLimitRow(ItemHolder holder, TransferRecord record) {
        holder.title.setText(record.pendingAction);
        String formatted = this.formatHourMinute(record.time);
        holder.actionButton.setTag(record);
        String subText;
        if (record.count == 1) {
            holder.actionButton.setImageResource(R.drawable.limit_removed);
            // When the wifi feature's ratelimit value is 0, only the time text is shown; otherwise
            // the subtitle also shows the speed, computed as percent plus speed.
            if (WatchServiceMgr.getInstance().getLumo().features("wifi").values.get("ratelimit").intValue() == 0) {
                holder.subtitle.setText(this.fragment.getString(R.string.wifi_deleted_time, new Object[]{formatted}));
            } else {
                WifiMgrFragment.applyCompoundDrawable(this.fragment, holder.subtitle, -1, 0);
                String speed = FileUtils.formatSpeed(record.percent + record.speed);
                subText = String.format("%s   %s", speed, this.fragment.getString(R.string.wifi_deleted_time, new Object[]{formatted}));
                holder.subtitle.setText(subText);
            }
        } else {
            holder.actionButton.setImageResource(R.drawable.limit_adjust);
            String speed;
            if (WatchServiceMgr.getInstance().getLumo().features("wifi").values.get("ratelimit").intValue() == 0) {
                holder.subtitle.setText(this.fragment.getString(R.string.wifi_deleted_time, new Object[]{formatted}));
            } else {
                // index and size are the upload and download limits, -1 meaning none as in
                // showLimitDialog. If either limit is set, the row gets the speed_point drawable
                // and the colored prefix.
                if (record.index != -1 || record.size != -1) {
                    String sub = this.fragment.getString(R.string.wifi_config_speed) + FileUtils.formatSpeed(record.percent + record.speed) + "       " + this.fragment.getString(R.string.wifi_deleted_time, new Object[]{formatted});
                    SpannableString spannableString = new SpannableString(sub);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7F85D8"));
                    // The color runs from the start of sub to the first occurrence of the
                    // wifi_normal_speed_tail string, so that text must appear in the assembled
                    // subtitle.
                    spannableString.setSpan(foregroundColorSpan, 0, sub.indexOf(this.fragment.getString(R.string.wifi_normal_speed_tail)), 17);
                    WifiMgrFragment.applyCompoundDrawable(this.fragment, holder.subtitle, R.drawable.speed_point, 0);
                    holder.subtitle.setText(spannableString);
                } else {
                    WifiMgrFragment.applyCompoundDrawable(this.fragment, holder.subtitle, -1, 0);
                    speed = FileUtils.formatSpeed(record.percent + record.speed);
                    subText = String.format("%s   %s", speed, this.fragment.getString(R.string.wifi_deleted_time, new Object[]{formatted}));
                    holder.subtitle.setText(subText);
                }
            }
        }

    }

    /**
     * Uses a bundled drawable named after the record when one exists and hides the circle.
     * Otherwise it shows the computer icon over a visible colored circle.
     */
    private void bindDeviceIcon(TransferRecord record, ImageView icon, Circle circle, int position) {
        int resID = -1;
        String rawName = record.name;
        boolean defined = false;
        int id;
        // Names like "..IDI_XXX" map to a bundled "device_xxx" drawable
        if (!TextUtils.isEmpty(rawName) && rawName.contains("IDI_")) {
            rawName = rawName.substring(rawName.indexOf("IDI_") + 4, rawName.length()).toLowerCase();
            if (!TextUtils.isEmpty(rawName)) {
                // Every '2' is removed after cutting and lowercasing; a name ending in IDI_PAD2
                // looks up device_pad.
                rawName = rawName.replace("2", "");
                id = this.context.getResources().getIdentifier("device_" + rawName, "drawable", this.context.getPackageName());
                // getIdentifier returns 0 when no such drawable exists, which leaves the fallback
                // icon in place.
                if (id != 0) {
                    resID = id;
                    defined = true;
                }
            }
        }

        if (defined) {
            icon.setImageResource(resID);
            circle.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.drawable.ic_device_computer);
            circle.setVisibility(View.VISIBLE);
            // Device-layout rows use the gray color. Limit rows take progressColors[position % 6],
            // so position 7 uses index 1.
            id = record.showNotification ? this.grayColors[0] : this.progressColors[position % this.progressColors.length];
            circle.setCircleColor(id);
        }

    }

    /**
     * Shows the title and the targetPath formatted into app_ip. It also tags the button with the
     * record for RemoveClickListener.
     */
    private void bindDeviceRow(UserViewHolder holder, TransferRecord record) {
        holder.title.setText(record.pendingAction);
        holder.subtitle.setText(this.fragment.getString(R.string.app_ip, new Object[]{record.targetPath}));
        holder.actionButton.setTag(record);
    }

    /**
     * Treats time as seconds and splits it into whole hours and leftover minutes, dropping the
     * seconds. For example, 3725 gives hour 1 and minute 2, printed as two-digit fields. Hours are
     * not capped at 24.
     */
    @SuppressLint({"DefaultLocale"})
    private String formatHourMinute(long time) {
        long hour = time / 60L / 60L;
        long minute = (time - hour * 60L * 60L) / 60L;
        return String.format("%02d小时%02d分钟", hour, minute);
    }

    /**
     * Seeds uploadLimit and downloadLimit from the record and sets each seek bar to match. It then
     * attaches the listeners that rewrite those fields. OK runs LimitConfirmCallback, which sends
     * the limits only if either differs from the record.
     */
    void showLimitDialog(View anchor, TransferRecord record) {
        View dialogContent = View.inflate(this.context, R.layout.dialog_limit_transfer, null);
        TextView speedUplimit = (TextView) dialogContent.findViewById(R.id.speed_uplimit);
        TextView speedDownLimit = (TextView) dialogContent.findViewById(R.id.speed_downlimit);
        TextView tvUplimit = (TextView) dialogContent.findViewById(R.id.tv_uplimit);
        TextView tvDownlimit = (TextView) dialogContent.findViewById(R.id.tv_downlimit);
        SeekBar sbUplimit = (SeekBar) dialogContent.findViewById(R.id.upload_seekbar);
        SeekBar sbDownlimit = (SeekBar) dialogContent.findViewById(R.id.download_seekbar);
        sbUplimit.setMax(this.maxProgress);
        sbDownlimit.setMax(this.maxProgress);
        this.uploadLimit = record.index;
        this.downloadLimit = record.size;
        if (record.index != -1) {
            // A limit shows as unlimited when limit/1024 is 1010 or more, which matches the
            // listeners' snap zone above maxProgress - 15. It also shows as unlimited when the
            // limit is exactly 0.
            if (this.uploadLimit / 1024 - this.maxProgress > 0 || this.maxProgress - this.uploadLimit / 1024 < 15 || this.uploadLimit == 0) {
                this.setUnlimitedProgress(speedUplimit, tvUplimit, sbUplimit);
            } else {
                this.setLimitProgress(speedUplimit, tvUplimit, sbUplimit, this.uploadLimit);
            }
        } else {
            this.setUnlimitedProgress(speedUplimit, tvUplimit, sbUplimit);
        }


        if (record.size != -1) {
            if (this.downloadLimit / 1024 - this.maxProgress > 0 || this.maxProgress - this.downloadLimit / 1024 < 15 || this.downloadLimit == 0) {
                this.setUnlimitedProgress(speedDownLimit, tvDownlimit, sbDownlimit);
            } else {
                this.setLimitProgress(speedDownLimit, tvDownlimit, sbDownlimit, this.downloadLimit);
            }
        } else {
            this.setUnlimitedProgress(speedDownLimit, tvDownlimit, sbDownlimit);
        }

        // Listeners are attached only after the initial progress is set, so that setup does not
        // trigger their label updates.
        sbUplimit.setOnSeekBarChangeListener(new UploadSeekListener(this, speedUplimit, tvUplimit));
        sbDownlimit.setOnSeekBarChangeListener(new DownloadSeekListener(this, speedDownLimit, tvDownlimit));
        DialogHelper.showViewDialog(this.context, anchor, DialogHelper.LIGHT_THEME, this.fragment.getString(R.string.wifi_setting_dialog_title), dialogContent, this.fragment.getString(R.string.wifi_setting_dialog_ok), new LimitConfirmCallback(this, record));
    }

    /**
     * Inverts the listeners' two linear halves to place the bar and shows limit/1024 as the speed.
     * Any limit up to 1024 shows a speed of 1.
     */
    private void setLimitProgress(TextView textView, TextView tvtext, SeekBar seekBar, int limit) {
        if (limit <= 1024) {
            textView.setText(FileUtils.formatSpeedCompact(1.0F));
            seekBar.setProgress(this.maxSpeed * limit * 2 / 1024 / this.maxProgress);
        } else {
            textView.setText(String.format("%s", FileUtils.formatSpeedCompact(limit / 1024)));
            if (limit / 1024 <= this.maxSpeed) {
                // Lower half: 102400 gives 1024*102400/2/1024/200 = 256, and the listener maps 256
                // back to a speed of 100.
                seekBar.setProgress(this.maxProgress * limit / 2 / 1024 / 200);
            } else {
                // Upper half: 612*1024 gives 512 + 1024*412/2/824 = 768, the point that
                // calculateProgress maps back to 612.
                seekBar.setProgress(this.maxProgress / 2 + this.maxProgress * (limit / 1024 - this.maxSpeed) / 2 / (this.maxProgress - this.maxSpeed));
            }
        }

        // A set limit gives the speed text wifi_btn_disable and the other label wifi_ui_standard;
        // setUnlimitedProgress swaps the pair.
        textView.setTextColor(this.fragment.getResources().getColor(R.color.wifi_btn_disable));
        tvtext.setTextColor(this.fragment.getResources().getColor(R.color.wifi_ui_standard));
    }

    private void setUnlimitedProgress(TextView textView, TextView tvtext, SeekBar seekBar) {
        seekBar.setProgress(this.maxProgress);
        textView.setText("不限");
        textView.setTextColor(this.fragment.getResources().getColor(R.color.wifi_ui_standard));
        tvtext.setTextColor(this.fragment.getResources().getColor(R.color.wifi_btn_disable));
    }

    // Speed for a seek bar position in the upper half of the bar
    int calculateProgress(int maxSpeed, int progress, int progressMax) {
        // With maxSpeed 200 and progressMax 1024, progress 512 gives 200, which continues the
        // lower half. Progress 768 gives 200 + 824*256/512 = 612.
        int progress1 = maxSpeed;
        // Integer division truncates: progress 513 gives 200 + 824/512 = 201, and the full bar,
        // 1024, gives 1024.
        progress1 += (progressMax - maxSpeed) * (progress - progressMax / 2) / (progressMax / 2);
        return progress1;
    }
}
