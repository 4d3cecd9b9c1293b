/*
 * Stand-in for the ad service's banner size (com.google.android.gms.ads.AdSize); g is the size
 * the screens ask for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();
}
