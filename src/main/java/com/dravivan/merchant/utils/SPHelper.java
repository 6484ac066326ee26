/*
 * Stores login session values and onboarding flags as strings, with settleType as an int, in one
 * private shared-preferences file reached through MerchantApp.getInstance(). Every getter returns
 * "" (or 0 for settleType) when nothing was stored, so callers test for empty rather than null.
 * Writes use apply(), which updates the in-memory copy at once and saves to disk in the
 * background, so a read right after a write sees the new value.
 */
package com.dravivan.merchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravivan.merchant.application.MerchantApp;

/**
 * The session and the onboarding state, kept in the app's shared preferences.
 */
public class SPHelper {
    /**
     * Name of the preferences file. Values saved under an earlier name would no longer be read if
     * this changed.
     */
    private static final String NAME = "merchant";

    /**
     * Looked up on every call rather than cached. The platform returns the same SharedPreferences
     * object for a given name within the process.
     */
    private static SharedPreferences sp() {
        return MerchantApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", never null.
     */
    private static String get(String key) {
        return sp().getString(key, "");
    }

    /**
     * Writing a null value removes the key, so it later reads as "".
     */
    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Returns "" until setNoFirst has stored "1".
     */
    public static String getISFirst() {
        return get("isFirst");
    }

    public static void setNoFirst() {
        put("isFirst", "1");
    }

    public static String getUsername() {
        return get("username");
    }

    public static void setUsername(String username) {
        put("username", username);
    }

    public static String getPassword() {
        return get("password");
    }

    public static void setPassword(String password) {
        put("password", password);
    }

    public static String getBodyId() {
        return get("bodyId");
    }

    public static void setBodyId(String bodyId) {
        put("bodyId", bodyId);
    }

    public static String getAgentTreeID() {
        return get("agentTreeID");
    }

    public static void setAgentTreeID(String agentTreeID) {
        put("agentTreeID", agentTreeID);
    }

    public static String getBodyDetailType() {
        return get("bodyDetailType");
    }

    public static void setBodyDetailType(String bodyDetailType) {
        put("bodyDetailType", bodyDetailType);
    }

    public static String getBodyType() {
        return get("bodyType");
    }

    public static void setBodyType(String bodyType) {
        put("bodyType", bodyType);
    }

    public static String getIsHasVipSession() {
        return get("isHasVipSession");
    }

    public static void setIsHasVipSession(String isHasVipSession) {
        put("isHasVipSession", isHasVipSession);
    }

    public static String getMerchantId() {
        return get("merchantId");
    }

    public static void setMerchantId(String merchantId) {
        put("merchantId", merchantId);
    }

    public static String getMerchantType() {
        return get("merchantType");
    }

    public static void setMerchantType(String merchantType) {
        put("merchantType", merchantType);
    }

    public static String getApititude() {
        return get("apititude");
    }

    public static void setApititude(String apititude) {
        put("apititude", apititude);
    }

    public static String getAddStep() {
        return get("addStep");
    }

    public static void setAddStep(String addStep) {
        put("addStep", addStep);
    }

    /**
     * Kept as an int under its own key, and reads 0 when never set.
     */
    public static int getSettleType() {
        return sp().getInt("settleType", 0);
    }

    public static void setSettleType(int settleType) {
        sp().edit().putInt("settleType", settleType).apply();
    }

    /**
     * This class only reads the appId key. It returns "" unless something else writes that key to
     * this file.
     */
    public static String getAppId() {
        return get("appId");
    }
}
