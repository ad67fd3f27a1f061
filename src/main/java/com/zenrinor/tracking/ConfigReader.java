package com.zenrinor.tracking;

import org.json.JSONObject;

// Each getter gives the default when the key is absent or its value is of another type.
public class ConfigReader {

    public static int getInt(JSONObject config, String key, int defaultValue) {
        Object value = config.opt(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static String getString(JSONObject config, String key, String defaultValue) {
        Object value = config.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static boolean getBoolean(JSONObject config, String key, boolean defaultValue) {
        Object value = config.opt(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
