/*
 * Stand-ins for the ad library's internal types that ok.java names, so that it compiles
 * unchanged. hh is an annotation, oj a view, au the ad size (f: full width, h_2: width,
 * e: height), ni takes an op and op takes an ok; the rest carry nothing.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.view.View;

@interface hh {
}

class oj extends View {
    oj(Context context) {
        super(context);
    }
}

class au {
    boolean f;
    int h_2;
    int e;
}

class op {
    final ok owner;

    op(ok owner) {
        this.owner = owner;
    }
}

class ni {
    final op listener;

    ni(op listener) {
        this.listener = listener;
    }
}

class le {
}

class kg {
}

class ay {
}

class ck {
}

class cl {
}

class jy {
}

class jw {
}

class jx {
}

class bh {
}

class gz {
}

class gr {
}

class by {
}

class ke {
}

class gm {
}
