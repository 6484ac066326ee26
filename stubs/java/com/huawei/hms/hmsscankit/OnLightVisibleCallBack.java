/* Stand-in for the HMS Scan Kit (not served here): told when the flash button should show (the stand-in never calls it). */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {

    void onVisibleChanged(boolean visible);
}
