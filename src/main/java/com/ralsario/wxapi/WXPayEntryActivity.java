package com.ralsario.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralsario.pay.common.PayConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.sdk.WeiXin;

/**
 * 微信支付完成后由微信打开(包名.wxapi.WXPayEntryActivity)，把结果交给 WeiXin
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, PayConstants.WEI_XIN_APP_ID);
		// 不是微信带回的结果时直接关闭
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WeiXin.onPayResult(resp.errCode);
		finish();
	}
}
