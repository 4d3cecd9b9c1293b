/*
 * Bundles the objects one instance works with: a context, an au size value, a string, an le
 * callback, and an ni built around an op that wraps this object. The remaining public fields start
 * at their defaults and are open for other code to read and set.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.view.View;

import java.util.HashSet;
import java.util.List;

@hh
class ok
{
    public final Context c;
    public final ni d;
    public final le e;
    public au i;
    public final String b;
    public final oj a;
    public kg g;
    public kg h;
    public ay f;
    public int w = 0;
    public boolean x = false;
    public boolean y = false;
    public List s;
    public ck p;
    public cl q;
    public jy l;
    public jw j;
    public jx k;
    public bh m;
    public gz n;
    public gr o;
    public by r;
    public ke u = null;
    public View v = null;
    private HashSet z = null;
    public gm t;
    
    public HashSet a()
    {
        return z;
    }
    
    public void a(final HashSet z)
    {
        this.z = z;
    }
    
    public ok(final Context context, final au adSize, final String adUnitId, final le callback) {
        // When adSize.f is true, no oj is made and a stays null, so any reader of a must allow for
        // null.
        if (adSize.f) {
            this.a = null;
        }
        else {
            (this.a = new oj(context)).setMinimumWidth(adSize.h_2);
            this.a.setMinimumHeight(adSize.e);
            this.a.setVisibility(4);
        }
        this.i = adSize;
        this.b = adUnitId;
        this.c = context;
        this.e = callback;
        this.d = new ni(new op(this));
    }
}
