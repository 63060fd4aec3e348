package com.qihoo.cleandroid.sdk.i;

import java.util.List;

/** Sends a feedback message with optional log files to the feedback server. */
public interface IFeedback {
    /** Returns 0 when the server accepted it. */
    int commitFeedback(int code, String title, String content, boolean isForceVisable, List files);
}
