/*
 * Stand-in for the Baidu OCR SDK (not served here): the camera screen, with a picture file in
 * place of the camera. It shows nothing: on start it copies the picture named by the Java system
 * property "merchant.camera.picture" (the same setting for every camera/scanner stand-in) to the
 * path given under KEY_OUTPUT_FILE_PATH, together with the picture's words file for the OCR
 * stand-in (same path with the extension replaced by ".txt"; a stale one at the output is
 * removed), and finishes with RESULT_OK. The result intent echoes KEY_CONTENT_TYPE, has the
 * output file as its data URI and as the File extra "PIC". It finishes with RESULT_CANCELED when
 * the property is unset, the picture is missing, no output path was given or the copy fails.
 * Needs a manifest entry.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import device.CameraPicture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        File picture = CameraPicture.file();
        if (outputPath == null || outputPath.isEmpty() || picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File output = new File(outputPath);
        try {
            copy(picture, output);
            File words = wordsFile(picture);
            File outputWords = wordsFile(output);
            if (!outputWords.equals(words)) {
                if (words.isFile()) {
                    copy(words, outputWords);
                } else {
                    outputWords.delete();
                }
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        result.putExtra("PIC", output);
        result.setData(Uri.fromFile(output));
        setResult(RESULT_OK, result);
        finish();
    }

    private static File wordsFile(File picture) {
        String name = picture.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(picture.getParentFile(), base + ".txt");
    }

    private static void copy(File from, File to) throws IOException {
        if (from.getCanonicalFile().equals(to.getCanonicalFile())) {
            return;
        }
        File dir = to.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
