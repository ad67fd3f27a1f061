/*
 * Top-level parsed weather result: populate splits one channel JSON object into units, location,
 * wind, atmosphere, astronomy and item parts, each parsed by its own populate method, and the
 * getters hand those parts to callers such as the widget.
 */
package com.weather.weatherforwidget.weatherJSONdata;

import com.weather.weatherforwidget.getjson.GetJSONObject;

import org.json.JSONObject;

public class Channel implements GetJSONObject {

    private Units mUnits;
    private Item mItem;
    private Location mLocation;
    private Wind mWind;
    private Atmosphere mAtmosphere;
    private Astronomy mAstronomy;

    private final static String CHANNEL_UNITS = "units";
    private final static String CHANNEL_ITEM = "item";
    private final static String CHANNEL_LOCATION = "location";
    private final static String CHANNEL_WIND = "wind";
    private final static String CHANNEL_ATSMOSPHERE = "atmosphere";
    private final static String CHANNEL_ASTRONOMY = "astronomy";


    public Units getUnits() {
        return mUnits;
    }

    public Item getItem() {
        return mItem;
    }

    public Location getLocation() {
        return mLocation;
    }

    public Wind getWind() {
        return mWind;
    }

    public Atmosphere getAtmosphere() {
        return mAtmosphere;
    }

    public Astronomy getAstronomy() {
        return mAstronomy;
    }

    @Override
    public void populate(JSONObject data) {
        // Each call builds new child objects, so a repeated populate replaces every part; before
        // the first call every getter returns null.
        mUnits = new Units();
        // optJSONObject returns null when a key is absent, and that null is passed straight to the
        // child's populate.
        mUnits.populate(data.optJSONObject(CHANNEL_UNITS));

        mLocation = new Location();
        mLocation.populate(data.optJSONObject(CHANNEL_LOCATION));

        mWind = new Wind();
        mWind.populate(data.optJSONObject(CHANNEL_WIND));

        mAtmosphere = new Atmosphere();
        mAtmosphere.populate(data.optJSONObject(CHANNEL_ATSMOSPHERE));


        mAstronomy = new Astronomy();
        mAstronomy.populate(data.optJSONObject(CHANNEL_ASTRONOMY));

        mItem = new Item();
        mItem.populate(data.optJSONObject(CHANNEL_ITEM));
    }
}
