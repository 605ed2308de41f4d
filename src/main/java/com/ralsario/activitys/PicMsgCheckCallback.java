/*
 * Handles the server check of a picture captcha entered in PicMsgActivity, and both outcomes first
 * stop the button's progress state. Status 0 with CheckResult 1 closes the activity with result
 * code 120. Status 0 with any other CheckResult requests a fresh captcha and shows the tip or a
 * default error. A nonzero Status shows the tip.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.CheckLoginPicMsgResp;
import com.ralsario.models.response.body.CheckLoginPicMsgRespBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class PicMsgCheckCallback implements ListResultCallback
{

	PicMsgCheckCallback(PicMsgActivity activity)
	{
		super();
		this.activity = activity;
	}

	final PicMsgActivity activity;
	@Override
	public void onListError(int errorCode, String errorMsg)
	{
		activity.btnPicMsg.setProgressBarButtonState(false);
		// The raw errorMsg is shown here, not a message mapped from the error code.
		ToastUtil.showToast(activity.context, errorMsg);
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		activity.btnPicMsg.setProgressBarButtonState(false);
		// 解析成功返回
		if ((null != itemList) && (null != itemList.get(0)))
		{
			CheckLoginPicMsgResp resp = (CheckLoginPicMsgResp) itemList.get(0);
			if (null != resp.Body)
			{
				CheckLoginPicMsgRespBody body = resp.Body;
				if (body.Status == 0)
				{// 验证通过回调
					if (body.CheckResult == 1){
						activity.setResult(120);
						KeyboardUtils.hideKeyboard(activity.context);
						activity.finish();
					}
					else
					{
						// A failed check loads a new captcha, so the next attempt is made against
						// a new image.
						activity.requestPicCaptcha();
						if (!FormatUtil.isBlank(body.Tips))
						{
							ToastUtil.showToast(activity.context, body.Tips);
						}
						else
						{
							ToastUtil.showToast(activity.context, activity.getString(R.string.verification_code_error));
						}
					}
				}
				else
				{
					// Tips is shown as is here, even when blank, with no fallback text.
					ToastUtil.showToast(activity.context, body.Tips);
				}
			}
		}
	}
}
