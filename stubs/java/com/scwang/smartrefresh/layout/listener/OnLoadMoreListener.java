/* Stand-in for the SmartRefreshLayout library (not served here): the load-more (next page) callback. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when a load-more starts; the listener calls refreshLayout.finishLoadMore() when done. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
