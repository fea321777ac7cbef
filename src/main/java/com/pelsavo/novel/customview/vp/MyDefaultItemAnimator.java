package com.pelsavo.novel.customview.vp;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the change cross-fade, so refreshed rows do not flash.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {
    public MyDefaultItemAnimator() {
        // Add, remove and move animations are kept.
        setSupportsChangeAnimations(false);
    }
}
