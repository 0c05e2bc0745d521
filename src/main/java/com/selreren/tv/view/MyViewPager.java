/*
 * Lets callers stop page swiping through setIsScroll while keeping the rest of the ViewPager's
 * behaviour.
 */
package com.selreren.tv.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off.
 */
public class MyViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until swiping is turned off.
     */
    private boolean isScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isScroll is false, both interception and touch handling return false without
        // calling super, so drags never reach the paging logic; pages can still be changed in
        // code.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
