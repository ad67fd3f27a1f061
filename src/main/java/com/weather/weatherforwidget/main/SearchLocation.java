/*
 * Activity where the user picks a weather location, either from saved locations or from live
 * search suggestions. While the search box is empty, the list shows saved names from the database
 * adapter. Typing sends the text to WundergroundService, whose callback replaces the list with
 * suggestion names. Tapping a saved row records its index in locationTarget, and tapping a
 * suggestion records its name in newLocationTarget; either way finish packs both values into a
 * result Bundle. Each saved row's button opens a confirm dialog that deletes that location from
 * the database and posts a delete event on EventBus.
 */
package com.weather.weatherforwidget.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.adapter.DatabaseAdapter;
import com.weather.weatherforwidget.adapter.MyLocationAdapter;
import com.weather.weatherforwidget.adapter.RecentLocationAdapter;
import com.weather.weatherforwidget.locationJSONdata.GetArrayLocation;
import com.weather.weatherforwidget.model.EventBusModel;
import com.weather.weatherforwidget.model.LocationResult;
import com.weather.weatherforwidget.service.LocationServiceCallBack;
import com.weather.weatherforwidget.service.WundergroundService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchLocation extends Activity implements LocationServiceCallBack, MyLocationAdapter.customButtonListener {

    ImageButton btnBack;
    ListView listCity;
    EditText putCity;
    TextView noResult;

    /**
     * Holds the names currently shown. LoadData replaces it with saved names and serviceSuscess
     * refills it with suggestion names, so the click handlers index into whichever set is on
     * screen.
     */
    ArrayList<String> mData = new ArrayList<>();
    ArrayList<LocationResult> mResults = new ArrayList<>();
    MyLocationAdapter mAdapter;
    RecentLocationAdapter mAdapterString;

    private WundergroundService mService;

    DatabaseAdapter mDatabaseAdapter;

    public static final String NEW_LOCATION = "New Location";
    public static final String LOCATION = "Location";
    public static final String LOCATION_RESULT = "result";
    /**
     * Empty string and 0 are what finish returns when the user leaves without tapping a row; a tap
     * changes only one of the two.
     */
    String newLocationTarget = "";
    int locationTarget = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location_layout);
        btnBack = (ImageButton)findViewById(R.id.location_back_btn);
        putCity = (EditText)findViewById(R.id.location_edit);
        listCity = (ListView)findViewById(R.id.location_list);
        noResult = (TextView)findViewById(R.id.location_noresult);
        mService = new WundergroundService(this);
        mDatabaseAdapter = new DatabaseAdapter(this);
        // The database must be open before LoadData reads saved locations; finish closes it again.
        mDatabaseAdapter.open();

        LoadData();

        putCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box switches back to the saved list. Any other text starts a new search
                // on every change to the text.
                if (!s.toString().equals("")) {
                    mService.refreshLocation(s.toString());
                } else {
                    LoadData();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void serviceSuscess(GetArrayLocation location) {

        // With no suggestions the list is hidden, but its previous adapter and data are left in
        // place.
        if (location.getLocationResults().isEmpty()) {
            listCity.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
        } else {
            mData.clear();
            mResults.clear();
            // mResults now refers to the service's own list, so the clear above only emptied the
            // previous result list.
            mResults = location.getLocationResults();

            for (LocationResult result : mResults) {
                mData.add(result.getName());
            }

            // Suggestions use the recent-location adapter and a new click handler that returns the
            // tapped name instead of an index.
            mAdapterString = new RecentLocationAdapter(this, R.layout.location_recent_layout, mData);
            listCity.setAdapter(mAdapterString);
            listCity.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
            listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // mData was just refilled from the suggestions, so position matches the row
                    // the user sees.
                    newLocationTarget = mData.get(position);
                    finish();
                }
            });
        }
    }

    @Override
    public void serviceFailure(Exception exception) {
        // Shows the exception's toString text and leaves the current list unchanged.
        Toast.makeText(this, "" + exception, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void finish() {
        // Every exit through finish, whether the back button or a row tap, returns both chosen
        // values in a Bundle under LOCATION_RESULT with RESULT_OK.
        Intent mIntent = new Intent();

        Bundle bundle = new Bundle();

        bundle.putString(NEW_LOCATION, newLocationTarget);
        bundle.putInt(LOCATION, locationTarget);
        mIntent.putExtra(LOCATION_RESULT, bundle);

        setResult(RESULT_OK, mIntent);

        // Pairs with the open call in onCreate.
        mDatabaseAdapter.close();
        super.finish();
    }

    /**
     * Called by MyLocationAdapter with a saved row's position; it asks for confirmation before
     * removing that location.
     */
    @Override
    public void onButtonClickListner(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        Button btnCancel = (Button)dialog.findViewById(R.id.btn_no);
        Button btnRemove = (Button)dialog.findViewById(R.id.btn_yes);
        TextView question = (TextView)dialog.findViewById(R.id.question_dialog);
        btnCancel.setText("Cancel");
        btnRemove.setText("Remove");
        question.setText("Remove this location ?");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the index in the saved list, and it is posted before mData
                // changes.
                EventBus.getDefault().post(new EventBusModel(WeatherLocationList.ACTION_DELETE,position));//post event for the removed location
                // The name must be read from mData before remove shifts the later rows down one
                // place.
                mDatabaseAdapter.deleteLocation(mData.get(position));
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //load saved locations into the list view
    public void LoadData () {
        // mData is replaced with a fresh list from the database, so a new MyLocationAdapter is
        // built each time instead of notifying the old one.
        mData.clear();
        mData = mDatabaseAdapter.getAllLocations();
        mAdapter = new MyLocationAdapter(this, R.layout.mylocation_item_layout, mData);
        mAdapter.setCustomButtonListner(this);
        listCity.setAdapter(mAdapter);
        listCity.setVisibility(View.VISIBLE);
        noResult.setVisibility(View.GONE);
        // Replaces any suggestion click handler, so a tap here returns the saved row's index.
        listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is set; newLocationTarget keeps its current value.
                locationTarget = position;
                finish();
            }
        });

    }
}
