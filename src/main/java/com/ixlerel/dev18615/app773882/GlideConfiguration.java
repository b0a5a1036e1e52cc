/*
 * Glide module that makes decoded images prefer ARGB_8888 bitmaps and adds no extra components.
 */
package com.ixlerel.dev18615.app773882;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Each pixel takes four bytes, so a 1000x1000 image needs about 4 MB, twice an RGB_565
        // decode.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
