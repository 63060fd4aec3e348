package com.qihoo.cleandroid.sdk;

/** Totals of a scan's result. */
public class ResultSummaryInfo {
    public long size;
    public long count;
    public long selectedSize;
    public long selectedCount;
}
