package com.weather.weatherforwidget.model;

public class LocationResult {

    private String name;

    public LocationResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
