/* Stand-in for the HMS Scan Kit (not served here): receives the codes a RemoteView has read. */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    /** Called on the main thread with the codes found (at least one). */
    void onResult(HmsScan[] result);
}
