/*
 * Handles the membership check that Register runs before asking for an SMS code, and both outcomes
 * dismiss the loading dialog first. A reply with a Body moves on to requestAuthCode(). Error code
 * 3 opens a two-button confirm dialog handled by MembershipDialogListener, and other errors show a
 * toast with the mapped message.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.List;

class RegisterMembershipCallback implements ListResultCallback
{

	RegisterMembershipCallback(Register register, SpotsDialog dialog)
	{
		this.register = register;
		this.dialog = dialog;
	}

	final Register register;
	final SpotsDialog dialog;

	@Override
	public void onListError(int error_code, String error_string)
	{
		DialogHelper.dismissDialog(dialog);
		// Error code 3 gets its own dialog, built from fixed text around the formatted mobile
		// number. Its buttons either clear the number or go to login.
		if (error_code == 3)
		{
			// Spaces are stripped before formatPhone so that any spaces the user typed do not
			// reach it.
			String ss = "\u624B\u673A\u53F7" + FormatUtil.formatPhone(FormatUtil.removeSpaces(register.mMobileEditText.getText().toString())) + "\u5DF2\u88AB\u6CE8\u518C\uFF0C\u60A8\u53EF\u4EE5\u76F4\u63A5\u767B\u5F55 ";
			DialogHelper.showConfirmDialog(register, ss, "\u91CD\u65B0\u8F93\u5165", "\u767B\u5F55", new MembershipDialogListener(this));
		}
		else
		{
			ToastUtil.showToast(register, RalsaRioSession.getInstance().error(error_code, register.getResources()));
		}
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		DialogHelper.dismissDialog(dialog);
		if (null != itemList && null != itemList.get(0))
		{
			CheckMembershipResp response = (CheckMembershipResp) itemList.get(0);
			if (null != response.Body)
			{
				register.requestAuthCode();
			}
		}
		
	}

}
