/*
 * Lets the user add a delivery address or edit or delete an existing one, then sends that change
 * to the server. onCreate wires the views, and initData then fills the form from intent extras and
 * the stored profile. Tapping the landmark opens a map picker, whose result under request 1003
 * replaces addressItem. Saving validates the form, and submitAddress copies it into addressItem
 * and posts the request with a callback. handleAddressResponse reads the reply, and on success
 * onAddressSaved updates the stored landmark and session flag and closes the screen. The phone
 * field is reformatted as 3-4-4 while typing and offers a drop-down of the numbers passed in.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.adapter.PhoneFilterAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AddAddressRequest;
import com.ralsario.request.ChangeAddressRequest;
import com.ralsario.request.DeleteAddressRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址界面
 */
public class EditAddressActivity extends RalsaRioBaseActivity implements TextWatcher,View.OnClickListener,AdapterView.OnItemClickListener {
	
    /**
     * Bound view fields are package-private because the binder assigns them directly; initViews
     * and initData assume they are already set.
     */
    @Bind(R.id.left_button) ImageView left_button;//返回按钮
	@Bind(R.id.title) TextView mTitle;
    @Bind(R.id.right_button) Button mTitleCompleteButton;//完成
    @Bind(R.id.iv_right_button) ImageView mTitleRightButton;//删除按钮
	@Bind(R.id.et_name) EditText mName;//姓名
	@Bind(R.id.rd_lady) RadioButton mLadyRadioButton;//女士
	@Bind(R.id.rd_sir) RadioButton mSirRadioButton;//先生
	@Bind(R.id.tv_phone) AutoCompleteTextView mPhone;//电话
	@Bind(R.id.tv_landmarkname) TextView mLandmarkname;//地址
	@Bind(R.id.et_doornum) EditText mAddress;//门牌号码
	@Bind(R.id.btn_save) Button mSaveButton;//完成
	@Bind(R.id.scroll_view) ScrollView mScrollView;
	@Bind(R.id.view_state) View mViewState;
	@Bind(R.id.rlrl) RelativeLayout mRlrl;

	private RelativeLayout rootLayout;
	
	/**
	 * The address being worked on; it comes from the intent, the current landmark in add mode, or
	 * the map picker, and submitAddress writes the form back into it before sending.
	 */
	DSAddressItem addressItem;
	
