/*
 * Builds one Umeng ShareAction per platform (WEIXIN, WEIXIN_CIRCLE, QZONE and QQ) from a list of
 * Share entries, and shows a ShareDialog for them. The constructor casts its Context to Activity
 * and gets the UMShareAPI. shareInvite then fills the four action fields and keeps the Share list,
 * which showShareDialog needs before it shows anything. Every action reports through the one
 * shareResultListener, a ShareCallback holding this helper, and dialog item clicks go to a
 * ShareItemClickListener that also holds it.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralsario.models.Share;
import com.ralsario.widget.ShareDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class ShareHelper {
	Context context;
	private Activity activity;
	private UMShareAPI shareApi;
	ShareAction qqAction;
	ShareAction qzoneAction;
	ShareAction weixinAction;
	ShareAction momentsAction;
	private List<Share> shareList;
	ShareResultListener shareCallback;
	ShareItemSelectListener shareItemListener;

	public ShareHelper(Context context) {

		this.context = context;
		// The cast throws ClassCastException unless context is an Activity, which ShareAction and
		// ShareDialog are given.
		activity = (Activity) context;
		initShareApi();
	}

	/**
	 * Scans the whole list and keeps the last match, so with types [4, 2, 4] a lookup for type 4
	 * gives the third entry. A null list or no match gives null.
	 */
	private Share findShareByType(int shareType, List<Share> shareList) {
		Share result = null;
		if (shareList == null) {
			return result;
		}
		for (int i = 0; i < shareList.size(); i++) {
			Share share = shareList.get(i);
			if (share.shareType == shareType) {
				result = share;
			}
		}
		return result;
	}

	private void initShareApi() {
		shareApi = UMShareAPI.get(context);
	}

	public UMShareAPI getShareApi() {
		return shareApi;
	}

	/**
	 * Does nothing until shareInvite has stored a non-null list; the dismiss listener is optional.
	 */
	public void showShareDialog(DialogInterface.OnDismissListener listenerz) {
		if (this.shareList != null) {
			ShareDialog dialog = new ShareDialog(activity);
			dialog.getWindow().setWindowAnimations(R.style.CarmerDialogStyle);
			dialog.showShareType(this.shareList);
			if (listenerz != null) {
				dialog.setOnDismissListener(listenerz);
			}
			dialog.setOnShareItemClickeListener(new ShareItemClickListener(this));
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
		}
	}

	public void setShareCallback(ShareResultListener shareCallback) {
		this.shareCallback = shareCallback;
	}

	public void setShareItemListener(ShareItemSelectListener shareItemListener) {
		this.shareItemListener = shareItemListener;
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before any
	 * ShareAction takes it as its callback.
	 */
	UMShareListener shareResultListener = new ShareCallback(this);

	public void shareInvite(String shareTitle, String shareText,
			String shareUrl, String imageUrl, List<Share> shareList) {
		// A null list keeps the list from an earlier call, so later calls can pass null and reuse
		// it.
		if (shareList != null) {
			this.shareList = shareList;
		}
		weixinAction = new ShareAction(activity);
		weixinAction.setPlatform(SHARE_MEDIA.WEIXIN);
		weixinAction.setCallback(shareResultListener);
		ShareContent weixinContent = new ShareContent();
		String image = "";
		// Type 4 supplies the WEIXIN content. Its own title, text and URL come first, and the
		// caller's arguments only fill fields that stay empty. The image is the entry's sharePic,
		// else imageUrl; without a type-4 entry the image stays empty even when imageUrl is given.
		Share weixin = findShareByType(4, this.shareList);
		if (weixin != null) {
			weixinContent.mTitle = weixin.shareTitle;
			weixinContent.mText = weixin.shareContent;
			weixinContent.mTargetUrl = weixin.shareUrl;
			if (TextUtils.isEmpty(weixin.sharePic)) {
				if (!TextUtils.isEmpty(imageUrl)) {
					image = imageUrl;
				}
			} else {
				image = weixin.sharePic;
			}
		}

		if (TextUtils.isEmpty(weixinContent.mTitle)
				&& !TextUtils.isEmpty(shareTitle)) {
			weixinContent.mTitle = shareTitle;
		}
		if (TextUtils.isEmpty(weixinContent.mText)
				&& !TextUtils.isEmpty(shareText)) {
			weixinContent.mText = shareText;
		}
		if (TextUtils.isEmpty(weixinContent.mTargetUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			weixinContent.mTargetUrl = shareUrl;
		}
		// Each platform's target URL goes through NetworkManager.normalizeUrl after the fallbacks,
		// so a URL taken from the caller is normalized too.
		weixinContent.mTargetUrl = NetworkManager
				.normalizeUrl(weixinContent.mTargetUrl);
		UMImage image1 = null;
		// An empty image uses the bundled invite_share_icon bitmap; otherwise
		// ImageUtils.getFullImageUrl expands the path before UMImage loads it.
		if (TextUtils.isEmpty(image)) {
			image1 = new UMImage(context, BitmapFactory.decodeResource(
					context.getResources(), R.drawable.invite_share_icon));
		} else {
			image = ImageUtils.getFullImageUrl(image);
			image1 = new UMImage(context, image);
		}
		weixinContent.mMedia = image1;
		weixinAction.setShareContent(weixinContent);

		momentsAction = new ShareAction(activity);
		momentsAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		momentsAction.setCallback(shareResultListener);
		ShareContent momentsContent = new ShareContent();
		// Type 2 fills WEIXIN_CIRCLE by the same rules, with its own image variable so the WEIXIN
		// choice does not carry over.
		Share moments = findShareByType(2, this.shareList);
		String imageStr = "";
		if (moments != null) {

			momentsContent.mText = moments.shareContent;
			momentsContent.mTitle = moments.shareTitle;
			momentsContent.mTargetUrl = moments.shareUrl;
			if (TextUtils.isEmpty(moments.sharePic)) {
				if (!TextUtils.isEmpty(imageUrl)) {
					imageStr = imageUrl;
				}
			} else {
				imageStr = moments.sharePic;
			}
		}
		if (TextUtils.isEmpty(momentsContent.mText)
				&& !TextUtils.isEmpty(shareText)) {
			momentsContent.mText = shareText;
		}
		if (TextUtils.isEmpty(momentsContent.mTitle)
				&& !TextUtils.isEmpty(shareTitle)) {
			momentsContent.mTitle = shareTitle;
		}
		if (TextUtils.isEmpty(momentsContent.mTargetUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			momentsContent.mTargetUrl = shareUrl;
		}

		momentsContent.mTargetUrl = NetworkManager
				.normalizeUrl(momentsContent.mTargetUrl);
		UMImage imagemoment = null;
		if (TextUtils.isEmpty(imageStr)) {
			imagemoment = new UMImage(context, BitmapFactory.decodeResource(
					context.getResources(), R.drawable.invite_share_icon));
		} else {
			imageStr = ImageUtils.getFullImageUrl(imageStr);
			imagemoment = new UMImage(context, imageStr);
		}
		momentsContent.mMedia = imagemoment;
		momentsAction.setShareContent(momentsContent);

		qzoneAction = new ShareAction(activity);
		qzoneAction.setPlatform(SHARE_MEDIA.QZONE);
		qzoneAction.setCallback(shareResultListener);
		ShareContent qzoneContent = new ShareContent();
		// Type 3 fills QZONE by the same rules and with its own image variable.
		Share qzone = findShareByType(3, this.shareList);
		String qzoneImgStr = "";
		if (qzone != null) {
			qzoneContent.mText = qzone.shareContent;
			qzoneContent.mTitle = qzone.shareTitle;
			qzoneContent.mTargetUrl = qzone.shareUrl;
			if (TextUtils.isEmpty(qzone.sharePic)) {
				if (!TextUtils.isEmpty(imageUrl)) {
					qzoneImgStr = imageUrl;
				}
			} else {
				qzoneImgStr = qzone.sharePic;
			}
		}
		if (TextUtils.isEmpty(qzoneContent.mText)
				&& !TextUtils.isEmpty(shareText)) {
			qzoneContent.mText = shareText;
		}
		if (TextUtils.isEmpty(qzoneContent.mTitle)
				&& !TextUtils.isEmpty(shareTitle)) {
			qzoneContent.mTitle = shareTitle;
		}
		if (TextUtils.isEmpty(qzoneContent.mTargetUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			qzoneContent.mTargetUrl = shareUrl;
		}

		qzoneContent.mTargetUrl = NetworkManager
				.normalizeUrl(qzoneContent.mTargetUrl);
		UMImage qzonEimagemoment = null;
		if (TextUtils.isEmpty(qzoneImgStr)) {
			qzonEimagemoment = new UMImage(context, BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.invite_share_icon));
		} else {
			qzoneImgStr = ImageUtils.getFullImageUrl(qzoneImgStr);
			qzonEimagemoment = new UMImage(context, qzoneImgStr);
		}

		qzoneContent.mMedia = qzonEimagemoment;
		qzoneAction.setShareContent(qzoneContent);

		// QQ is built last because it overwrites the imageUrl parameter, which the three platforms
		// above read first.
		qqAction = new ShareAction(activity);
		qqAction.setPlatform(SHARE_MEDIA.QQ);
		qqAction.setCallback(shareResultListener);
		ShareContent qqContent = new ShareContent();
		// Type 5 fills QQ. With a type-5 entry, its sharePic wins over imageUrl; without one,
		// imageUrl is cleared, so QQ gets the bundled icon, the same result the other platforms
		// reach when their entry is missing.
		Share qq = findShareByType(5, this.shareList);
		if (qq != null) {
			qqContent.mText = qq.shareContent;
			qqContent.mTitle = qq.shareTitle;
			qqContent.mTargetUrl = qq.shareUrl;
			if (TextUtils.isEmpty(qq.sharePic)) {
				if (TextUtils.isEmpty(imageUrl)) {
					imageUrl = "";
				}
			} else {
				imageUrl = qq.sharePic;
			}
		} else {
			imageUrl = "";
		}

		if (TextUtils.isEmpty(qqContent.mText)
				&& !TextUtils.isEmpty(shareText)) {
			qqContent.mText = shareText;
		}
		if (TextUtils.isEmpty(qqContent.mTitle)
				&& !TextUtils.isEmpty(shareTitle)) {
			qqContent.mTitle = shareTitle;
		}
		if (TextUtils.isEmpty(qqContent.mTargetUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			qqContent.mTargetUrl = shareUrl;
		}
		qqContent.mTargetUrl = NetworkManager
				.normalizeUrl(qqContent.mTargetUrl);
		UMImage imageqq = null;

		if (TextUtils.isEmpty(imageUrl)) {
			imageqq = new UMImage(context, BitmapFactory.decodeResource(
					context.getResources(), R.drawable.invite_share_icon));
		} else {
			imageUrl = ImageUtils.getFullImageUrl(imageUrl);
			imageqq = new UMImage(context, imageUrl);
		}
		qqContent.mMedia = imageqq;
		qqAction.setShareContent(qqContent);
	}
}
