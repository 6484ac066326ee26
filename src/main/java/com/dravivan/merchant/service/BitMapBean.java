/*
 * Holds a Bitmap paired with a picture-type string, set and read through plain setters and
 * getters, with no checks on either value.
 */
package com.dravivan.merchant.service;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitMapBean implements Serializable{
    private Bitmap bmp;
    private String picType;

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicType() {
        return picType;
    }

    public Bitmap getBmp() {
        return bmp;
    }
}
