package com.ixlerel.dev18615.app773882;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a {

    @Override
    public final void a(f_2 builder) {
        // ARGB_8888 uses 4 bytes per pixel and keeps alpha and full colour.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
