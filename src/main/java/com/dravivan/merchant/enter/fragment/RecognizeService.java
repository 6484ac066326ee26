/*
 * Runs three Baidu OCR recognitions on an image file (business license, bank card, receipt) and
 * hands each outcome to ServiceListener as one string. Success and failure both arrive through the
 * same onResult call, so a caller can tell them apart only by the string's content. Each method
 * builds its request params, gets the OCR instance for the context and returns at once; the result
 * arrives later through the callback.
 */
package com.dravivan.merchant.enter.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * 百度 OCR 识别：结果以字符串交给 listener（营业执照、票据为接口原样的 json，
 * 银行卡为 {"cardNo","bankName"}）；识别失败时交出错误信息。
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 营业执照
     */
    public static void recBusinessLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        // A null filePath sets a null image file instead of throwing here; the OCR call receives
        // it as it is.
        param.setImageFile(filePath == null ? null : new File(filePath));
        OCR.getInstance(ctx).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // String.valueOf turns a null message into the text "null", so the listener never
                // receives null.
                listener.onResult(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * 银行卡
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(filePath == null ? null : new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                JSONObject json = new JSONObject();
                // A null result still produces a reply: the empty object {}.
                if (result != null) {
                    json.put("cardNo", result.getBankCardNumber());
                    json.put("bankName", result.getBankName());
                }
                listener.onResult(json.toJSONString());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * 通用票据（开户许可证）
     */
    public static void recReceipt(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(filePath == null ? null : new File(filePath));
        // Adds recognize_granularity=big as an extra request parameter; the other two recognitions
        // add none.
        param.putParam("recognize_granularity", "big");
        OCR.getInstance(ctx).recognizeReceipt(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(String.valueOf(error.getMessage()));
            }
        });
    }
}
