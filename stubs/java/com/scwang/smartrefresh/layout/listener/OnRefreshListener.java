/* Stand-in for the SmartRefreshLayout library (not served here): the pull-down (refresh) callback. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called when a refresh starts; the listener calls refreshLayout.finishRefresh() when done. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
