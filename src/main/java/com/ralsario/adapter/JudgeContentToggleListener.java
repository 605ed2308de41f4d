/*
 * Callback through which the review header reports its show-content toggle.
 */
package com.ralsario.adapter;

public interface JudgeContentToggleListener {
	/**
	 * 评价显示方式修改。
	 */
	void onContentShowChanged(int contentShowType, boolean groupItemUpdate);
}
