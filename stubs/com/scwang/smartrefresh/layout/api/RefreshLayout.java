/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh 1.x is not served by
 * any registry): what a refresh or load-more listener is given to end the refresh or load-more,
 * at once or after a delay in milliseconds.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(boolean success);

    void finishRefresh(int delayed);

    void finishLoadMore(boolean success);

    void finishLoadMore(int delayed);
}
