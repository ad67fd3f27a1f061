// Stand-in for com.json.parser.JsonArray, written for this project:
// only the members the code calls, handing on to org.json.JSONArray.
package com.json.parser;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArray {
    private final JSONArray json;

    public JsonArray(String text) throws JsonException {
        try {
            json = new JSONArray(text);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    JsonArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public JsonObject getJsonObject(int index) throws JsonException {
        try {
            return new JsonObject(json.getJSONObject(index));
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }
}
