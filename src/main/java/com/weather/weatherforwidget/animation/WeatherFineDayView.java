/*
 * Shows a sun image that rotates using the sunshine animation resource. fromXml inflates the view
 * and stores the host in a static field. openLayout adds the view to the host and only then looks
 * up the sun image and attaches the animation to it, so the rotation is set up when the view is
 * opened, not when it is inflated. closeLayout clears every child of the host.
 */
package com.weather.weatherforwidget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weather.weatherforwidget.R;

public class WeatherFineDayView extends RelativeLayout {
    private static Context mContext;
    private static ViewGroup mViewGroup;
    /**
     * The animation and image are static, so the most recently opened instance overwrites them for
     * all instances.
     */
    private static Animation sunRotate;
    private static ImageView sunshine;
    private boolean isOpened = false;

    public WeatherFineDayView(Context context) {
        super(context);
        mContext = context;
        setWillNotDraw(false);
    }

    public WeatherFineDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWillNotDraw(false);
    }

    /**
     * This must be called before openLayout, since initData relies on the static host and context
     * set here.
     */
    public static WeatherFineDayView fromXml(Context context, ViewGroup viewGroup) {
        WeatherFineDayView weatherFineDayView = (WeatherFineDayView) LayoutInflater.from(context).inflate(R.layout.custom_drawfineday, null);
        mContext = context;
        mViewGroup = viewGroup;
        return weatherFineDayView;
    }

    public void openLayout() {
        initData();
        requestLayout();
    }

    private void initData() {
        // The view is added with no explicit size, unlike the other weather views, which pass
        // MATCH_PARENT for both dimensions.
        mViewGroup.addView(this);
        // This runs after addView, and the static context it uses is the one stored by fromXml.
        Setup(mContext, this);
    }

    public void closeLayout() {
        if (mViewGroup.getChildCount() > 0) {
            mViewGroup.removeAllViews();
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public boolean isOpened() {
        return this.isOpened;
    }

    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }

    /**
     * Finds the sun image inside the given view, loads the rotation animation, and attaches the
     * animation to the image.
     */
    private static void Setup(Context context, WeatherFineDayView weatherFineDayView) {
        sunshine = (ImageView) weatherFineDayView.findViewById(R.id.sun_rotate);
        sunRotate = AnimationUtils.loadAnimation(context, R.anim.sunshine);
        sunshine.setAnimation(sunRotate);
    }
}
