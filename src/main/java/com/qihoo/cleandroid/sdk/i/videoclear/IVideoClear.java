package com.qihoo.cleandroid.sdk.i.videoclear;

import java.util.List;

/** The video clean: find videos on the storage, group them, delete chosen ones. */
public interface IVideoClear {

    /** Deletes files the app itself may not delete (a host with more rights). */
    interface ISystemDelete {
        boolean deleteFile(String path);
    }

    int startScan(ICallbackVideoScan callback);

    /** The groups (VideoCategory) of the last scan. */
    List getVideoList();

    void stopScan();

    boolean isScanning();

    /** Deletes the given videos (VideoInfo). */
    int clearVideos(List videos, ICallbackVideoClear callback);

    void setSystemDelete(ISystemDelete systemDelete);

    void release();
}
