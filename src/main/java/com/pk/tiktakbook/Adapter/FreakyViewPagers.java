package com.pk.tiktakbook.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The sell steps' pager: steps move only by the Next button, so touch swiping is off.
 */
public class FreakyViewPagers extends ViewPager {

    public FreakyViewPagers(Context context) {
        super(context);
    }

    public FreakyViewPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
