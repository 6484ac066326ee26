/* Stand-in for the Baidu OCR SDK (not served here): what to recognise on an ID card picture. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    /** The side with name and number. */
    public static final String ID_CARD_SIDE_FRONT = "front";
    /** The side with the validity dates. */
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality = 20;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    /** ID_CARD_SIDE_FRONT or ID_CARD_SIDE_BACK. */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    /** Whether to detect a rotated picture (no effect in the stand-in). */
    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    /** JPEG quality used for upload (no effect in the stand-in). */
    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
