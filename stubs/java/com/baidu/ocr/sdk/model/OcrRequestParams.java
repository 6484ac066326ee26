/* Stand-in for the Baidu OCR SDK (not served here): the picture of a licence or receipt to recognise. */
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {

    private File imageFile;
    private final Map<String, String> params = new HashMap<>();

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /** A request option (kept, no effect in the stand-in). */
    public void putParam(String key, String value) {
        params.put(key, value);
    }
}
