package com.qihoo360.mobilesafe.opti.receiver;

import android.content.Context;
import android.content.Intent;

/** Carries a command intent from another process into the main (UI) process. */
public class UiCommandReceiver extends CommandReceiver {

    /** Action of the wrapping broadcast. */
    public static final String ACTION = "com.qihoo.wifi.action.UI_COMMAND";

    public UiCommandReceiver() {
        super(ACTION);
    }

    /** Sends the command to the receiver registered in the other process. */
    public static void sendCommand(Context context, Intent command) {
        send(context, ACTION, command);
    }
}
