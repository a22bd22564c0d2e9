/*
 * A BottomNavigationView that only forwards the three standard view constructors to its parent and
 * adds no behaviour. Layout inflation can therefore create it through the two-argument
 * constructor, with or without a style attribute.
 */
package com.mitarel.myhormuud.dashboard.bnindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom navigation (nav_view) of frg_dashboard, which DashboardFragment drives like its other
 * BottomNavigationView.
 */
public class ListenableBottomNavigationView extends BottomNavigationView {

    public ListenableBottomNavigationView(Context context) {
        super(context);
    }

    public ListenableBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
