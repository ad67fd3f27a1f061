/*
 * Draws two cloud bitmaps that drift from left to right, each on its own track, in a redraw loop
 * the view keeps running itself. fromXml inflates the view and stores the host container in a
 * static field. openLayout then adds the view to that host, and closeLayout clears the host.
 * Because the context and host are static, the latest fromXml call decides the host for every
 * instance.
 */
package com.weather.weatherforwidget.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weather.weatherforwidget.R;

public class WeatherCloudDayView extends RelativeLayout {
    /**
     * The starting x of the first cloud; being negative, it begins off the left edge.
     */
    public static final float MINX = -400.0f;
    private static Context mContext;
    private static ViewGroup mViewGroup;
    private Bitmap cloud1 = BitmapFactory.decodeResource(getResources(), R.drawable.cloudy_day_cloud2);
    private Bitmap cloud2 = BitmapFactory.decodeResource(getResources(), R.drawable.cloudy_day_cloud1);
    private boolean isOpened = false;
    private Paint paint = new Paint();
    private float x = MINX;
    /**
     * The second cloud starts further left, so the two clouds enter the screen at different times.
     */
    private float x2 = -500.0f;
    private float y = 0.0f;

    public WeatherCloudDayView(Context context) {
        super(context);
        mContext = context;
        // Without this a layout skips onDraw, and the clouds would never be painted.
        setWillNotDraw(false);
    }

    public WeatherCloudDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWillNotDraw(false);
    }

    /**
     * This must be called before openLayout or closeLayout, since both use the host it stores.
     */
    public static WeatherCloudDayView fromXml(Context context, ViewGroup viewGroup) {
        WeatherCloudDayView weatherCloudDayView = (WeatherCloudDayView) LayoutInflater.from(context).inflate(R.layout.custom_drawcloud, null);
        mContext = context;
        mViewGroup = viewGroup;
        return weatherCloudDayView;
    }

    public void openLayout() {
        initData();
        requestLayout();
    }

    private void initData() {
        mViewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void closeLayout() {
        // This clears every child of the host, not only this view.
        if (mViewGroup.getChildCount() > 0) {
            mViewGroup.removeAllViews();
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame draws both clouds at their current x, and then each draw call moves its own x
        // forward.
        drawCloud(this.x, this.y, canvas);
        drawCloud2(this.x2, this.y, canvas);
    }

    private void drawCloud(float x, float y, Canvas canvas) {
        canvas.drawBitmap(this.cloud1, x, y, this.paint);
        // x gains 0.4 per frame until it reaches the canvas width, then goes back to MINX. On a
        // 1080-wide canvas one pass takes (1080 + 400) / 0.4 = 3700 frames.
        if (this.x < canvas.getWidth()) {
            this.x = (float) (this.x + 0.4);
        } else {
            this.x = MINX;
        }
        // Invalidating from within onDraw asks for the next frame, which keeps the drift going for
        // as long as the view is attached.
        invalidate();
    }

    private void drawCloud2(float x, float y, Canvas canvas) {
        canvas.drawBitmap(this.cloud2, x, y, this.paint);
        if (this.x2 < canvas.getWidth()) {
            this.x2 = (float) (this.x2 + 0.3);
        } else {
            this.x2 = -500.0f;
        }
        invalidate();
    }

    /**
     * This flag is only stored here; openLayout and closeLayout do not change it.
     */
    public boolean isOpened() {
        return this.isOpened;
    }

    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }
}
