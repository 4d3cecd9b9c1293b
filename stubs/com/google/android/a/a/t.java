/*
 * Stand-in for the market licence library's policy under its obfuscated name. The licence
 * server's stand-in refuses every check, so the policy has nothing to decide.
 */
package com.google.android.a.a;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;

public class t {
    public t(Context context, AESObfuscator obfuscator) {
    }
}
