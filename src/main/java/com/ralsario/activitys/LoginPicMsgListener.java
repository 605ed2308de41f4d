/*
 * Receives the login screen's image captcha from the server. When the first response has a body
 * with status 0, its Image string is decoded from Base64 into a Drawable and shown in the captcha
 * ImageView. Other statuses toast the body's Tips, and request errors toast the string passed as
 * url.
 */
package com.ralsario.activitys;

import android.graphics.drawable.Drawable;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.GetPicMsgResp;
import com.ralsario.models.response.body.GetPicMsgRespBody;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.ToastUtil;

import java.util.List;

/**
 * 登录图片验证码获取结果监听器
 */
class LoginPicMsgListener implements ListResultCallback {
	final LoginActivity loginActivity;

	LoginPicMsgListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onListError(int error, String url) {
		ToastUtil.showToast(loginActivity.context, url);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// A null list, null first element or null body leaves the current captcha image unchanged
		// and shows no message.
		if ((list != null) && (list.get(0) != null)
				&& (((GetPicMsgResp) list.get(0)).Body != null)) {
			GetPicMsgResp resp = ((GetPicMsgResp) list.get(0));
			String imgString = ((GetPicMsgRespBody) resp.Body).Image;
			if (((GetPicMsgRespBody) resp.Body).Status == 0) {
				Drawable imgResource = ImageUtils.base64ToDrawable(imgString);
				loginActivity.mIvPicMsg.setImageDrawable(imgResource);
			} else {
				ToastUtil.showToast(loginActivity.context, ((GetPicMsgRespBody) resp.Body).Tips);
			}
		}
	}
}
