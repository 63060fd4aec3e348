package com.qihoo360.mobilesafe.opti.utils;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * The app's usage-statistics facade over QHStatAgent: each call records one function event.
 */
public class QDASUtils {

    /** The app's function events; value is the event id sent to the statistics SDK. */
    public enum FUNC_LIST {
        SHOW_NET_OPTI("show_net_opti"),
        SHOW_CONNECT_WIFI("show_connect_wifi"),
        SHOW_NO_DEVICE("show_no_device"),
        SHOW_TO_CONNECT("show_to_connect"),
        CLICK_NET_OPTI("click_net_opti"),
        Click_CONNECT_WIFI("click_connect_wifi"),
        CLICK_TO_CONNECT("click_to_connect"),
        CLICK_BACKUP_FILE("click_backup_file"),
        CLICK_BACKUP_PHOTO("click_backup_photo"),
        CLICK_BACKUP_MUSIC("click_backup_music"),
        CLICK_BACKUP_VIDEO("click_backup_video"),
        CLICK_BACKUP_DOC("click_backup_doc"),
        CLICK_BACKUP_FRAGMENT("click_backup_fragment"),
        CLICK_PCMGR_FRAGMENT("click_pcmgr_fragment"),
        CLICK_SPEED_TEST("click_speed_test"),
        CLICK_MY_COMPUTER("click_my_computer"),
        CLICK_TRANSFER_FAST("click_transfer_fast"),
        USE_TRANSFER_FAST("use_transfer_fast"),
        CLICK_ADD_BLACK("click_add_black"),
        CLICK_LIMIT_SPEED("click_limit_speed"),
        CLICK_MOUSE("click_mouse"),
        CLICK_PPT("click_ppt"),
        CLICK_ADJUST_VOLUME("click_adjust_volume"),
        CLICK_POWER_OFF("click_power_off"),
        CLICK_CATCH_SCREEN("click_catch_screen");

        public final String value;

        FUNC_LIST(String value) {
            this.value = value;
        }
    }

    /** Starts the statistics agent for this process. */
    public static void init(Context context) {
        QHStatAgent.init(context);
    }

    /** Records that a screen part was shown or a function was used. */
    public static void report(Context context, String eventId) {
        QHStatAgent.onEvent(context, eventId);
    }
}
