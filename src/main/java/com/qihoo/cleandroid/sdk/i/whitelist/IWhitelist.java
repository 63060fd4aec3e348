package com.qihoo.cleandroid.sdk.i.whitelist;

import java.util.List;

/** The process-clean whitelist. */
public interface IWhitelist {
    /** The packages on it (WhitelistInfo). */
    List getWhitelist();

    void add(WhitelistInfo info);

    void remove(WhitelistInfo info);

    void clear();
}
