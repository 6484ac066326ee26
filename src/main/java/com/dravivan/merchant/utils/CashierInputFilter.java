/*
 * Checks each edit of an amount field by building the text the edit would produce and rejecting
 * the whole edit if it breaks a rule. Returning "" discards the typed or pasted text, null keeps
 * it unchanged, and a replacement string is returned only to put a 0 before a leading point.
 */
package com.dravivan.merchant.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数位数有上限（默认2位），数值不能超过最大值。
 */
public class CashierInputFilter implements InputFilter {

    private static final int DEFAULT_MAX_VALUE = Integer.MAX_VALUE;
    private static final int DEFAULT_POINTER_LENGTH = 2;
    private static final String POINTER = ".";

    private final int maxValue;
    private final int pointerLength;

    public CashierInputFilter() {
        this(DEFAULT_MAX_VALUE, DEFAULT_POINTER_LENGTH);
    }

    /**
     * @param maxValue      最大值
     * @param pointerLength 小数点后最多几位
     */
    public CashierInputFilter(int maxValue, int pointerLength) {
        this.maxValue = maxValue;
        this.pointerLength = pointerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // 删除时不限制
        if (input.isEmpty()) {
            return null;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Any other character, such as '-' or ',', rejects the whole insertion, so pasting
            // "1,000" inserts nothing.
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        // 首位输入小数点时补0
        boolean padded = false;
        if (before.isEmpty() && input.startsWith(POINTER)) {
            input = "0" + input;
            padded = true;
        }
        String result = before + input + after;

        int pointIndex = result.indexOf(POINTER);
        if (pointIndex != result.lastIndexOf(POINTER)) {
            return "";
        }
        // Counts digits after the point: typing "5" at the end of "12.34" makes 3, more than 2,
        // and is refused.
        if (pointIndex >= 0 && result.length() - pointIndex - 1 > pointerLength) {
            return "";
        }
        String integer = pointIndex >= 0 ? result.substring(0, pointIndex) : result;
        // Blocks leading zeros such as "05", while "0" and "0.5" pass.
        if (integer.length() > 1 && integer.startsWith("0")) {
            return "";
        }
        // A trailing point is dropped so "12." compares as 12 against maxValue.
        String number = result.endsWith(POINTER) ? result.substring(0, result.length() - 1) : result;
        if (!number.isEmpty() && new BigDecimal(number).compareTo(BigDecimal.valueOf(maxValue)) > 0) {
            return "";
        }
        // Returning the padded input makes the field insert "0." for a typed "."; null keeps the
        // source with any spans it carries.
        return padded ? input : null;
    }
}
