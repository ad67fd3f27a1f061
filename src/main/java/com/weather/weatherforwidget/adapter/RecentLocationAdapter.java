package com.weather.weatherforwidget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class RecentLocationAdapter extends ArrayAdapter<String> {

    public RecentLocationAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
        super(context, layoutResourceId, data);
    }
}
