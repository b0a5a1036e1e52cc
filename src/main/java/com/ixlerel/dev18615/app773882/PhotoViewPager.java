/*
 * Extends ViewPager with both standard constructors, so it can be built in code or inflated from
 * layout XML, and adds a package-visible touchTarget view field.
 */
package com.ixlerel.dev18615.app773882;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {

    View touchTarget;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
