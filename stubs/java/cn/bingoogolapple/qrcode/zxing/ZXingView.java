/*
 * Stand-in for the BGAQRCode library (not served here): the scanner view, decoding the stand-in
 * camera picture with ZXing (device.CameraPicture).
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import device.CameraPicture;

import java.io.File;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decode(File picture) {
        return CameraPicture.decode(picture);
    }
}
