/*
 * Handles the check of whether the entered mobile is registered; ResetPasswordActivity runs it
 * with a type that picks the next step. For a registered number, type 1 leads to an SMS code
 * request, routed first through PicMsgActivity when the send count is 1. Type 2 goes on to verify
 * the typed code. An unregistered number gets a dialog offering registration, and errors or a
 * nonzero Status show the session error.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.response.body.CheckMembershipBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class ResetPasswordMembershipCallback implements ListResultCallback
{
	ResetPasswordMembershipCallback(ResetPasswordActivity activity, Integer type)
	{
		super();
		this.activity = activity;
		this.type = type;
	}

	final ResetPasswordActivity activity;
	/**
	 * type is unboxed by the switch below; values other than 1 and 2 do nothing.
	 */
	final Integer type;
	@Override
	public void onListError(int errorCode, String errorMsg)
	{
		AppUtils.showSessionError();
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		if ((null != itemList) && (null != itemList.get(0)))
		{
			CheckMembershipResp response = (CheckMembershipResp) itemList.get(0);
			if (null != response.Body)
			{
				CheckMembershipBody body = response.Body;
				if (body.Status == 0)
				{
					// The send limit is stored before branching, so the type 1 check below reads
					// the fresh value.
					activity.pendingCount = body.ToSMSCodeLimit;
					if (body.Registered == 1)
					{// 表示已注册
						switch (type)
						{
							case 1:
								// With a count of 1 a picture captcha is shown first, under
								// request code 110 (PicMsgActivity answers 120 on success). Any
								// other count sends message 3 straight to the handler.
								if (activity.pendingCount == 1)
								{// 显示图形验证码
									Intent intent = new Intent(activity.context, PicMsgActivity.class);
									intent.putExtra("mobile", FormatUtil.removeSpaces(activity.mobileEdit.getText().toString()));
									
									activity.startActivityForResult(intent, 110);
									
								}
								else
								{
									activity.handler.sendEmptyMessage(3);
								}
								break;
							case 2:
								activity.handler.sendEmptyMessage(4);
								break;
						}
					}
					else
					{// 表示未注册
						// The right button opens Register through RegisterDialogListener, and the
						// left one does nothing there.
						DialogHelper.showConfirmDialog(activity, "您输入的手机号还未注册",
								activity.getString(R.string.confirm), "立即注册", new RegisterDialogListener(this));
					}

				}
				else
				{
					AppUtils.showSessionError();
				}
			}

		}
	}
}
