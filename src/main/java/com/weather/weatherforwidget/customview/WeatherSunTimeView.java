/*
 * Shows dawn and sunset times. The constructor inflates custom_suntime into this layout and looks
 * up both text views, which setText fills.
 */
package com.weather.weatherforwidget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weather.weatherforwidget.R;

public class WeatherSunTimeView extends RelativeLayout {

	TextView dawnTime;
	
	TextView sunsetTime;
	
	public WeatherSunTimeView(Context context) {
		super(context);
		initView(context, null);
	}

	public WeatherSunTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_suntime, this);  
		dawnTime = (TextView)layout.findViewById(R.id.dawn_time);
		sunsetTime = (TextView)layout.findViewById(R.id.sunset_time);
	}

	/**
	 * The sunset time comes first in the parameters, ahead of dawn.
	 */
	public void setText(String sunset,String dawn){
		this.sunsetTime.setText(sunset);
		this.dawnTime.setText(dawn);
	}

}
