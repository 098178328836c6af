// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart): one x, y value of a
// chart, with an optional icon and payload.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Unlike the library's Entry, this stub has no copy(), no equalTo() and no Parcelable support.
 */
public class Entry {
    private float x;
    private float y;
    private Drawable icon;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
