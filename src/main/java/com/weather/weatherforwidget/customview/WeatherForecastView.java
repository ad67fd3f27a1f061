/*
 * Shows one day of the forecast: a name, an icon, and a low and a high temperature. The
 * constructor inflates custom_weatherforecast into this layout and looks up the four child views,
 * which setText and setImageView then fill.
 */
package com.weather.weatherforwidget.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weather.weatherforwidget.R;

public class WeatherForecastView extends RelativeLayout {

	private TextView todayName;
	
	private ImageView todayIcon;

	private TextView todayLow;

	private TextView todayHigh;

	public WeatherForecastView(Context context) {
		super(context);
		initView(context, null);
	}

	public WeatherForecastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attrs is passed on as null, and initView does not read it anyway.
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Passing this as the root attaches the inflated children directly to this view.
		View layout = inflater.inflate(R.layout.custom_weatherforecast, this);  
		todayName = (TextView)layout.findViewById(R.id.today_name);
	    todayIcon = (ImageView)layout.findViewById(R.id.today_icon);
	    todayLow = (TextView)layout.findViewById(R.id.today_low);
	    todayHigh = (TextView)layout.findViewById(R.id.today_high);
	}

	public void setText(String name,String low,String high){
		this.todayName.setText(name);
		// A degree sign is added to both temperatures, so "12" shows as "12°"; the name is shown
		// as given.
		this.todayLow.setText(low+"°");
		this.todayHigh.setText(high+"°");
	}

	public void setImageView(Drawable drawable){
	    this.todayIcon.setImageDrawable(drawable);
	}

}
