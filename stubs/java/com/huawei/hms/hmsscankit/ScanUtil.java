/*
 * Stand-in for the HMS Scan Kit (not served here): decoding of still pictures, and of the
 * stand-in camera picture for RemoteView, with ZXing (device.CameraPicture).
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import device.CameraPicture;

import java.io.File;

public class ScanUtil {

    private ScanUtil() {
    }

    /** Codes found in {@code bitmap}: one element, or an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return toScans(CameraPicture.decode(bitmap));
    }

    /** Decodes the stand-in camera picture; an empty array when it is unset, unreadable or has no code. */
    static HmsScan[] decodeCameraPicture() {
        File picture = CameraPicture.file();
        return toScans(picture == null ? null : CameraPicture.decode(picture));
    }

    private static HmsScan[] toScans(String text) {
        return text == null ? new HmsScan[0] : new HmsScan[] {new HmsScan(text)};
    }
}
