/*
 * Callback fired once a list's item animations end, so dependents can rebuild.
 */
package com.ralsario.adapter.listener;

/**
 * 列表的条目动画结束后，需要刷新自己的部件（如悬停头部）实现此接口。
 */
public interface ItemRefreshListener {
	void onAnimationsFinished();
}
