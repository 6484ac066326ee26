/*
 * Stand-in for the Baidu OCR SDK (not served here): a plain stand-in for the remote text
 * recognition service. Nothing is sent anywhere. The "recognised" words of a picture come from
 * a text file beside it: the picture's path with its extension replaced by ".txt" (for
 * /dir/card.jpg that is /dir/card.txt), UTF-8, one "field=value" per line (blank lines and lines
 * starting with '#' are skipped, the value is trimmed). ID card fields:
 *   name        - holder's name (front)
 *   idNumber    - ID number (front)
 *   signDate    - start of validity, yyyyMMdd (back)
 *   expiryDate  - end of validity, yyyyMMdd, or other text such as a long-term marker (back)
 * The side in the result is the side asked for in IDCardParams.
 * Bank card fields: bankCardNumber, bankName. A business licence answers the service's JSON
 * {"words_result": {FIELD: {"words": VALUE}}} with every line of the file (the fields the app
 * reads are 单位名称, 社会信用代码, 成立日期, 有效期, 地址, ...); a receipt answers
 * {"words_result": [{"words": VALUE}, ...]} with the values in the file's order.
 * Errors (OCRError code, message): 1 - no picture given; 2 - no words file beside the picture;
 * 3 - the words file could not be read.
 * initAccessTokenWithAkSk always succeeds. Every answer is delivered on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class OCR {

    private static OCR instance;

    private AccessToken accessToken;

    private OCR() {
    }

    /** The shared instance (the context is not needed by the stand-in). */
    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The token from the last initAccessTokenWithAkSk, or null. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    private static void onMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Grants a token for the key pair (always, in the stand-in). */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        final AccessToken token = new AccessToken("stand-in-token-" + Integer.toHexString(
                (String.valueOf(ak) + ":" + String.valueOf(sk)).hashCode()));
        accessToken = token;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(token);
                }
            }
        });
    }

    /** Reads the ID card fields from the words file beside params' image file. */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        IDCardResult result = null;
        OCRError error = null;
        try {
            Map<String, String> words = readWords(params == null ? null : params.getImageFile());
            result = new IDCardResult(params.getIdCardSide(), words);
        } catch (OCRError e) {
            error = e;
        }
        final IDCardResult answer = result;
        final OCRError failure = error;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResult(answer);
                }
            }
        });
    }

    /** Reads the card number and bank from the words file beside params' image file. */
    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        answer(listener, () -> {
            Map<String, String> words = readWords(params == null ? null : params.getImageFile());
            return new BankCardResult(words.get("bankCardNumber"), words.get("bankName"));
        });
    }

    /** Answers the licence's fields from the words file as the service's JSON. */
    public void recognizeBusinessLicense(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        answer(listener, () -> {
            JSONObject fields = new JSONObject(true);
            readWords(params == null ? null : params.getImageFile()).forEach((k, v) -> {
                JSONObject word = new JSONObject();
                word.put("words", v);
                fields.put(k, word);
            });
            JSONObject json = new JSONObject();
            json.put("words_result", fields);
            return new OcrResponseResult(json.toJSONString());
        });
    }

    /** Answers the receipt's lines from the words file as the service's JSON. */
    public void recognizeReceipt(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        answer(listener, () -> {
            JSONArray lines = new JSONArray();
            for (String v : readWords(params == null ? null : params.getImageFile()).values()) {
                JSONObject word = new JSONObject();
                word.put("words", v);
                lines.add(word);
            }
            JSONObject json = new JSONObject();
            json.put("words_result", lines);
            return new OcrResponseResult(json.toJSONString());
        });
    }

    private interface Recognition<T> {
        T run();
    }

    private static <T> void answer(final OnResultListener<T> listener, Recognition<T> recognition) {
        T result = null;
        OCRError error = null;
        try {
            result = recognition.run();
        } catch (OCRError e) {
            error = e;
        }
        final T answer = result;
        final OCRError failure = error;
        onMainThread(() -> {
            if (listener == null) {
                return;
            }
            if (failure != null) {
                listener.onError(failure);
            } else {
                listener.onResult(answer);
            }
        });
    }

    /** Forgets the token. */
    public void release() {
        accessToken = null;
    }

    /** The words file of {@code picture}: same path, extension replaced by ".txt". */
    static File wordsFile(File picture) {
        String name = picture.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(picture.getParentFile(), base + ".txt");
    }

    private static Map<String, String> readWords(File picture) {
        if (picture == null) {
            throw new OCRError(1, "no picture given");
        }
        File file = wordsFile(picture);
        if (!file.isFile()) {
            throw new OCRError(2, "no words found in " + picture.getPath() + " (no " + file.getPath() + ")");
        }
        Map<String, String> words = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                int eq = trimmed.indexOf('=');
                if (trimmed.isEmpty() || trimmed.startsWith("#") || eq <= 0) {
                    continue;
                }
                words.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            throw new OCRError(3, "cannot read " + file.getPath() + ": " + e.getMessage(), e);
        }
        return words;
    }
}
