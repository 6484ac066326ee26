/*
 * Treats null the same as an empty collection.
 */
package com.xusangbo.basemoudle.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
