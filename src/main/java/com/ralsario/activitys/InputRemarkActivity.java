/*
 * Lets the user edit the order remark stored on the session's current cart, with quick-pick labels
 * shown in a grid. onCreate binds the views, then posts a single DoLoadRemark request for the
 * current area and cart restaurant, passing a loading dialog to RemarkCallback. bindRemarkViews
 * fills the input from the cart remark and shows whatever labels holds. Tapping a label appends it
 * to the input. The done button writes the text back to the cart and returns result code 1002,
 * while the back button leaves the cart untouched.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.RemarkAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.response.GetRemarkListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.RemarkApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputRemarkActivity extends RalsaRioBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	EditText remarkInput;
	protected String title;
	protected String subtitle;
	protected String hint;
	private GridView labelGrid;
	private ImageView leftButton;
	private Button rightButton;
	private TextView titleView;
	private TextWatcher remarkWatcher;
	/**
	 * Created empty on each loadRemarkLabels call. A grid position indexes straight into this
	 * list, so the adapter must be built from this same list.
	 */
	List<String> labels;
	boolean labelPicked;

	// Builds the JSON request array for the given API names.
	private String buildRemarkRequest(ArrayList<String> requestApis) {
		JSONArray requestArray = new JSONArray();
		for (String requestCode : requestApis) {
			// Names other than DoLoadRemark add an empty JSON object, so the array keeps one entry
			// per name, in the same order as the names list and the response classes.
			switch (requestCode) {
			case "DoLoadRemark":
				requestArray.put(new RemarkApi().createLoadRemarkRequest(
						LocationHelper.getCurrentLandmark().AreaId,
						RalsaRioSession.getInstance().getCurrentCart()
								.cartRestaurant.RestaurantID));
				break;
			default:
				requestArray.put(new JSONObject());
			}
		}
		return requestArray.toString();
	}

	private void loadRemarkLabels() {
		labels = new ArrayList<String>();
		SpotsDialog remarkDialog = DialogHelper.showLoadingDialog(this,
				getResources().getString(
						R.string.prompt_utils_downloading_codes));
		ArrayList<String> requestApis = new ArrayList<String>();
		requestApis.add("DoLoadRemark");
		// Holds one response class per requested API, in the same order as requestApis.
		Class<?>[] classes = { GetRemarkListResp.class };

		try {
			NetworkRequests.postRequest(InputRemarkActivity.this,
					buildRemarkRequest(requestApis), new RemarkCallback(this,
							remarkDialog), classes);
		} catch (AuthFailureError e) {
			// On AuthFailureError the error is logged, the loading dialog is closed and no labels
			// are loaded.
			e.printStackTrace();
			DialogHelper.dismissDialog(remarkDialog);
		}
	}

	final void bindRemarkViews() {
		// The watcher is attached before setText, so it also sees the remark loaded from the cart,
		// not just later typing.
		remarkWatcher = new RemarkTextWatcher(this);
		remarkInput.addTextChangedListener(remarkWatcher);
		remarkInput.setText(RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Remark);

		// Puts the cursor after the last character so typing continues the existing remark.
		remarkInput.setSelection(remarkInput.length());
		RemarkAdapter adapter = new RemarkAdapter(getApplicationContext());
		adapter.updateRemarks(labels);
        labelGrid.setAdapter(adapter);
	}

	private void initViews() {

		leftButton = (ImageView) findViewById(R.id.left_button);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.title_remark);

		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setVisibility(View.VISIBLE);
		// An empty ColorDrawable replaces the button's default background, so only the red label
		// text shows.
		rightButton.setBackgroundDrawable(new ColorDrawable());
		rightButton.setText(getResources().getString(R.string.label_done));
		rightButton.setOnClickListener(this);
		rightButton.setTextColor(getResources().getColor(R.color.color_public_red));

		remarkInput = (EditText) findViewById(R.id.remark);
		labelGrid = (GridView) findViewById(R.id.gv_remark);
		labelGrid.setOnItemClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.inputremark_activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			InputMethodManager inputManager = (InputMethodManager) InputRemarkActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(remarkInput.getWindowToken(),
					0);
			this.finish();
			break;
		case R.id.right_button:
			// Only this button saves; leaving through the back button drops any edits made on this
			// screen.
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Remark = remarkInput
					.getText().toString();
			InputMethodManager inputManager2 = (InputMethodManager) InputRemarkActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager2.hideSoftInputFromWindow(
					remarkInput.getWindowToken(), 0);
			// The back button leaves the result unset, which Android reports as canceled, so the
			// caller can use 1002 to tell a saved remark from a dismissed screen.
			setResult(1002);

			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadRemarkLabels();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view1, int position,long id) {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_remarklabel");
		// For example, input "less spicy" and label "no onion" give "less spicy,no onion". An
		// empty input takes the label alone, with no leading comma.
		if (TextUtils.isEmpty(remarkInput.getText())) {
			remarkInput.setText(labels.get(position));
		} else {
			remarkInput.setText(remarkInput.getText().toString() + ","
					+ labels.get(position));
		}
		remarkInput.setSelection(remarkInput.length());
		labelPicked = true;
	}

}
