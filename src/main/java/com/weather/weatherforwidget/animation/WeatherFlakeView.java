/*
 * Runs a snowfall animation in which every frame advances the scene by one step and then asks for
 * the next frame. Each step rereads the speed and density preferences, moves a shared wind value
 * along a fixed gust curve, adds a new flake every mDensity frames, and moves and draws each
 * flake. Flakes that have left the canvas are then dropped. fromXml stores the host in a static
 * field; openLayout adds the view to it, and closeLayout clears it.
 */
package com.weather.weatherforwidget.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.model.SnowFlake;
import com.weather.weatherforwidget.utils.Constant;
import com.weather.weatherforwidget.utils.ScreenUtil;
import com.weather.weatherforwidget.utils.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class WeatherFlakeView extends RelativeLayout {
    /**
     * The gust curve, which is stepped through at one value per second during a gust and passed to
     * each flake's update as the wind.
     */
    private static final int[] windCurve = new int[]{-1, -3, -5, -6, -6, -7, 1, 2, 3, 5, 5, 6, 7, 7};
    private static Context mContext;
    private static ViewGroup mViewGroup;
    private float bigSnoflakesMaxSpeed = 1.5f;
    private Bitmap flakeImage;
    /**
     * Flakes that are off screen are first gathered in oobFlakes and removed after the loop,
     * because removing them from a HashSet while iterating over it would throw
     * ConcurrentModificationException.
     */
    private Set<SnowFlake> flakes = new HashSet<>();
    private int mDensity;
    private int mSpeedSnow;
    private boolean isOpened = false;
    /**
     * Counts frames since the last flake was added and is reset to 0 each time one is added.
     */
    private int densityPlus = 1;
    private Set<SnowFlake> oobFlakes = new HashSet<>();
    private Random random = new Random();
    private int wind = 0;
    private long lastWindUpdate = System.currentTimeMillis();
    private int windCurveIndex = 0;

    public WeatherFlakeView(Context context) {
        super(context);
        Setup(context);
    }

    public WeatherFlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Setup(context);
    }

    public static WeatherFlakeView fromXml(Context context, ViewGroup viewGroup) {
        WeatherFlakeView weatherFlakeView = (WeatherFlakeView) LayoutInflater.from(context).inflate(R.layout.custom_drawsnowflake, null);
        mContext = context;
        mViewGroup = viewGroup;
        return weatherFlakeView;
    }

    public void openLayout() {
        initData();
        requestLayout();
    }

    private void initData() {
        mViewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void closeLayout() {
        if (mViewGroup.getChildCount() > 0) {
            mViewGroup.removeAllViews();
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        update(canvas);
    }

    private void update(Canvas canvas) {
        try {
            // The speed preference is halved and kept at least 1, so 7 becomes 3 and 1 becomes 0
            // and then 1. This lower bound matters because Random.nextInt requires a positive
            // bound.
            this.mSpeedSnow = SharedPreferencesUtil.getPreferencesInt(mContext, Constant.KEY_SPEED_SNOW_FALL);
            this.mSpeedSnow /= 2;
            if (this.mSpeedSnow <= 0) {
                this.mSpeedSnow = 1;
            }
        } catch (NullPointerException e) {
            this.mSpeedSnow = 100;
            e.printStackTrace();
        }
        try {
            // The density preference becomes a spawn interval: a setting of 40 gives 50 - 20 = 30,
            // so one flake every 30 frames. Any setting of 100 or above is clamped to an interval
            // of 1.
            this.mDensity = SharedPreferencesUtil.getPreferencesInt(mContext, Constant.KEY_DENSITY);
            this.mDensity /= 2;
            this.mDensity = 50 - this.mDensity;
            if (this.mDensity <= 0) {
                this.mDensity = 1;
            }
        } catch (NullPointerException e) {
            // An interval of 0 triggers the mDensity == 0 branch below, which adds a flake on
            // every frame.
            this.mDensity = 0;
            e.printStackTrace();
        }
        long nowTime = System.currentTimeMillis();
        // While the wind is calm, a gust starts after 20 s. Because the index is 0 while calm, the
        // first gust value read is windCurve[1], which is -3.
        if (this.wind == 0) {
            if (nowTime - lastWindUpdate > 20000) {
                lastWindUpdate = nowTime;
                windCurveIndex++;
                this.wind = windCurve[windCurveIndex];
            }
        } else if (nowTime - lastWindUpdate > 1000) {
            lastWindUpdate = nowTime;
            if (windCurveIndex < windCurve.length - 1) {
                windCurveIndex++;
                this.wind = windCurve[windCurveIndex];
            } else {
                this.wind = 0;
                windCurveIndex = 0;
            }
        }
        if (this.densityPlus >= this.mDensity || this.mDensity == 0) {
            // A new flake gets a random x across the width and starts one bitmap width above the
            // top. Its speed is a random whole number from 0 to mSpeedSnow - 1.
            this.flakes.add(new SnowFlake(this.random.nextFloat() * canvas.getWidth(), -this.flakeImage.getWidth(), this.random.nextInt(this.mSpeedSnow), this.flakeImage));
            this.densityPlus = 0;
        }
        for (SnowFlake flake : this.flakes) {
            flake.update(this.wind);
            canvas.drawBitmap(flake.bitmap, flake.x, flake.y, null);
            // Flakes that left the canvas are collected and dropped after the pass
            if (flake.x > canvas.getWidth() || flake.x < -flake.bitmap.getWidth() || flake.y > canvas.getHeight()) {
                this.oobFlakes.add(flake);
            }
        }
        this.flakes.removeAll(this.oobFlakes);
        this.oobFlakes.clear();
        // The counter is incremented after any reset, so a flake added this frame leaves the
        // counter at 1.
        this.densityPlus++;
        invalidate();
    }

    /**
     * Decodes the flake bitmap and chooses bigSnoflakesMaxSpeed from the first value returned by
     * getCameraSize. Each later threshold overrides the earlier ones, so the highest threshold
     * exceeded wins: 650 gives 2.3, and values up to 300 keep the default 1.5.
     */
    private void Setup(Context context) {
        this.flakeImage = BitmapFactory.decodeResource(getResources(), R.drawable.snowflake_s);
        mContext = context;
        if (ScreenUtil.getCameraSize(mContext)[0] > 300) {
            this.bigSnoflakesMaxSpeed = 1.5f;
        }
        if (ScreenUtil.getCameraSize(mContext)[0] > 400) {
            this.bigSnoflakesMaxSpeed = 1.6f;
        }
        if (ScreenUtil.getCameraSize(mContext)[0] > 500) {
            this.bigSnoflakesMaxSpeed = 2.0f;
        }
        if (ScreenUtil.getCameraSize(mContext)[0] > 600) {
            this.bigSnoflakesMaxSpeed = 2.3f;
        }
        if (ScreenUtil.getCameraSize(mContext)[0] > 700) {
            this.bigSnoflakesMaxSpeed = 2.5f;
        }
        if (ScreenUtil.getCameraSize(mContext)[0] > 800) {
            this.bigSnoflakesMaxSpeed = 3.0f;
        }
        setWillNotDraw(false);
    }

    public boolean isOpened() {
        return this.isOpened;
    }

    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }
}
