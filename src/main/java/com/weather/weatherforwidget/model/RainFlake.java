package com.weather.weatherforwidget.model;

public class RainFlake {

    private float x;
    private float y;

    public RainFlake(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
