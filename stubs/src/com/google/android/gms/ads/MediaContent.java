// Stand-in for Google Mobile Ads' MediaContent: the main image of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class MediaContent {
    public Drawable getMainImage() {
        return new ColorDrawable(0xFF3F51B5);
    }
}
