/*
 * Shows a low and a high temperature. The constructor inflates custom_rangetemp into this layout
 * and looks up both text views, which setText fills.
 */
package com.weather.weatherforwidget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weather.weatherforwidget.R;

public class WeatherRangeTempView extends RelativeLayout {

	private TextView min;
	
	private TextView max;
	
	public WeatherRangeTempView(Context context) {
		super(context);
		initView(context, null);
	}

	public WeatherRangeTempView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View layout = inflater.inflate(R.layout.custom_rangetemp, this);  
		min = (TextView)layout.findViewById(R.id.low_temp);
	    max = (TextView)layout.findViewById(R.id.high_temp);
	}

	/**
	 * Both strings are shown exactly as passed, with no degree sign added.
	 */
	public void setText(String min,String max){
		this.min.setText(min);
		this.max.setText(max);
	}

}
