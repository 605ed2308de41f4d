/*
 * ButterKnife binder that looks up the seven annotated views of ToBeVipActivity in a source and
 * assigns them to its fields, then clears those fields on unbind.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class ToBeVipActivity$$ViewBinder<T extends ToBeVipActivity> implements ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, which throws if the id is absent and names the quoted
	 * field in its message; castView then converts the view to the field's declared type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
		target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
		target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
		view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
		target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
		view = finder.findRequiredView(source, R.id.privilege_Layout, "field 'mPrivilegeLayout'");
		target.mPrivilegeLayout = finder.castView(view, R.id.privilege_Layout, "field 'mPrivilegeLayout'");
		view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTextView'");
		target.mDescriptionTextView = finder.castView(view, R.id.tv_description, "field 'mDescriptionTextView'");
		view = finder.findRequiredView(source, R.id.btn_open_vip, "field 'mOpenVipButton'");
		target.mOpenVipButton = finder.castView(view, R.id.btn_open_vip, "field 'mOpenVipButton'");
		view = finder.findRequiredView(source, R.id.tv_vip_rule, "field 'mVipRuleTextView'");
		target.mVipRuleTextView = finder.castView(view, R.id.tv_vip_rule, "field 'mVipRuleTextView'");
	}
	/**
	 * Nulls exactly the fields set in bind so the activity stops holding the views; a field added
	 * to bind must be cleared here too.
	 */
	@Override
	public void unbind(T target) {
		target.mTitleLeftButton = null;
		target.mTitleTextView = null;
		target.mRightButton = null;
		target.mPrivilegeLayout = null;
		target.mDescriptionTextView = null;
		target.mOpenVipButton = null;
		target.mVipRuleTextView = null;
	}
}
