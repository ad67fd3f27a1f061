/*
 * Shows wind speed, a unit, and a direction arrow. The constructor inflates custom_weatherwind and
 * looks up the three children. setText fills the two text views, and setImageRotate turns the
 * arrow.
 */
package com.weather.weatherforwidget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weather.weatherforwidget.R;

public class WeatherWindView extends RelativeLayout {

	private TextView windSpeed;
	
	private TextView windUnit;
	
	private ImageView windDirection;
	
	public WeatherWindView(Context context) {
		super(context);
		initView(context, null);
	}

	public WeatherWindView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View layout = inflater.inflate(R.layout.custom_weatherwind, this);  
		windSpeed = (TextView)layout.findViewById(R.id.wind_speed);
	    windUnit = (TextView)layout.findViewById(R.id.wind_unit);
	    windDirection = (ImageView)layout.findViewById(R.id.wind_direction);
	}

	public void setText(String speed,String unit){
		this.windSpeed.setText(speed);
		this.windUnit.setText(unit);
	}
	
	public void setImageRotate(int direction){
		
			// The arrow turns about its own centre from 0 to direction degrees over 4000 ms, and
			// fillAfter keeps the final angle. Positive values turn it clockwise, so 90 gives a
			// quarter turn. Each call starts again from 0, not from the previous angle.
			RotateAnimation animation =new RotateAnimation(0f, direction, Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF,0.5f);
	        animation.setDuration(4000);
	        animation.setFillAfter(true);
	        
			this.windDirection.setAnimation(animation);
	}
	
}
