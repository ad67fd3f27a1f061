/*
 * Event payload posted on EventBus: an action string plus the list position it applies to.
 */
package com.weather.weatherforwidget.model;

public class EventBusModel {
    public String message ;
    public int position;

    public EventBusModel(String message, int position) {
        this.message = message;
        this.position = position;
    }
}
