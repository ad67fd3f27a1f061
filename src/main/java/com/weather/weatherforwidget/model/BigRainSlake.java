/*
 * Rain drop variant that carries its own bitmap on top of the position held by RainFlake.
 */
package com.weather.weatherforwidget.model;

import android.graphics.Bitmap;

public class BigRainSlake extends RainFlake {

    private Bitmap image;

    public BigRainSlake(float x, float y) {
        super(x, y);
    }

    public BigRainSlake(float x, float y, Bitmap image) {
        super(x, y);
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Stores a copy scaled to sizeW by sizeH without filtering. The constructor that takes a
     * bitmap stores it unscaled.
     */
    public void setImage(Bitmap image, int sizeW, int sizeH) {
        this.image = Bitmap.createScaledBitmap(image, sizeW, sizeH, false);
    }
}
