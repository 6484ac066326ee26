/*
 * Holds two custom permission names, each prefixed with the app's package, as string constants.
 */
package com.dravivan.merchant;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dravivan.merchant.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG="com.dravivan.merchant.permission.RECEIVE_MSG";
    }
}
