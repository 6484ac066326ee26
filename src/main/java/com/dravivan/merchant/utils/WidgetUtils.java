package com.dravivan.merchant.utils;

import android.os.Bundle;

import java.util.List;

public class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Merges the Bundle payloads of a partial list-row refresh into one Bundle; null when none of
     * the payloads is a Bundle.
     */
    public static Bundle getChangePayload(List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            return null;
        }
        Bundle result = null;
        for (Object payload : payloads) {
            if (payload instanceof Bundle) {
                if (result == null) {
                    result = new Bundle();
                }
                result.putAll((Bundle) payload);
            }
        }
        return result;
    }
}
