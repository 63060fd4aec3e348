package com.qihoo.cleandroid.sdk.i.processclear;

/** Memory figures of the device, to show what a process clean freed. */
public interface IProcessInfo {
    /** Free memory in bytes. */
    long getAvailableMemory();

    /** Total memory in bytes. */
    long getTotalMemory();
}
