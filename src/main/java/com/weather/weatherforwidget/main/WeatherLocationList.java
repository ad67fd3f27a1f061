/*
 * Shows weather for a list of saved locations as swipeable pages, with a cross-faded background
 * and one weather effect overlay chosen from the condition code of the page in view. From here the
 * user can add locations, switch between C and F, and set the location shown on the home-screen
 * widget. onCreate loads the saved location strings through SetUp. If there are none,
 * GetCurrentLocation geocodes the device position first. mService.refreshWeather then answers
 * through serviceSuscess with the full list of Channel results, or through StringserviceSuscess
 * with one result for a single added location. Page swipes and deletions arrive as EventBusModel
 * posts that Event handles, so locationList and channelList must stay index-aligned with the
 * pager's pages. The unit and widget location are written to the same preferences file that
 * WeatherWidgetProvider reads.
 */
package com.weather.weatherforwidget.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weather.weatherforwidget.R;
import com.weather.weatherforwidget.adapter.DatabaseAdapter;
import com.weather.weatherforwidget.adapter.WeatherAdapter;
import com.weather.weatherforwidget.animation.WeatherCloudDayView;
import com.weather.weatherforwidget.animation.WeatherCloudNightView;
import com.weather.weatherforwidget.animation.WeatherFineDayView;
import com.weather.weatherforwidget.animation.WeatherFlakeView;
import com.weather.weatherforwidget.animation.WeatherFogView;
import com.weather.weatherforwidget.animation.WeatherRainView;
import com.weather.weatherforwidget.animation.WeatherStarView;
import com.weather.weatherforwidget.model.EventBusModel;
import com.weather.weatherforwidget.service.CurrentLocationService;
import com.weather.weatherforwidget.service.OnGeocoderFinishedListener;
import com.weather.weatherforwidget.service.WeatherServiceCallback;
import com.weather.weatherforwidget.service.YahooWeatherService;
import com.weather.weatherforwidget.utils.LocationUtil;
import com.weather.weatherforwidget.weatherJSONdata.Channel;
import com.weather.weatherforwidget.widgetprovider.WeatherWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("deprecation")
public class WeatherLocationList extends Activity implements
        WeatherServiceCallback, ViewPager.OnPageChangeListener {

    /**
     * Overlay effect views, all built into effectLayout by SetUp. setAnimation opens the one that
     * matches a background and closes any others that report isOpened.
     */
    private WeatherFlakeView mFlakeView;
    private WeatherFineDayView mFineDayView;
    private WeatherRainView mRainView;
    private WeatherCloudDayView mCloudView;
    private WeatherStarView mStarView;
    private WeatherCloudNightView mCloudNightView;
    private WeatherFogView mFogView;

    /**
     * Preferences file named WeatherWidgetProvider.WEATHER_WIDGET; the editor is created once in
     * SetUp, reused by every writer here, and applied again in finish.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Request code for the SearchLocation screen; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Preference key whose value is C_UNIT or F_UNIT; a missing value reads as C_UNIT in SetUp.
     */
    public static final String UNIT_TEMP = "Unit_temp";
    public static final String F_UNIT = "F";

    private RelativeLayout effectLayout;
    /**
     * Location strings in database order; entry i names page i of the pager and the channel at
     * index i of channelList.
     */
    ArrayList<String> locationList = new ArrayList<>();
    /**
     * Weather results, one per page: serviceSuscess replaces the whole list, StringserviceSuscess
     * appends one.
     */
    ArrayList<Channel> channelList = new ArrayList<>();

    /**
     * EventBusModel messages: ACTION_SWIPE carries the newly selected page, and ACTION_DELETE
     * carries the page whose location and channel are removed in Event.
     */
    public static final String ACTION_SWIPE = "Swipe";
    public static final String ACTION_DELETE = "Delete";
    public static final String C_UNIT = "C";
    private CircleIndicator indicator;
    private ProgressDialog mProgressDialog;
    WeatherAdapter mPageAdapter;
    ViewPager viewpager;
    TextView locationText;
    /**
     * btnSaveLocation is bound to R.id.refresh_btn and stores the visible location for the widget
     * before closing the screen.
     */
    private ImageButton btnLocation, btnSaveLocation, btnCtemp, btnFtemp;
    private YahooWeatherService mService;
    private DatabaseAdapter mDatabaseAdapter;
    /**
     * Two stacked background images; each swipe loads the new picture into the one not shown and
     * cross-fades between them.
     */
    private ImageView bgViewpager, bgViewpager2;

    private Animation mAnimationIn, mAnimationOut;
    /**
     * True while bgViewpager is the visible background, so the next swipe loads into bgViewpager2;
     * Event flips it after each swipe.
     */
    private boolean bg1 = true;
    /**
     * index is the page last reported by onPageScrolled and is read by UpdateWidget;
     * locationTarget is the page to jump to after a search result.
     */
    private int index = 0, locationTarget = 0;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_viewpager);
        EventBus.getDefault().register(this);
        // Only shows a dialog when offline; it returns nothing, so loading continues either way.
        isOnline();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Loading");
        mProgressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled by the user; it goes away only when a service callback
        // arrives or GetCurrentLocation fails to get a position.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        SetUp();
        if (locationList.isEmpty()) {
            // With no saved locations, the service and the page change listener are created only
            // after geocoding succeeds inside GetCurrentLocation.
            GetCurrentLocation();
        } else {
            mService = new YahooWeatherService(this);
            mService.refreshWeather(locationList, this);
            viewpager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String newlocationTarget = data.getBundleExtra(SearchLocation.LOCATION_RESULT).getString(
                    SearchLocation.NEW_LOCATION, "");
            locationTarget = data.getBundleExtra(SearchLocation.LOCATION_RESULT).getInt(SearchLocation.LOCATION,
                    0);
            // TestLocation also overwrites locationTarget with the index of a match, so the else
            // branch shows the page of the existing location.
            if (!newlocationTarget.equals("") && !TestLocation(newlocationTarget)) {
                mProgressDialog.show();
                mDatabaseAdapter.createNewLocation(newlocationTarget);
                locationList.add(newlocationTarget);
                // mService is still null if the screen started with no locations. In that case the
                // whole list, now holding just the new entry, is fetched, the listener is attached
                // once, and the result comes back through serviceSuscess.
                if (mService == null) {
                    mService = new YahooWeatherService(this);
                    mService.refreshWeather(locationList, this);
                    viewpager.addOnPageChangeListener(this);
                } else {
                    // The single-location result is appended to channelList by
                    // StringserviceSuscess.
                    mService.refreshWeather(newlocationTarget, this);
                }
            } else {
                viewpager.setCurrentItem(locationTarget);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so this activity receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit routed through finish closes the database opened in SetUp and applies any
        // pending preference edits.
        mDatabaseAdapter.close();
        editor.apply();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Runs finish first so the database is closed and the preferences applied before the
        // default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void serviceSuscess(ArrayList<Channel> channel) {
        channelList.clear();
        channelList = channel;
        mPageAdapter = new WeatherAdapter(this, channelList);
        viewpager.setAdapter(mPageAdapter);
        indicator.setViewPager(viewpager);
        mPageAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        SetFirstPager();
        mProgressDialog.dismiss();
    }

    @Override
    public void serviceFailure(String location) {
        for (int i = 0; i < locationList.size(); i++) {
            if (locationList.get(i).equals(location)) {
                locationList.remove(i);
                break;
            }
        }
        mDatabaseAdapter.deleteLocation(location);
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        }
        Toast.makeText(this, "No Infomation for " + location,
                Toast.LENGTH_SHORT).show();
        mProgressDialog.dismiss();
    }

    @Override
    public void StringserviceSuscess(Channel channel) {
        channelList.add(channel);
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        }
        viewpager.setCurrentItem(locationList.size() - 1);
        mProgressDialog.dismiss();
        // With only one channel the pager stays on page 0, so no page-selected event fires; the
        // background and overlay are therefore set here directly.
        if (channelList.size() == 1) {
            int id = getBackground(channelList.get(0).getItem().getCondition().getCode());
            Glide.with(this).load(id).into(bgViewpager2);
            setAnimation(id);
        }
    }

    @Override
    public void serviceSuscess(Channel channel, RemoteViews rv, Context context) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        try {
            locationText.setText(locationList.get(position));
            index = position;
        } catch (Exception e) {
            locationText.setText("No Location");
            index = 0;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Handled synchronously by Event in this same activity (greenrobot's default posting
        // thread mode), which cross-fades to the selected page's background.
        EventBus.getDefault().post(new EventBusModel(ACTION_SWIPE, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("CommitPrefEdits")
    private void SetUp() {
        mDatabaseAdapter = new DatabaseAdapter(this);
        mDatabaseAdapter.open();
        locationList = mDatabaseAdapter.getAllLocations();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        btnLocation = (ImageButton) findViewById(R.id.add_location_btn);
        btnSaveLocation = (ImageButton) findViewById(R.id.refresh_btn);
        btnCtemp = (ImageButton) findViewById(R.id.c_temp);
        btnFtemp = (ImageButton) findViewById(R.id.f_temp);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        locationText = (TextView) findViewById(R.id.location_text);
        bgViewpager = (ImageView) findViewById(R.id.bg_viewpager);
        bgViewpager2 = (ImageView) findViewById(R.id.bg_viewpager2);
        effectLayout = (RelativeLayout) findViewById(R.id.effect);
        mCloudView = WeatherCloudDayView.fromXml(this, effectLayout);
        mRainView = WeatherRainView.fromXml(this, effectLayout);
        mFlakeView = WeatherFlakeView.fromXml(this, effectLayout);
        mFineDayView = WeatherFineDayView.fromXml(this, effectLayout);
        mStarView = WeatherStarView.fromXml(this, effectLayout);
        mCloudNightView = WeatherCloudNightView.fromXml(this, effectLayout);
        mFogView = WeatherFogView.fromXml(this, effectLayout);
        mAnimationIn = AnimationUtils.loadAnimation(this, R.anim.imgin);
        // With fill-after set, each image keeps the end state of its fade instead of snapping
        // back, so the faded-out background stays hidden.
        mAnimationIn.setFillAfter(true);
        mAnimationOut = AnimationUtils.loadAnimation(this, R.anim.imgout);
        mAnimationOut.setFillAfter(true);
        // Both animation listeners are empty and have no effect on the cross-fade.
        mAnimationIn.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        mAnimationOut.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        preferences = getSharedPreferences(WeatherWidgetProvider.WEATHER_WIDGET,
                Context.MODE_PRIVATE);
        editor = preferences.edit();

        // The button of the stored unit is disabled, so only the other unit can be chosen. The
        // default is C.
        if (preferences.getString(UNIT_TEMP, C_UNIT).equals(C_UNIT)) {
            btnCtemp.setImageResource(R.drawable.c);
            btnFtemp.setImageResource(R.drawable.f_press);
            btnFtemp.setEnabled(true);
            btnCtemp.setEnabled(false);
        } else {
            btnFtemp.setImageResource(R.drawable.f);
            btnCtemp.setImageResource(R.drawable.c_press);
            btnCtemp.setEnabled(true);
            btnFtemp.setEnabled(false);
        }

        btnLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goAddLocation = new Intent(WeatherLocationList.this, SearchLocation.class);
                // The chosen location comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(goAddLocation, REQUEST_CODE);
            }
        });
        btnSaveLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only with at least one loaded result: UpdateWidget stores the location at index
                // and broadcasts. finish then closes the database and applies the preferences.
                if(!channelList.isEmpty()) {
                    UpdateWidget();
                    finish();
                    Toast.makeText(WeatherLocationList.this, "Set location for widget successful", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WeatherLocationList.this, "No Location for set widget", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCtemp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the unit, updates the widget at once, then fetches every location again
                // so the pages redraw in C. A non-empty channelList means mService exists, since
                // only its callbacks fill that list.
                btnCtemp.setImageResource(R.drawable.c);
                btnFtemp.setImageResource(R.drawable.f_press);
                btnFtemp.setEnabled(true);
                btnCtemp.setEnabled(false);
                editor.putString(UNIT_TEMP, C_UNIT);
                editor.apply();
                UpdateWidget();
                if (!channelList.isEmpty()) {
                    mProgressDialog.show();
                    mService.refreshWeather(locationList, WeatherLocationList.this);
                }
            }
        });

        btnFtemp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as the C button with F_UNIT: the preference is saved, the widget is
                // updated, and the pages are fetched again when any results are loaded.
                btnFtemp.setImageResource(R.drawable.f);
                btnCtemp.setImageResource(R.drawable.c_press);
                btnCtemp.setEnabled(true);
                btnFtemp.setEnabled(false);
                editor.putString(UNIT_TEMP, F_UNIT);
                editor.apply();
                UpdateWidget();
                if (!channelList.isEmpty()) {
                    mProgressDialog.show();
                    mService.refreshWeather(locationList, WeatherLocationList.this);
                }
            }
        });
    }

    @Subscribe
    public void Event(EventBusModel event) {
        if (event.message.equals(ACTION_SWIPE)) {
            // The new page's background goes into the hidden image, which fades in while the shown
            // one fades out; then bg1 is flipped. For example, with bg1 true, swiping to page 2
            // loads into bgViewpager2, fades bgViewpager out and sets bg1 to false. The next swipe
            // loads into bgViewpager.
            if (bg1) {
                int id = getBackground(channelList.get(event.position).getItem().getCondition().getCode());
                Glide.with(this).load(id).into(bgViewpager2);
                setAnimation(id);
                bgViewpager.startAnimation(mAnimationOut);
                bgViewpager2.startAnimation(mAnimationIn);
                bg1 = false;

            } else {
                int id = getBackground(channelList.get(event.position).getItem().getCondition().getCode());
                Glide.with(this).load(id).into(bgViewpager);
                setAnimation(id);
                bgViewpager2.startAnimation(mAnimationOut);
                bgViewpager.startAnimation(mAnimationIn);
                bg1 = true;
            }

        } else if (event.message.equals(ACTION_DELETE)) {
            // Removes the entry from both lists to keep them aligned. Setting the adapter again
            // rebuilds the pages, and the indicator is rebound to the new page count.
            locationList.remove(event.position);
            if (!channelList.isEmpty()){
                channelList.remove(event.position);
            }
            mPageAdapter.notifyDataSetChanged();
            viewpager.setAdapter(mPageAdapter);
            indicator.setViewPager(viewpager);
            // Page 0's background is redrawn only when page 0 itself was removed. SetFirstPager
            // falls back to the default image when no pages remain.
            if (event.position == 0) {
                SetFirstPager();
            }
        }
    }

    private void GetCurrentLocation() {
        // A null location means no position is available; the else branch then asks the user to
        // open location settings.
        Location location = LocationUtil.getCurrentLocation(this);
        if (location != null) {
            new CurrentLocationService().getCityName(this, location,
                    new OnGeocoderFinishedListener() {

                        @Override
                        public void onFinished(List<Address> results) {
                            // Builds the location string from the first geocoder address as "admin
                            // area, country name". It is saved to the list, the database and the
                            // widget's LOCATION preference before the whole list is fetched.
                            String s = results.get(0).getAdminArea()
                                    + ", "
                                    + results.get(0).getCountryName();
                            locationList.add(s);
                            mDatabaseAdapter.createNewLocation(s);
                            editor.putString(WeatherWidgetProvider.LOCATION, s);
                            editor.apply();
                            mService = new YahooWeatherService(WeatherLocationList.this);
                            mService.refreshWeather(locationList, WeatherLocationList.this);
                            viewpager.addOnPageChangeListener(WeatherLocationList.this);
                        }
                    });
        } else {
            // Both buttons close the screen; "yes" first opens the system location settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle(R.string.gps_not_found_title);
            builder.setMessage(R.string.gps_not_found_message);
            builder.setNegativeButton(R.string.no,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    });
            builder.setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            finish();
                        }
                    });
            builder.create().show();
            // Dismissed here because no weather request will follow to dismiss it.
            mProgressDialog.dismiss();
        }
    }

    private void UpdateWidget() {
        // An index outside locationList leaves the previously stored widget location unchanged.
        // For example, index 2 with two locations skips the write.
        if (index < locationList.size()) {
            editor.putString(WeatherWidgetProvider.LOCATION, locationList.get(index));
        }
        editor.apply();
        // Sends ACTION_UPDATE_WEATHER with every widget id of WeatherWidgetProvider, so each
        // placed widget refreshes with the stored location and unit.
        Intent intent = new Intent(this, WeatherWidgetProvider.class);
        intent.setAction(WeatherWidgetProvider.ACTION_UPDATE_WEATHER);
        int ids[] = AppWidgetManager.getInstance(getApplication())
                .getAppWidgetIds(new ComponentName(getApplication(), WeatherWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }

    private boolean TestLocation(String newlocationTarget) {
        // Case-sensitive exact match. As a side effect, a match's index is written to
        // locationTarget, which onActivityResult then uses.
        for (int i = 0; i < locationList.size(); i++) {
            if (newlocationTarget.equals(locationList.get(i))) {
                locationTarget = i;
                return true;
            }
        }
        return false;
    }

    // Maps a weather condition code to its background drawable
    private int getBackground(int code) {
        int id;
        // Codes are grouped by the drawable they map to; the order of the case labels does not
        // matter. Any code not listed, such as 22, 44 or anything above 47, gets bg_default.
        switch (code) {
            case 45:
            case 40:
            case 11:
            case 9:
            case 10:
            case 12:
            case 17:
            case 35:
            case 5:
            case 6:
            case 8:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 47:
                id = R.drawable.bg_rain;
                break;
            case 7:
            case 16:
            case 18:
            case 41:
            case 43:
            case 46:
            case 14:
            case 13:
            case 15:
            case 42:
                id = R.drawable.bg_snow;
                break;
            case 32:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
                id = R.drawable.bg_fine_day;
                break;
            case 31:
            case 33:
                id = R.drawable.bg_fine_night;
                break;
            case 25:
            case 26:
            case 30:
            case 28:
                id = R.drawable.bg_cloudy_day;
                break;
            case 27:
            case 29:
                id = R.drawable.bg_cloudy_night;
                break;
            case 20:
            case 21:
            case 19:
                id = R.drawable.bg_fog;
                break;
            case 23:
            case 24:
                id = R.drawable.bg_windy;
                break;
            default:
                id = R.drawable.bg_default;
                break;
        }
        return  id;
    }

    private void setAnimation(int id) {
        // Each branch runs only when its overlay is not already open, so swiping between two pages
        // with the same background does not restart the effect. Otherwise every other open overlay
        // is closed and the matching one opened. setOpened follows each open and close, because
        // isOpened is the flag these guards read. For example, going from a bg_rain page to a
        // bg_snow page closes mRainView and opens mFlakeView.
        if (id == R.drawable.bg_cloudy_day && !mCloudView.isOpened()) {
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mCloudView.openLayout();
            mCloudView.setOpened(true);

        } else if (id == R.drawable.bg_rain && !mRainView.isOpened()) {
            // The bg_rain branch: everything else is closed and mRainView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mRainView.openLayout();
            mRainView.setOpened(true);

        } else if (id == R.drawable.bg_snow && !mFlakeView.isOpened()) {
            // The bg_snow branch: everything else is closed and mFlakeView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mFlakeView.openLayout();
            mFlakeView.setOpened(true);

        } else if (id == R.drawable.bg_fine_day && !mFineDayView.isOpened()) {
            // The bg_fine_day branch: everything else is closed and mFineDayView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mFineDayView.openLayout();
            mFineDayView.setOpened(true);

        } else if (id == R.drawable.bg_fine_night && !mStarView.isOpened()) {
            // The bg_fine_night branch: everything else is closed and mStarView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mStarView.openLayout();
            mStarView.setOpened(true);

        } else if (id == R.drawable.bg_cloudy_night && !mCloudNightView.isOpened()) {
            // The bg_cloudy_night branch: everything else is closed and mCloudNightView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
            mCloudNightView.openLayout();
            mCloudNightView.setOpened(true);

        } else if (id == R.drawable.bg_fog && !mFogView.isOpened()) {
            // The bg_fog branch: everything else is closed and mFogView is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            mFogView.openLayout();
            mFogView.setOpened(true);

        } else if (id == R.drawable.bg_default || id == R.drawable.bg_windy) {
            // bg_default and bg_windy have no overlay of their own, so every open overlay is
            // closed and none is opened.
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
        }
    }

    private void SetFirstPager() {
        // Draws page 0's background into bgViewpager and chooses its overlay. With no results, it
        // shows the default image and closes every open overlay.
        if (channelList.size()!=0) {
            int id = getBackground(channelList.get(0).getItem().getCondition().getCode());
            Glide.with(this).load(id).into(bgViewpager);
            setAnimation(id);
        } else {
            Glide.with(this).load(R.drawable.bg_default).into(bgViewpager);
            if (mCloudView.isOpened()) {
                mCloudView.closeLayout();
                mCloudView.setOpened(false);
            }
            if (mRainView.isOpened()) {
                mRainView.closeLayout();
                mRainView.setOpened(false);
            }
            if (mFlakeView.isOpened()) {
                mFlakeView.closeLayout();
                mFlakeView.setOpened(false);
            }
            if (mFineDayView.isOpened()) {
                mFineDayView.closeLayout();
                mFineDayView.setOpened(false);
            }
            if (mStarView.isOpened()) {
                mStarView.closeLayout();
                mStarView.setOpened(false);
            }
            if (mCloudNightView.isOpened()) {
                mCloudNightView.closeLayout();
                mCloudNightView.setOpened(false);
            }
            if (mFogView.isOpened()) {
                mFogView.closeLayout();
                mFogView.setOpened(false);
            }
        }
    }

    private void isOnline() {
        // Only the presence of a connected active network is checked. When there is none, the
        // dialog offers Wi-Fi settings and closes this screen on either answer.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean isOnline = ni != null && ni.isConnected();
        if (!isOnline) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle(R.string.network_not_connect_title);
            builder.setMessage(R.string.network_not_connect_message);
            builder.setNegativeButton(R.string.no,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                            finish();
                        }

                    });
            builder.create().show();
        }
    }
}
