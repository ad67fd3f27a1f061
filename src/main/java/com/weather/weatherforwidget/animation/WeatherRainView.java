/*
 * Animates falling rain as a full-screen overlay. fromXml inflates the view and stores the parent
 * group in static fields, openLayout adds the view to that group, and closeLayout empties the
 * group. Setup decodes three drop bitmaps and picks fall speeds from the first value of
 * ScreenUtil.getCameraSize. On the first onDraw the two drop lists are filled at random positions,
 * and each later frame draws every drop, moves it, and calls invalidate so drawing repeats. The
 * static context and group are shared by every instance, so the latest fromXml call decides which
 * group openLayout and closeLayout use.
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
import com.weather.weatherforwidget.model.BigRainSlake;
import com.weather.weatherforwidget.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Random;

public class WeatherRainView extends RelativeLayout{

	private static Context mContext;
	private static ViewGroup mViewGroup;

	/**
	 * Drops in this list fall a fixed smallSnoflakesMaxSpeed pixels per frame and all use the
	 * resized mediumRain bitmap.
	 */
	private ArrayList<BigRainSlake> smallSnowflakes;
	/**
	 * Drops in this list fall a random distance per frame and each gets either bigRain or
	 * smallRain.
	 */
	private ArrayList<BigRainSlake> bigSnowflakes;

	private int mWidth;
	private int mHeight;

	private boolean isSnowflakesInit = false;

	
	private int smallSnoflakesMaxNumber = 20;
	private float smallSnoflakesMaxSpeed = 60;
	/**
	 * With a lateral speed of 0, the sideways step in moveSmallRainflakes is always 0, so a drop
	 * keeps its x until it wraps.
	 */
	private float smallSnoflakesLateralSpeed = 0;

	private int bigSnowflakesMaxNumber = 4;
	private float bigSnoflakesMaxSpeed = 1.5f;
	private float bigSnoflakesLateralSpeed = 0;

	private Bitmap smallRain;
	private Bitmap mediumRain;
	private Bitmap bigRain;

	private boolean isOpened = false;

	Random random = new Random();

	
	public WeatherRainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Setup(context);
	}

	public WeatherRainView(Context context){
		super(context);
		Setup(context);
	}
	
	public static WeatherRainView fromXml(Context context,ViewGroup viewGroup) {  
		
		// The view is inflated with a null root, so it has no parent until openLayout adds it to
		// mViewGroup.
		WeatherRainView weatherRainView = (WeatherRainView) LayoutInflater.from(context).inflate(R.layout.custom_drawrain, null);
		mContext = context;
		mViewGroup = viewGroup;
		return weatherRainView;
	}  
	
	public void openLayout() {
		
		initData();
		this.requestLayout();
	}
	
	private void initData() {
		// mViewGroup is set only by fromXml, so fromXml must run before openLayout or this call
		// fails on a null group.
		mViewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public void closeLayout() {
		if (mViewGroup.getChildCount() > 0) {
			// This removes every child of the group, not only this view.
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
		// The size is read from the canvas on each frame, and initSnowflakes needs both values
		// above zero.
		this.mWidth = canvas.getWidth();
		this.mHeight = canvas.getHeight();
		this.update(canvas);
	}
	

	private void update(Canvas canvas) {
		if (!isSnowflakesInit) {
			initSnowflakes();
			isSnowflakesInit = true;
		}

		if (canvas != null) {

			// Big drops are drawn first so the small drops are painted over them.
			drawBigSnowflakes(canvas);
				drawSmallSnowflakes(canvas);
		}

		moveSmallRainflakes();
		// invalidate schedules another onDraw, which keeps the animation running frame after
		// frame.
		this.invalidate();
	}

	private void drawBigSnowflakes(Canvas canvas) {
		if (bigSnowflakes == null) return;
		for (BigRainSlake flake : bigSnowflakes) {
			canvas.drawBitmap(flake.getImage(), flake.getX(), flake.getY(), null);
		}
	}
	
	private void moveSmallRainflakes() {
		

		for (BigRainSlake flake : bigSnowflakes) {
			// A big drop falls a random amount in [0, bigSnoflakesMaxSpeed), for example less than
			// 1.5 px per frame at the default speed.
			float y = (float) (flake.getY() + Math.random()
				* bigSnoflakesMaxSpeed);
			float x;

			// A drop that reaches the bottom edge restarts at the top at a new random x.
			if (y >= mHeight) {
				y = 0;
				x = (float) (Math.random() * mWidth);
			} else {
				int rand = 1;
				if (Math.random() >= 0.5) {
					rand = -1;
				} else {
					rand = 1;
				}
				x = (float) (flake.getX() + Math.random()
					* bigSnoflakesLateralSpeed * rand);
			}

			flake.setY(y);
			flake.setX(x);
		}

		for (BigRainSlake flake : smallSnowflakes) {
			// For example, at a speed of 40 and a height of 800, a drop starting at y = 0 wraps
			// after 20 frames.
			float y = (float) (flake.getY() + smallSnoflakesMaxSpeed);
			float x;

			if (y >= mHeight) {
				y = 0;
				x = (float) (Math.random() * mWidth);
			} else {
				int rand = 1;
				if (Math.random() >= 0.5) {
					rand = -1;
				} else {
					rand = 1;
				}
				x = (float) (flake.getX() + Math.random()
					* smallSnoflakesLateralSpeed * rand);
			}

			flake.setY(y);
			flake.setX(x);
		}
	}

	private void initSnowflakes() {
		if (mWidth > 0 && mHeight > 0) {
			for (int i = 0; i < bigSnowflakesMaxNumber; i++) {
				float x = (float) (Math.random() * mWidth);
				float y = (float) (Math.random() * mHeight);
                // Math.random()*2+1 lies in [1, 3), so the cast gives 1 or 2, and each big drop
                // gets bigRain or smallRain with even odds.
                int smallnum = (int) (Math.random()*2+1);
				BigRainSlake flake = new BigRainSlake(x, y,smallnum==1 ? bigRain : smallRain);

				bigSnowflakes.add(flake);
			}

			for (int i = 0; i < smallSnoflakesMaxNumber; i++) {
				
				float x = (float) (Math.random() * mWidth);
				float y = (float) (Math.random() * mHeight);

                // nextInt(5) gives 0 to 4, so the offset ranges from -5 to -1 and each small drop
                // asks for a size 1 to 5 px smaller than mediumRain.
                int bitmapOffsets = random.nextInt(5) - 5;

				BigRainSlake flake = new BigRainSlake(x, y);
                flake.setImage(mediumRain,mediumRain.getWidth() + bitmapOffsets,mediumRain.getHeight() + bitmapOffsets);
				smallSnowflakes.add(flake);
			}
		}
	}
	
	private void drawSmallSnowflakes(Canvas canvas) {
		if (smallSnowflakes == null) return;
		for (BigRainSlake flake : smallSnowflakes) {

			// Adding a value in [0, 1) before the int cast rounds up or down at random, for
			// example 10.7 becomes 10 or 11.
			int x = (int) (flake.getX() + Math.random());
			int y = (int) (flake.getY() + Math.random());

			canvas.drawBitmap(flake.getImage(), x, y, null);
		}
	}
	
	private void Setup(Context context){
		bigRain = BitmapFactory.decodeResource(getResources(), R.drawable.rain_notshow);

		mediumRain = BitmapFactory.decodeResource(getResources(), R.drawable.raindrop_l);

		smallRain = BitmapFactory.decodeResource(getResources(), R.drawable.raindrop_s);
		mContext = context;
		bigSnowflakes = new ArrayList<BigRainSlake>(bigSnowflakesMaxNumber); 
		smallSnowflakes = new ArrayList<BigRainSlake>(smallSnoflakesMaxNumber);
		// The checks are not exclusive, so the last threshold passed wins. For a value of 650, the
		// checks at 300, 400, 500 and 600 all pass, which leaves speeds 50 and 2.3. At 300 or
		// below, the defaults 60 and 1.5 remain.
		if(ScreenUtil.getCameraSize(mContext)[0]>300){
			smallSnoflakesMaxSpeed = 20;
			bigSnoflakesMaxSpeed = 1.5f;
		}

		if(ScreenUtil.getCameraSize(mContext)[0]>400){
			smallSnoflakesMaxSpeed = 30;
			bigSnoflakesMaxSpeed = 1.6f;
		}

		if(ScreenUtil.getCameraSize(mContext)[0]>500){
			smallSnoflakesMaxSpeed = 40;
			// 20/10 is integer division, which gives 2.
			bigSnoflakesMaxSpeed = 20/10;
		}
		if(ScreenUtil.getCameraSize(mContext)[0]>600){
			smallSnoflakesMaxSpeed = 50;
			bigSnoflakesMaxSpeed = 2.3f;
		}
		if(ScreenUtil.getCameraSize(mContext)[0]>700){
			smallSnoflakesMaxSpeed = 60;
			bigSnoflakesMaxSpeed = 2.5f;
		}
		if(ScreenUtil.getCameraSize(mContext)[0]>800){
			smallSnoflakesMaxSpeed = 70;
			bigSnoflakesMaxSpeed = 30/10;
		}

		// A ViewGroup skips onDraw by default, so without this call nothing is drawn.
		this.setWillNotDraw(false);
	}
	
	/**
	 * This flag changes only through setOpened; openLayout and closeLayout leave it as it is.
	 */
	public boolean isOpened() {
		return isOpened;
	}

	public void setOpened(boolean isOpened) {
		this.isOpened = isOpened;
	}

}
