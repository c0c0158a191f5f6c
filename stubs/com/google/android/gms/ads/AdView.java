// Stand-in for the ad SDK's banner view, which no registry here serves: there is no ad server, so
// a loaded banner is a plain grey strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFBDBDBD);
    }
}
