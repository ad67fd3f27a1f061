/*
 * Adapts a list of strings to rows that each show the text and a delete button. A click on the
 * button is passed on with the row's position to the one listener registered through
 * setCustomButtonListner.
 */
package com.weather.weatherforwidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weather.weatherforwidget.R;

import java.util.ArrayList;

public class MyLocationAdapter extends ArrayAdapter<String> {
    Context context;
    /**
     * Holds the single registered listener; it stays null until setCustomButtonListner is called,
     * and clicks are then ignored.
     */
    customButtonListener customListner;
    ArrayList<String> data;

    public MyLocationAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
        super(context, layoutResourceId, data);
        this.data = data;
        this.context = context;
    }

    public interface customButtonListener {
        public void onButtonClickListner(int position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // The row is inflated only when no view is offered for reuse, and it is inflated with
            // no parent.
            v = LayoutInflater.from(getContext()).inflate(R.layout.mylocation_item_layout, null);
        }
        String item = getItem(position);
        // A null item leaves a reused row showing whatever text and click handler it had before.
        if (item != null) {
            ImageButton delete = (ImageButton) v.findViewById(R.id.mylocation_delete_item);
            ((TextView) v.findViewById(R.id.mylocation_text_item)).setText(item);
            // A new handler is set on each bind so that it captures this call's position rather
            // than the one the reused row was first built for.
            delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MyLocationAdapter.this.customListner != null) {
                        MyLocationAdapter.this.customListner.onButtonClickListner(position);
                    }
                }
            });
        }
        return v;
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }
}
