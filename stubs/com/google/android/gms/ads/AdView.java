/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView): a plain empty
 * view that requests and shows no ad, so the screens that add a banner still work.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
