// Stand-in for com.json.parser.JsonException, written for this project:
// a checked exception wrapping org.json.JSONException.
package com.json.parser;

public class JsonException extends Exception {
    JsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
