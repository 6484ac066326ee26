/*
 * Stand-in for the HMS Scan Kit (not served here): the camera scanning view, with a picture file
 * in place of the camera. Each onResume() decodes the file named by the Java system property
 * "merchant.camera.picture" (see ScanUtil) and, when it holds a code, calls the result callback
 * on the main thread with one HmsScan. With no picture or no code nothing is called, as a camera
 * seeing no code keeps scanning. onPause/onStop/onDestroy drop an answer not yet delivered. The
 * bounding box and formats are kept but not used; the light is just an on/off flag.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect boundingBox;
    private final int[] formats;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean lightOn;

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats = new int[0];

        public Builder() {
        }

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** Area of the view where codes are looked for (not used by the stand-in). */
        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        /** Code formats to look for (not used by the stand-in: all ZXing formats are read). */
        public Builder setFormat(int... formats) {
            this.formats = formats == null ? new int[0] : formats.clone();
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, formats);
        }
    }

    private RemoteView(Context context, Rect boundingBox, int[] formats) {
        super(context);
        this.boundingBox = boundingBox == null ? null : new Rect(boundingBox);
        this.formats = formats;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    /** Starts scanning: decodes the picture and posts the result, if any, to the main thread. */
    public void onResume() {
        mainHandler.removeCallbacksAndMessages(null);
        final HmsScan[] result = ScanUtil.decodeCameraPicture();
        if (result.length == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            }
        });
    }

    public void onPause() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onStop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        resultCallback = null;
        lightVisibleCallback = null;
    }

    /** True while the (pretend) flash light is on. */
    public boolean getLightStatus() {
        return lightOn;
    }

    /** Turns the (pretend) flash light on or off. */
    public void switchLight() {
        lightOn = !lightOn;
    }

    public Rect getBoundingBox() {
        return boundingBox == null ? null : new Rect(boundingBox);
    }
}
