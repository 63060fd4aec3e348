package com.qihoo.cleandroid.sdk.i.cloudquery;

import java.util.List;

/** Asks the clean-query server about folders and stores the answers in the rule store. */
public interface ICloudQuery {
    /** Queries the given folders; returns how many answers were stored (negative on failure). */
    int scanPaths(List paths);

    /** Refreshes the stored rules from the server. */
    int refreshCloudData();
}
