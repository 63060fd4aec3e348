package com.qihoo.cleandroid.sdk.i;

/** The clean engine's entry object: hands out its job interfaces and holds its options. */
public interface IClearModule {
    /** A working object for the named job interface, or null for an unknown one. */
    Object getInterface(Class iface);

    void setInterface(Object object);

    void setOption(String key, String value);

    String getOption(String key);

    String getSDKVersionName();
}