	//判断是不是新增地址的标示
	private boolean isAddMode;
	//是否编辑当前收货单的标示 
	boolean isEditCurrentAddress;
	//是否选择城市的标示 
	private boolean isCityChanged;
	//是否需要清空当期啊定位信息
	boolean clearCurrentAddress;
	//原来的城市id
	private int oldCityId;
	//是否从编辑收货地址过来
	private boolean isEditAddress;
	//手机号的集合
	private ArrayList<String> phoneList;
	//手机号的适配器	
	private PhoneFilterAdapter phoneAdapter;
	//areaid
	private int areaId;
	/**
	 * Holds the result of comparing the picked AreaId with areaId after the map picker returns,
	 * and the save button sets it true before submitting; onAddressSaved needs it true to store
	 * the landmark in the order flow.
	 */
	private boolean isAreaChanged;
	//从订单进入
	boolean isFromOrder;
	//当前订单的areaid
	String restaurantAreaId;
	
	
	/**
	 * Layout resource for this screen.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.edit_address_act;
	}

	/**
	 * Only a RESULT_OK result for request 1003, the map picker started from onClick, is handled;
	 * data must then carry a DSAddressItem.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode==Activity.RESULT_OK) {
			
			switch (requestCode) {
			case 1003:
				//重新定位之后
				addressItem = data.getParcelableExtra("DSAddressItem");
				// For example, an original areaId of 5 with a picked AreaId of 5 gives true, and a
				// picked AreaId of 7 gives false.
				isAreaChanged = addressItem.AreaId == areaId;
				// Cleared so the next picker launch passes false for is_change_city_id.
				isCityChanged = false;
				// With no landmark, both fields are emptied so a door number from the old address
				// is not kept.
				if (!TextUtils.isEmpty(addressItem.LandmarkName)) {
					mLandmarkname.setText(addressItem.LandmarkName);
					mAddress.setText(addressItem.Address);
				}else {
					mLandmarkname.setText("");
					mAddress.setText("");
				}
				break;

			default:
				break;
			}
		}
	}
	/**
	 * The DSAddressItem extra must be present even in add mode, because its AreaId is read at
	 * once; areaId therefore keeps the intent item's area even if addressItem is replaced below.
	 */
	private void initData() {
		isAddMode = getIntent().getBooleanExtra("add_address", false);
		isEditCurrentAddress = getIntent().getBooleanExtra("is_edit_currentAddress", false);
		phoneList = getIntent().getStringArrayListExtra("phoneList");
		isFromOrder = getIntent().getBooleanExtra("is_from_order",false);
		isEditAddress = getIntent().getBooleanExtra("isEditAddress",false);
		restaurantAreaId = getIntent().getStringExtra("restaurantAreaIdOrder");
		addressItem = getIntent().getParcelableExtra("DSAddressItem");
		
		oldCityId = getIntent().getIntExtra("old_cityID", 0);
		areaId = addressItem.AreaId;
		// In add mode, if a known old city differs from the item's city, the landmark shows the
		// placeholder that the save check rejects, so the user must pick a new address.
		if (isAddMode&&(oldCityId!=0)&&(oldCityId!=addressItem.CityID)) {
			addressItem.LandmarkName = "选择地址";
			isCityChanged = true;
		}else if(isAddMode && !isCityChanged){
			
			// isCityChanged is still false here, so every add-mode entry that skipped the first
			// branch starts from the current landmark.
			addressItem = LocationHelper.getCurrentLandmark();
		}
		mLandmarkname.setText(addressItem.LandmarkName);
		
		if (isAddMode) {
			mTitle.setText("新增地址");
		}else {
			mTitle.setText("编辑地址");
		}
		
		// Edit mode prefills the door number and puts the cursor at its end; a null Address skips
		// setSelection.
		if (!isAddMode) {
			mAddress.setText(FormatUtil.isBlank(addressItem.Address)?"":addressItem.Address);
			if (null!=addressItem.Address) {
				mAddress.setSelection(addressItem.Address.length());
			}
		}
		
		mAddress.requestFocus();
		mTitleCompleteButton.setVisibility(View.GONE);
		// The delete icon appears only in edit mode when a delivery address exists; INVISIBLE
		// keeps its space in the title bar.
		mTitleRightButton.setVisibility(!isAddMode && LocationHelper.hasDeliveryAddress()?View.VISIBLE:View.INVISIBLE);
		
		Profile profileData = AppUtils.getProfile();
		// Without a profile, name, phone and gender are left as they are.
		if (profileData != null) {
			//如果不是新增地址
			if (!isAddMode) {
				// The name is filled only when editing, using the stored contact and falling back
				// to the profile name when that is empty; add mode leaves it blank.
				mName.setText(!isAddMode && !TextUtils.isEmpty(addressItem.LinkMan) ? addressItem.LinkMan : profileData.PersonalInformation.Name);
			}
			// Edit mode uses the stored phone when it is not empty; otherwise, and always in add
			// mode, the profile mobile is used, formatted by formatPhone.
			mPhone.setText(!isAddMode && !TextUtils.isEmpty(addressItem.Phone) ? FormatUtil
					.formatPhone(addressItem.Phone)
					: FormatUtil.formatPhone(profileData.PersonalInformation.Mobile));
			String gender = "";
			if (!isAddMode) {
				gender = "" + addressItem.Sex;
			}else {
				gender = "" + profileData.PersonalInformation.Gender;
			}
			// 1男2女
			if (TextUtils.equals("1", gender)) {
				mSirRadioButton.setChecked(true);
			} else {
				mLadyRadioButton.setChecked(true);
			}
			// 如果是新增地址，默认选中女士
			if (isAddMode) {
				mLadyRadioButton.setChecked(true);
			}
		}
		
		// Listeners are attached after the prefill, so the text set above does not trigger
		// reformatting or the drop-down.
		mPhone.addTextChangedListener(this);
		mPhone.setDropDownBackgroundResource(R.drawable.auto_complete_bg);
		mPhone.setOnItemClickListener(this);
		
	}
	
	
	
