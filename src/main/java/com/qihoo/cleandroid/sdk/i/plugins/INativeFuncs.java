package com.qihoo.cleandroid.sdk.i.plugins;

/** Native functions of the clean engine (cloud-rule store, file snapshots, device info), as NativeFuncsImpl provides them. */
public interface INativeFuncs {
    void setCustomLibPath(String customLibPath);

    boolean tryLoadNativeLib();

    boolean nativeLibLoaded();

    byte[] native_f16(String s, int i);

    byte[] native_f17(String s);

    boolean native_f18(String s);

    long native_f19(String s);

    int native_f25(int i);

    String native_f26(long l);

    String native_f27(long l);

    int native_f28(String s, int i);

    int native_f29(String s, int i);

    int native_f30(String s1, String s2);

    int native_f31(String s, boolean b);

    byte[] native_f10000(byte[] b, int i1, int i2, boolean b1);

    byte[] native_f10001(byte[] b1, int i1, int i2, int i3, boolean b);

    int native_f20001(String s);

    void native_f20002(int i);

    boolean native_f20003(String s, byte[] b);

    boolean native_f20004(int i, String s);

    byte[] native_f20005(int i, byte[] b);

    byte[] native_f20006(int i, String s);

    byte[] native_f20007(int i);

    byte[] native_f20008(int i1, int i2);

    byte[] native_f20009(int i);

    byte[] native_f20010(int i, String s);

    long native_f20011(int i);

    void native_f20012(int i);

    long native_f20013(int i);

    void native_f20014(int i, byte[] b);

    void native_f20015(int i1, int i2, byte[] b);

    void native_f20016(int i, String s, byte[] b);

    void native_f20017(int i);

    void native_f20018(int i);

    boolean native_f20019(int i);

    boolean native_f30001(byte[] b);
}
