/*
 * Holds app-wide constants: two file paths under the external storage root, an http prefix, and
 * one shared Glide RequestOptions that center-crops, shows img_default while loading and on error,
 * and asks for high priority.
 */
package com.dravivan.merchant.constant;

import android.os.Environment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dravivan.merchant.R;

/**
 * description:常量
 */
public class Constant {
    /**
     * 微信APP_ID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Read once when the class loads; FILENAME and PHOTONAME append a fixed name, so a root of
     * /sdcard gives /sdcard/crop.png.
     */
    public static final String EXTERNAL_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getPath();
    public static final String FILENAME = EXTERNAL_STORAGE_DIRECTORY + "/crop.png";
    public static final String PHOTONAME = EXTERNAL_STORAGE_DIRECTORY + "/youwo.png";
    //http前缀
    public static final String HTTP = "http";

    /**
     * 通过Glide加载图片
     */

    public static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.img_default)
            .error(R.mipmap.img_default)
            .priority(Priority.HIGH);
}
