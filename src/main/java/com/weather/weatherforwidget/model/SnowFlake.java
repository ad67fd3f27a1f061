package com.weather.weatherforwidget.model;

import android.graphics.Bitmap;

public class SnowFlake {

    public float x;
    public float y;
    public Bitmap bitmap;
    private int speed;

    public SnowFlake(float x, float y, int speed, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.bitmap = bitmap;
    }

    // Falls by its speed plus one and drifts sideways with the wind
    public void update(int wind) {
        y += speed + 1;
        x += wind;
    }
}
