/*
 * Supplies the signing steps used before each request: getBeforeSignData turns the field map into
 * one canonical string and encoderByMd5 hashes it with the key, while getTimeSpan gives the
 * timestamp that is itself one of the signed fields.
 */
package com.dravivan.merchant.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature: the time stamp, the sorted fields joined as k=v&amp;k=v, and the MD5 over
 * them with the signing key.
 */
public class AppUtils {

    public static String getTimeSpan() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String getBeforeSignData(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Keys are copied into a TreeMap and come out in natural String order, so {Timespan=t,
        // BodyID=b} gives BodyID=b&Timespan=t whatever map is passed.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value signs as an empty one, and values are not URL-encoded.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    public static String encoderByMd5(String key, String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((data + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, so the 16-byte digest yields 32
                // characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
