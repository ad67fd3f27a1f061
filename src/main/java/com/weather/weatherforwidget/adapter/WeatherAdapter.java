/*
 * Supplies one pager page per weather channel. Each page is inflated from a detail layout, then
 * Setup binds the adapter's view fields to that page, and then SetWeatherInfomation fills them
 * from the channel. The view fields are shared by the whole adapter and are overwritten on each
 * instantiateItem, so Setup must run before SetWeatherInfomation on the same page. The inflated
 * layout itself serves as the page key.
 */
package com.weather.weatherforwidget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.customview.WeatherForecastView;
import com.weather.weatherforwidget.customview.WeatherRangeTempView;
import com.weather.weatherforwidget.customview.WeatherSunTimeView;
import com.weather.weatherforwidget.customview.WeatherWindView;
import com.weather.weatherforwidget.model.WeatherDay;
import com.weather.weatherforwidget.weatherJSONdata.Channel;
import com.weather.weatherforwidget.weatherJSONdata.Item;

import java.util.ArrayList;

public class WeatherAdapter extends PagerAdapter {
    /**
     * These view fields point into the page most recently inflated, not into every page. They are
     * valid only between Setup and the filling call that follows it.
     */
    private TextView condition;
    private TextView humidity;
    private Context mContext;
    private ArrayList<Channel> mChannels;
    private WeatherSunTimeView mSunTimeView;
    private WeatherRangeTempView mTempView;
    private WeatherWindView mWindView;
    private WeatherForecastView next2Day;
    private WeatherForecastView next3Day;
    private WeatherForecastView next4Day;
    private WeatherForecastView nextDay;
    private TextView temperature;
    private WeatherForecastView toDay;
    private ImageView weatherIcon;

    public WeatherAdapter(Context context, ArrayList<Channel> channelList) {
        this.mContext = context;
        this.mChannels = channelList;
    }

    /**
     * Builds the page for one channel: inflate it, bind the fields, fill them, attach it to the
     * container, and return it as the key.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.weather_detail_location_layout, container, false);
        Setup(layout);
        SetWeatherInfomation(this.mChannels.get(position));
        // The returned layout is the key that isViewFromObject compares by identity and that
        // destroyItem removes.
        container.addView(layout);
        return layout;
    }

    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    public int getCount() {
        return this.mChannels.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void SetWeatherInfomation(Channel channel) {
        Item item = channel.getItem();
        // The icon is looked up by name from the condition code; for example, code 32 resolves
        // "drawable/icon_32" in this package.
        Drawable weatherIconResources = this.mContext.getResources().getDrawable(this.mContext.getResources().getIdentifier("drawable/icon_" + item.getCondition().getCode(), null, this.mContext.getPackageName()));
        this.weatherIcon.setImageDrawable(weatherIconResources);
        // Joins the value, a degree sign and the unit; for example, 25 with unit "C" gives "25°C".
        this.temperature.setText(item.getCondition().getTempereture() + "°" + channel.getUnits().getTemperature());
        this.temperature.setShadowLayer(5.0f, 2.0f, 2.0f, this.mContext.getResources().getColor(R.color.colorAccent));
        this.condition.setText(item.getCondition().getDescription());
        this.condition.setShadowLayer(5.0f, 2.0f, 2.0f, this.mContext.getResources().getColor(R.color.colorAccent));
        // Concatenating with "" turns the humidity value into text for setText.
        this.humidity.setText(channel.getAtmosphere().getHumidity() + "");
        // The sunset is passed first and the sunrise second, so the argument order here must match
        // WeatherSunTimeView.setText.
        this.mSunTimeView.setText(channel.getAstronomy().getSunset(), channel.getAstronomy().getSunrise());
        this.mWindView.setText(channel.getWind().getSpeed() + "", channel.getUnits().getSpeed());
        this.mWindView.setImageRotate(channel.getWind().getDirection());
        // The low/high range comes from forecast entry 0, the same entry shown in the today slot
        // below.
        this.mTempView.setText(channel.getItem().getForecast().getForecast().get(0).getLow() + "°" + channel.getUnits().getTemperature(), channel.getItem().getForecast().getForecast().get(0).getHigh() + "°" + channel.getUnits().getTemperature());
        // The forecast list must hold at least five entries. Entries 0 to 4 fill the today slot
        // through the fourth-next-day slot in order.
        ArrayList<WeatherDay> list = channel.getItem().getForecast().getForecast();
        setForecast(list.get(0), this.toDay);
        setForecast(list.get(1), this.nextDay);
        setForecast(list.get(2), this.next2Day);
        setForecast(list.get(3), this.next3Day);
        setForecast(list.get(4), this.next4Day);
    }

    private void Setup(ViewGroup viewGroup) {
        this.toDay = (WeatherForecastView) viewGroup.findViewById(R.id.forecast_today);
        this.nextDay = (WeatherForecastView) viewGroup.findViewById(R.id.forecast_nextday);
        this.next2Day = (WeatherForecastView) viewGroup.findViewById(R.id.forecast_next2day);
        this.next3Day = (WeatherForecastView) viewGroup.findViewById(R.id.forecast_next3day);
        this.next4Day = (WeatherForecastView) viewGroup.findViewById(R.id.forecast_next4day);
        this.mWindView = (WeatherWindView) viewGroup.findViewById(R.id.wind);
        this.mTempView = (WeatherRangeTempView) viewGroup.findViewById(R.id.limit_temp);
        this.mSunTimeView = (WeatherSunTimeView) viewGroup.findViewById(R.id.sun_time);
        this.weatherIcon = (ImageView) viewGroup.findViewById(R.id.weather_icon);
        this.temperature = (TextView) viewGroup.findViewById(R.id.temperature_text);
        this.condition = (TextView) viewGroup.findViewById(R.id.condition);
        this.humidity = (TextView) viewGroup.findViewById(R.id.humidity);
    }

    /**
     * Fills one forecast slot, using the same "icon_" + code lookup as the main icon plus the day
     * label and the low and high values as text.
     */
    private void setForecast(WeatherDay day, WeatherForecastView forecastView) {
        Drawable weatherIconResources = this.mContext.getResources().getDrawable(this.mContext.getResources().getIdentifier("drawable/icon_" + day.getCode(), null, this.mContext.getPackageName()));
        forecastView.setImageView(weatherIconResources);
        forecastView.setText(day.getDay(), day.getLow() + "", day.getHigh() + "");
    }
}
