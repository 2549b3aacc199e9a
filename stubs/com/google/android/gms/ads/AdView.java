// Stand-in for the Google Mobile Ads SDK's banner view: there is no ad server, so it is a plain
// view of the banner's height that turns one solid colour once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import c.a.b.a.a.d;
import c.a.b.a.a.e;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(e size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads a banner. */
    public void a(d request) {
        setBackgroundColor(Color.LTGRAY);
    }

    /** Destroys the banner. */
    public void a() {
    }

    /** Pauses the banner. */
    public void b() {
    }

    /** Resumes the banner. */
    public void c() {
    }
}
