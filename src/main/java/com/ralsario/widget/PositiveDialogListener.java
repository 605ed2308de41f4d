/*
 * Adapts DualActionListener to a single callback: the first action calls onListener with a null
 * dialog and BUTTON_POSITIVE, and the second action is ignored.
 */
package com.ralsario.widget;

import android.content.DialogInterface;

import com.ralsario.util.DualActionListener;

/**
 * 只关心确定（第一个动作）的对话框回调；第二个动作（取消）什么也不做。
 * 对话框由弹出方自己关闭，onListener 收到的 dialog 为 null。
 */
public abstract class PositiveDialogListener implements DualActionListener {

	/**
	 * Implementations must not use dialog, since it is always null here.
	 */
	public abstract void onListener(DialogInterface dialog, int which);

	@Override
	public void onFirstAction() {
		onListener(null, DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	public void onSecondAction() {
	}
}
