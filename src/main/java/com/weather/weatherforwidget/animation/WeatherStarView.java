/*
 * Moves one star bitmap diagonally across the view, one step per frame. fromXml inflates the view
 * and stores the parent group in static fields. openLayout adds the view to that group, and
 * closeLayout removes every child of the group. Each onDraw draws the star, moves it, and calls
 * invalidate, so the animation keeps redrawing.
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

public class WeatherStarView extends RelativeLayout{

	private static Context mContext;
	private float x = MINX;
	/**
	 * Starting at x = 800, this gives y = 400 - 648 = -248.
	 */
	private float y = (float)(400-0.81*x);
	private static ViewGroup mViewGroup;
	private boolean isOpened = false; 
	private Paint paint = new Paint();
	/**
	 * Field initializers run after the super constructor, so getResources can be used here.
	 */
	private Bitmap star = BitmapFactory.decodeResource(getResources(), R.drawable.star);
	public static final float MINX = 800f;

	public WeatherStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Without this call, a RelativeLayout would skip onDraw.
		this.setWillNotDraw(false);
	}

	public WeatherStarView(Context context){
		super(context);
		mContext = context;
		this.setWillNotDraw(false);
	}
	
	public static WeatherStarView fromXml(Context context,ViewGroup viewGroup) {  
		
		WeatherStarView weatherStarView = (WeatherStarView) LayoutInflater.from(context).inflate(R.layout.custom_drawstar, null);
		mContext = context;
		mViewGroup = viewGroup;
		return weatherStarView;
	}  
	
	public void openLayout() {
		
		initData();
		this.requestLayout();
	}
	
	private void initData() {
		mViewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public void closeLayout() {
		if (mViewGroup.getChildCount() > 0) {
			mViewGroup.removeAllViews();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	protected  void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawStar(x, y, canvas);
	}
	
	// The star slides along the line y = 400 - 0.81x and restarts at MINX once it passes x = -100.
	private void drawStar(float x,float y,Canvas canvas){

		canvas.drawBitmap(star, x, y, paint);
		// x drops 2 per frame from 800 to -102, which takes 451 frames. The next frame resets x to
		// 800.
		if(this.x >=-100f){
			this.x = this.x - 2f;

			this.y = (float)(400-0.81*this.x);
		}else{
			this.x = MINX;
			this.y = (float)(400-0.81*this.x);
		}
		
		// Each draw schedules the next one, so the star keeps moving while the view is attached.
		this.invalidate();
	}

	public boolean isOpened() {
		return isOpened;
	}

	public void setOpened(boolean isOpened) {
		this.isOpened = isOpened;
	}


}