	@Override
	public void afterTextChanged(Editable s) {
		// When the phone field becomes empty, a fresh adapter over the full list is set and the
		// drop-down opens with every saved number.
		if (TextUtils.isEmpty(mPhone.getText().toString())) {
			if (phoneList!=null) {
				phoneAdapter = new PhoneFilterAdapter(this, phoneList, R.layout.single_textview_auto_complete_phone);
				mPhone.setAdapter(phoneAdapter);
				mPhone.showDropDown();
			}
			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
		// Rebuilds the text with non-space characters plus whatever sits at positions 3 and 8. A
		// space is inserted before the 4th and 9th characters, so typing "13812345678" yields "138
		// 1234 5678".
		if (null == s || s.length() == 0) {
		    return;
		}
		// 按 3-4-4 的格式在手机号中插入空格
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
		    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
			sb.append(s.charAt(i));
			if ((sb.length() == 4 || sb.length() == 9)
				&& sb.charAt(sb.length() - 1) != ' ') {
			    sb.insert(sb.length() - 1, ' ');

			}
		    }

		}
		if (!sb.toString().equals(s.toString())) {
		    // Cursor placement works as follows. An insertion that lands on a separator skips past
		    // it, a deletion there steps back, and a one-character deletion elsewhere steps back
		    // one. Example: typing the 4th digit of "138" gives start 3 and before 0, so sb is
		    // "138 1", sb[3] is a space and the index becomes 5, after the new digit.
		    int index = start + 1;
		    if (sb.charAt(start) == ' ') {
			if (before == 0) {
			    index++;
			} else {
			    index--;
			}
		    } else {
			if (before == 1) {
			    index--;
			}
		    }

		    
		    // setText re-enters this method, but the second pass rebuilds the same string, so no
		    // further change is made.
		    mPhone.setText(sb.toString());
		    
		    mPhone.setSelection(index);
		}
		// The adapter is created once, only if a phone list was passed in; setAdapter runs on
		// every change.
		if (null != phoneList && null == phoneAdapter) {
			
		    phoneAdapter = new PhoneFilterAdapter(this, phoneList,
				    R.layout.single_textview_auto_complete_phone);
			
		}
		
