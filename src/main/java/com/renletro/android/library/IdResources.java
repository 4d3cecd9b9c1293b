/*
 * The ids are assigned in a static block, so they are not compile-time constants: other classes
 * read them at run time and cannot use them as switch labels.
 */
package com.renletro.android.library;

/**
 * View id resource identifiers, pinned in res/values/public.xml.
 */
public final class IdResources{
    public static final int txtsearch;
    public static final int txt1;
    public static final int txt2;
    public static final int txt3;
    public static final int txt4;

    static {
        txtsearch = 0x7f080001;
        txt1 = 0x7f080002;
        txt2 = 0x7f080003;
        txt3 = 0x7f080004;
        txt4 = 0x7f080005;
    }
}
