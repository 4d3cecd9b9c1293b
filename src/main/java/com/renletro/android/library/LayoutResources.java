/*
 * Layout resource ids set in a static block, so they are read at run time rather than inlined into
 * callers.
 */
package com.renletro.android.library;

/**
 * Layout resource identifiers.
 */
public final class LayoutResources{
    public static final int timezonerow;
    public static final int timezonesearch;

    static {
        timezonerow = 0x7f030008;
        timezonesearch = 0x7f030009;
    }
}
