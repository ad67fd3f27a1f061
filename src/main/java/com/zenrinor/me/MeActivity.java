package com.zenrinor.me;

import android.app.Activity;

// Empty host activity; the ad listeners finish it when it is the one showing.
public class MeActivity extends Activity {
}
