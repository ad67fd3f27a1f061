package com.zenrinor.tracking;

// Each key is stored Base64-encoded; read it with AdUtils.decode(...).
public class AdKeys {
    public static final String INTERSTITIAL_CONFIGS = "aW50ZXJzdGl0aWFsX2NvbmZpZ3M=";      // interstitial_configs
    public static final String IMPRESSION_COUNT_PREFIX = "aW1wcmVzc2lvbl9jb3VudF8=";        // impression_count_
    public static final String AD_ID = "YWRfaWQ=";                                          // ad_id
    public static final String MINIMUM_COUNT = "bWluaW11bQ==";                              // minimum
    public static final String INTERVAL = "aW50ZXJ2YWw=";                                   // interval
    public static final String TRACKING_URL = "dHJhY2tpbmdfdXJs";                           // tracking_url
    public static final String FREQUENCY_KEY = "ZnJlcXVlbmN5X2tleQ==";                      // frequency_key
    public static final String ENABLED = "ZW5hYmxlZA==";                                    // enabled
    public static final String PRIMARY_NETWORK = "cHJpbWFyeQ==";                            // primary
    public static final String SECONDARY_NETWORK = "c2Vjb25kYXJ5";                          // secondary
    public static final String NETWORK = "bmV0d29yaw==";                                    // network
    public static final String UNIT_ID = "dW5pdF9pZA==";                                    // unit_id
    public static final String NETWORK_GOOGLE = "Z29vZ2xl";                                 // google
    public static final String NETWORK_STARTAPP = "c3RhcnRhcHA=";                           // startapp
    public static final String LAST_INTERSTITIAL_TIME = "bGFzdF9pbnRlcnN0aXRpYWxfdGltZQ=="; // last_interstitial_time
    public static final String DCM_LIST = "ZGNtX2xpc3Q=";                                   // dcm_list
    public static final String DCM_FIRST_INTERVAL = "ZGNtX2ZpcnN0X2ludGVydmFs";             // dcm_first_interval
    public static final String DCM_NEXT_INTERVAL = "ZGNtX25leHRfaW50ZXJ2YWw=";              // dcm_next_interval
    public static final String DCM_URL = "dXJs";                                            // url
    public static final String DCM_DELAY = "ZGVsYXk=";                                      // delay
    public static final String FIRST_RUN_TIME = "Zmlyc3RfcnVuX3RpbWU=";                     // first_run_time
    public static final String LAST_DCM_TIME = "bGFzdF9kY21fdGltZQ==";                      // last_dcm_time
}