		mPhone.setAdapter(phoneAdapter);

    }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views and listeners must be set up before initData fills the fields.
		initViews();
		initData();
	}
	/**
	 * 初始化视图
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.activityRoot);
		mTitleCompleteButton.setVisibility(View.GONE);
		mTitleRightButton.setImageResource(R.drawable.delete_address_selecter);
		mAddress.setOnClickListener(this);
		mTitleRightButton.setOnClickListener(this);
		mTitleCompleteButton.setOnClickListener(this);
		left_button.setOnClickListener(this);
		mLandmarkname.setOnClickListener(this);
		mSaveButton.setOnClickListener(this);
		mRlrl.getViewTreeObserver().addOnGlobalLayoutListener(new AddressLayoutListener(this));
	}

	//提交数据
	void submitAddress( final boolean isDelete) {
		// Spaces are removed from the door number and phone, the name is trimmed, and Sex is 2 for
		// lady and 1 otherwise, matching the 1-is-sir rule in initData.
		addressItem.Address = FormatUtil.removeSpaces(mAddress.getText().toString());
		// 所选位置信息
		addressItem.LandmarkName = mLandmarkname.getText().toString();
		// 姓名
		addressItem.LinkMan = mName.getText().toString().trim();
		// 性别
		addressItem.Sex = mLadyRadioButton.isChecked() ? 2 : 1;
		// 收货人手机号码
		addressItem.Phone = FormatUtil.removeSpaces(mPhone.getText().toString());
		// Old* fields are refreshed only when saving; a delete sends whatever values they already
		// held.
		if (!isDelete) {
			addressItem.OldLandmarkName = addressItem.LandmarkName;
			addressItem.OldAreaId = areaId;
			addressItem.OldAddress = addressItem.Address;
		}
		SpotsDialog loading = null;
		try {
			loading = DialogHelper.showLoadingDialog(
					this, "正在提交数据……");
			// The loading dialog is handed to the callback, which owns closing it. A send that
			// throws AuthFailureError closes it and shows a toast.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, EditAddressActivity.this, buildAddressRequest(isDelete, addressItem), new AddressRequestCallback(EditAddressActivity.this,loading,isDelete));
		} catch (AuthFailureError e) {
			DialogHelper.dismissDialog(loading);
			ToastUtil.showToast(this, "网络连接异常");
			e.printStackTrace();
		}
	}

	/**
	 * 处理收货地址请求的返回数据
	 */
	void handleAddressResponse(JSONArray response, boolean isDelete, DSAddressItem mAddress) {
		int status = 0;
		String tips = "";
		String addressId = "";
		try {
			for (int i = 0; i < response.length(); i++) {
				JSONObject metaObject = response.optJSONObject(i);
				String command = metaObject.optString("Command");
				String body = metaObject.optString("Body");
				JSONObject jobd = new JSONObject(body);
				status = jobd.optInt("Status");
				tips = new DeleteAddressRequest().parseTips(body);

				if (command.equals("DoAddAddressResp")
						|| command.equals("DoChangeAddressResp")) {
					// Only add and change replies carry an AddressID, which is written into the
					// passed item.
					addressId = jobd.optString("AddressID");
					mAddress.AddressId = addressId;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(this, "网络连接异常");
			return;
		}

		// Status 0 is success, 1 shows the session-error dialog, 130 shows a network toast, and
		// any other value shows the server's tips.
		if (status == 0) {
			onAddressSaved(isDelete, mAddress, addressId);

		} else if (status == 1) {

			DialogHelper.showSingleButtonDialog((Activity) this,
					getResources().getString(R.string.prompt_error_session), getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);

		} else if (status == 130) {
			ToastUtil.showToast(this, "网络连接异常");
		} else {
			DialogHelper.showSingleButtonDialog((Activity) this, tips,
					getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
		}
	}

	/**
	 * 创建收货地址的请求数据
	 */
	private String buildAddressRequest( boolean isDelete, DSAddressItem addressItem) {
		// The array always holds one request; delete takes priority over the add-or-change choice
		// made by isAddMode.
		JSONArray jrArray = new JSONArray();
		if (isDelete) {
			jrArray.put(new DeleteAddressRequest().buildDeleteAddressRequest(addressItem));
		}else {
			if (isAddMode) {
				jrArray.put(new AddAddressRequest().buildAddAddressRequest(addressItem));

			}else {
				jrArray.put(new ChangeAddressRequest().buildChangeAddressRequest(addressItem));

			}

		}
		return jrArray.toString();
	}

	/**
	 * 地址添加后的回调方法
	 * @param isDeletedrefreshAddressList 是否删除
	 * @param mAddress DSAddressItem
	 * @param addressId 返回的addressId
	 */
	private void onAddressSaved(boolean isDeletedrefreshAddressList, DSAddressItem mAddress,
								String addressId) {
		if (clearCurrentAddress) {
			AppPrefs.saveAddressItem(new DSAddressItem());
		}
		// Example: in add mode without delete this is false; when editing or deleting the current
		// landmark's address it is true, and the session is told to reload restaurants from the
		// last address.
		boolean hasChange = (!isAddMode || isDeletedrefreshAddressList) && (mAddress!=null) && (isEditCurrentAddress||TextUtils.equals(LocationHelper.getCurrentLandmark().AddressId, mAddress.AddressId));

		//如果发生改变则改变店铺列表
		if (hasChange) {
			RalsaRioSession.getInstance().isChangeGetRestaurantByLastAddress = true;
		}
		if (isFromOrder) {//如果是从订单过来的
			boolean isEditOrAddAddress = ((!isAddMode && isEditCurrentAddress) || isAddMode);
			// In the order flow, the landmark is stored only for an add, or an edit of the current
			// address, that received a non-empty id with isAreaChanged set. Apart from its new
			// AddressId, the stored landmark keeps the values LocationHelper already held.
			if (isEditOrAddAddress && (!TextUtils.isEmpty(addressId))&&isAreaChanged) {
				DSAddressItem currentLandmark = LocationHelper.getCurrentLandmark();
				currentLandmark.AddressId = addressId;
				//选择默认收货地址
				LocationHelper.saveLandmarks(this, currentLandmark);
				saveAddressLocally(mAddress);
			}
		}
		

		KeyboardUtils.hideKeyboard(this);
		if (isFromOrder) {//判断是否从订单过来
			//判断areaid是都发生变化
			if(areaId==addressItem.AreaId){
				//如果未发生变化则返回订单
				setResult(10);
				finish();
			}else {
				//如果发生变化则跳转到HomeAddressActivity
				Intent intent = new Intent(this,HomeAddressActivity.class);
				intent.putExtra("is_from_order", isFromOrder);
				startActivity(intent);
				finish();
			}
			
		}else {
			setResult(10);
			finish();
		}
       
	}
//保存当前定位
	private void saveAddressLocally(DSAddressItem addressItem) {
		// Ten fields are copied into a new item, so the object stored in prefs does not share
		// state with the one being edited.
		DSAddressItem addressItem2 = new DSAddressItem();
		addressItem2.LinkMan = addressItem.LinkMan;
		addressItem2.Sex = addressItem.Sex ;
		addressItem2.Phone = addressItem.Phone;
		addressItem2.CityID = addressItem.CityID;
		addressItem2.AreaId = addressItem.AreaId;
		addressItem2.LandmarkName = addressItem.LandmarkName;
		addressItem2.Address =addressItem.Address;
		addressItem2.AddressId = addressItem.AddressId;
		addressItem2.Latitude = addressItem.Latitude;
		addressItem2.Longitude =addressItem.Longitude;
		// In the order flow nothing is stored when parseCsvMatch of the order's area ids and this
		// AreaId returns 0; otherwise the copy is saved.
		if (isFromOrder&&(FormatUtil.parseCsvMatch(restaurantAreaId, ""+addressItem.AreaId) == 0)) {
			
		}else{
	    	AppPrefs.saveAddressItem(addressItem2);
		}
	}

	@Override  
	public void onClick(View view) {  

    	switch (view.getId()) {
		case R.id.left_button:
			//判断是新增还是编辑
			KeyboardUtils.hideKeyboard(this);
			// Add mode leaves without asking; edit mode hands the choice to
			// EditAddressExitListener through a confirm dialog.
			if (isAddMode) {
				finish();
			}else {
				DialogHelper.showConfirmDialog(this, getString(R.string.confirm_edit), getString(R.string.give_up_edit), getString(R.string.continue_edit),new EditAddressExitListener(this));
			}
			
			break;
		case R.id.tv_landmarkname:
				//跳转到选择当前位置位置界面
				  Intent intent = new Intent(this, SelectPositonFromMap.class);
				  //把数据传递给选择界面
				  intent.putExtra("add_address", isAddMode);
				  intent.putExtra("isEditAddress",isEditAddress);
				  intent.putExtra("is_change_city_id", isCityChanged);
				  intent.putExtra("DSAddressItem", addressItem);
				  intent.putExtra("is_from_order", isFromOrder);
				  startActivityForResult(intent, 1003);
			break;
		case R.id.et_doornum :
			mAddress.setFocusable(true);
			break;
		case R.id.btn_save:
			//完成按钮
				String personName = mName.getText().toString().trim();
				if (TextUtils.isEmpty(personName)) {
					ToastUtil.showToast(getApplicationContext(), "请输入收货人姓名");
					return;
				}
				if (FormatUtil.isBlank(mPhone.getText().toString())) {
				    ToastUtil.showToast(getApplicationContext(), R.string.prompt_register_mobile_empty);
				    return;
				}
				if (!FormatUtil.isMobileNumber(FormatUtil.removeSpaces(mPhone.getText().toString()))) {
				    ToastUtil.showToast(getApplicationContext(), "手机号码格式不正确");
				    return;
				}
				if (TextUtils.isEmpty(mLandmarkname.getText().toString())||TextUtils.equals((mLandmarkname.getText().toString()), "选择地址")) {
					 ToastUtil.showToast(getApplicationContext(), "请选择收货地址");
						return;
				}else {
				
					if (TextUtils.isEmpty(FormatUtil.removeSpaces(mAddress.getText().toString()))) {
						ToastUtil.showToast(getApplicationContext(), "请输入门牌号码");
						return;
						}else {
							// Forced true so that onAddressSaved's order-flow step can store the
							// landmark after a save.
							isAreaChanged = true;
							//不清空当前的定位信息
							if(isEditCurrentAddress){
								clearCurrentAddress = false;
							}

							submitAddress(false);			
						}
					
				}			
			break;
			
		case R.id.iv_right_button:
			//删除地址
				DialogHelper.showConfirmDialog(this,
						getResources().getString(R.string.delete_address_str),
						getResources().getString(R.string.label_ok),
						getResources().getString(R.string.title_cancel),
						new EditAddressSaveListener(this));
			break;

		}
  
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The number at the clicked position is shown formatted; the resulting onTextChanged pass
		// finds it already formatted and leaves it as is.
		String phone = phoneAdapter.getPhone(position);
		phoneAdapter.getCount();
		

		mPhone.setText(FormatUtil.formatPhone(phone));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DebugLog.log("当前的keycode为：");
			// Back behaves like the title back button; the event is consumed here.
			onClick(findViewById(R.id.left_button));
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
