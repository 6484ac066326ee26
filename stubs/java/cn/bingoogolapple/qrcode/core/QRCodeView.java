/*
 * Stand-in for the BGAQRCode library (not served here): the scanner view, with a picture file
 * in place of the camera. The picture is the file named by the Java system property
 * "merchant.camera.picture" (the same setting for every camera/scanner stand-in). startSpot()
 * reads it and decodes it (see the subclass); the delegate then hears, on the main thread,
 * onScanQRCodeSuccess(text), or onScanQRCodeOpenCameraError() when the property is unset, the
 * file is missing or unreadable, or it holds no code. stopSpot/stopCamera/onDestroy drop an
 * answer not yet delivered.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import device.CameraPicture;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {


    /** Receives scan results. */
    public interface Delegate {

        /** A code was read; {@code result} is its text. */
        void onScanQRCodeSuccess(String result);

        /** The camera (here: the picture) could not deliver a code. */
        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the (stand-in) camera. */
    public void startCamera() {
        cameraOpen = true;
    }

    /** Closes the camera; also stops spotting. */
    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    /** Starts looking for a code in the picture (opening the camera first if needed). */
    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        mainHandler.removeCallbacksAndMessages(null);
        spotting = true;
        File picture = CameraPicture.file();
        final String text = picture != null ? decode(picture) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!spotting || mDelegate == null) {
                    return;
                }
                if (text != null) {
                    mDelegate.onScanQRCodeSuccess(text);
                } else {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    /** Stops looking for codes; an answer not yet delivered is dropped. */
    public void stopSpot() {
        spotting = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Releases everything; call from the activity's onDestroy. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** Text of the code found in {@code picture}, or null when there is none or it can't be read. */
    protected abstract String decode(File picture);
}
