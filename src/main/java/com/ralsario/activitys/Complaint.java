/*
 * Runs a complaint form: the user types a message, an optional phone number and a complaint type,
 * and may attach up to three screenshots before sending. onCreate sets up the views in initViews
 * and then loads the type list, either from the server or from a built-in list. Tapping a
 * screenshot slot stores its index in clickPosition before the picker opens. onActivityResult uses
 * that index to place the chosen image in imagePaths, bitmapRefs and the matching view, and its
 * digest in imageDigests. Sending checks the form, then submitComplaint posts the fields, the
 * joined digests and the encoded device details, and the texts and paths survive activity
 * recreation through the saved bundle.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.FeedbackTypeItem;
import com.ralsario.models.response.DoComplaintResp;
import com.ralsario.models.response.GetFeedbackTypesResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.ComplaintRequest;
import com.ralsario.request.FeedbackApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能:投诉页界面
 */
public class Complaint extends RalsaRioBaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener {

    /**
     * These views are filled by Complaint$$ViewBinder from the layout returned by getLayoutId.
     */
    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.right_button)
    Button mRightButton;
    @Bind(R.id.et_suggest_msg)
    EditText mSuggestMsgEditText;
    @Bind(R.id.hintLayout)
    LinearLayout mHintLayout;
    /**
     * The three screenshot slots; their order matches indexes 0 to 2 used by clickPosition,
     * imagePaths and bitmapRefs.
     */
    @Bind(R.id.img_one)
    ImageView screenshotImageView1;
    @Bind(R.id.img_two)
    ImageView screenshotImageView2;
    @Bind(R.id.img_three)
    ImageView screenshotImageView3;

    /**
     * Shows the chosen complaint type; while its text is empty, the send button opens the type
     * picker instead of submitting.
     */
    @Bind(R.id.et_complaint_type)
    TextView mComplaint_type;
    @Bind(R.id.et_phone)
    EditText mPhoneEditText;
    @Bind(R.id.send_button)
    Button mSendButton;

    /**
     * Digest of each attached image, keyed by slot index as a string; a TreeMap, so
     * joinImageDigests emits them in slot order, and a new pick for the same slot replaces the old
     * digest.
     */
    private TreeMap<String, String> imageDigests = new TreeMap<String, String>();
    private List<ImageView> screenshotImageViews = null;
    /**
     * Slot index 0 to 2 of the screenshot tapped last; it is set before the picker opens, read
     * when the result arrives, and saved in the instance state.
     */
    private int clickPosition;
    /**
     * Path of the image in each slot, parallel to bitmapRefs; unfilled slots below the highest
     * used one hold null.
     */
    private ArrayList<String> imagePaths = null;

    /**
     * Entries whose Id is sent with the complaint; complaintTypeNames holds the labels shown in
     * the picker.
     */
    ArrayList<FeedbackTypeItem> feedbackTypes = new ArrayList<>();
    /**
     * While this keeps its initial value, submitComplaint sends the Id of the entry at index 1,
     * which is 2 in the built-in list.
     */
    int selectedTypeIndex = 1;
    ArrayList<String> complaintTypeNames = new ArrayList<>();

    /**
     * Asks the server for the city's type list; when offline it fills the built-in list and sends
     * nothing.
     */
    private void loadFeedbackTypes() {
        try {
            if (!NetworkManager.isNetworkAvailable()) {
                initComplaintTypes();
                return;
            }
            JSONArray jsonArray = new JSONArray();
            FeedbackApi feedbackApi = new FeedbackApi();

            // The current landmark's city id and the fixed value "1" are the two arguments of the
            // type request.
            String tt = "" + LocationHelper.getCurrentLandmark().CityID;
            String ss = "1";
            JSONObject feedbackTypesRequest = feedbackApi.buildFeedbackTypesRequest(tt, ss);

            jsonArray.put(feedbackTypesRequest);
            // The request travels as a one-element JSON array and the reply goes to
            // FeedbackTypesCallback; only AuthFailureError is caught.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(), new FeedbackTypesCallback(this), GetFeedbackTypesResp.class);

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the digests in key order with commas and drops the trailing comma; digests for slots 0
     * and 2 give "d0,d2", and none gives an empty string.
     */
    private String joinImageDigests() {
        StringBuilder buffer = new StringBuilder();
        for (String key : imageDigests.keySet()) {
            buffer.append(imageDigests.get(key)).append(",");
        }
        if (!TextUtils.isEmpty(buffer.toString())) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        return buffer.toString();
    }

    /**
     * 功能:投诉界面初始化
     */
    private void initViews() {
        // INVISIBLE hides the title bar's right button but keeps its space in the layout.
        mRightButton.setVisibility(View.INVISIBLE);
        // Adding the views in this order makes index i match slot i for clickPosition and the
        // parallel path and bitmap lists.
        screenshotImageViews = new ArrayList<ImageView>();
        screenshotImageViews.add(screenshotImageView1);
        screenshotImageViews.add(screenshotImageView2);
        screenshotImageViews.add(screenshotImageView3);
        imagePaths = new ArrayList<String>();
        mTitleLeftButton.setVisibility(View.VISIBLE);
        mTitleTextView.setText(R.string.label_complaint_title);
        // Key events from the phone field go to onKey, where Enter triggers sending.
        mPhoneEditText.setOnKeyListener(this);
        mTitleLeftButton.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
        screenshotImageView1.setOnClickListener(this);
        screenshotImageView2.setOnClickListener(this);
        screenshotImageView3.setOnClickListener(this);
        mComplaint_type.setOnClickListener(this);
        mSuggestMsgEditText.addTextChangedListener(this);
        // The message box's starting height is recorded so afterTextChanged can grow it and later
        // restore it.
        suggestMsgBaseHeight = mSuggestMsgEditText.getLayoutParams().height;
        // bitmapRefs is created here in onCreate, so onRestoreInstanceState, which runs later, can
        // append to it.
        bitmapRefs = new ArrayList<WeakReference<Bitmap>>();
        // set mPhone
        if (RalsaRioSession.getInstance().isLogined && AppUtils.getProfile() != null) {
            // For a logged-in user with a profile, the phone field is prefilled with the profile's
            // mobile number.
            mPhoneEditText.setText(AppUtils.getProfile().PersonalInformation.Mobile);
        }
    }

    private int suggestMsgBaseHeight;

    /**
     * Used by the back arrow and by Back in onKey.
     */
    private void closeActivity() {
        KeyboardUtils.hideKeyboard(Complaint.this);
        finish();
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void afterTextChanged(Editable s) {
        // With text present, the hint block is hidden and the box grows by the hint's height;
        // clearing the text brings the hint back at the base height. For example, a base of 100 px
        // and a 60 px hint give 160 px.
        if (!TextUtils.isEmpty(s.toString())) {
            mHintLayout.setVisibility(View.GONE);
            mSuggestMsgEditText.getLayoutParams().height = suggestMsgBaseHeight + mHintLayout.getHeight();
            mSuggestMsgEditText.setGravity(Gravity.LEFT);
        } else {
            mHintLayout.setVisibility(View.VISIBLE);
            mSuggestMsgEditText.setGravity(Gravity.LEFT);
            mSuggestMsgEditText.getLayoutParams().height = suggestMsgBaseHeight;
        }
    }

    /**
     * 功能:填入请求所需Json串
     */
    public String buildDeviceInfo() {
        // Stays empty when any lookup or put throws, because the exception is caught and this
        // value is returned.
        String deviceInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", AppUtils.getVersionName());
            jsonObject.put("machine", DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel());
            jsonObject.put("idfa", DeviceInfo.getDeviceKey());
            jsonObject.put("userid", AppUtils.getAccount());
            jsonObject.put("channelID", AppPrefs.getChannelId());
            jsonObject.put("BDUserId", AppPrefs.getPrefString("userId"));
            jsonObject.put("systemVersion", DeviceInfo.getSdkVersion());
            jsonObject.put("areaid", LocationHelper.getCurrentLandmark().AreaId);
            jsonObject.put("cityid", "" + LocationHelper.getCurrentLandmark().CityID);
            // Sent as "longitude,latitude", in that order.
            jsonObject.put("coordinate", LocationHelper.getCurrentLandmark().Longitude + "," + LocationHelper.getCurrentLandmark().Latitude);
            jsonObject.put("netStatus", DeviceInfo.getNetworkType(getApplicationContext()));
            jsonObject.put("svn", AppUtils.getSvnVersion());
            jsonObject.put("ip", DeviceInfo.getIpAddress2(getApplicationContext()));
            deviceInfo = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_complaint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 功能: 初始化投诉类型列表
     */
    public void initComplaintTypes() {
        // Built-in types, used offline or when the picker finds no names; labels go to
        // complaintTypeNames, and entries go to feedbackTypes at the same index. Each call
        // appends, so running it twice would list every type twice.
        String[] typeNames = new String[]{"餐厅菜品", "地址", "优惠", "配送服务", "APP", "订单", "其他"};
        for (int i = 0; i < typeNames.length; i++) {
            complaintTypeNames.add(typeNames[i]);
        }
        // The first six entries get Id i + 1, so index 0 gets 1 and index 5 gets 6.
        for (int i = 0; i < typeNames.length - 1; i++) {
            feedbackTypes.add(new FeedbackTypeItem(typeNames[i], i + 1));
        }
        // The last entry, index 6, is added outside the loop so that it gets Id 0 rather than 7.
        feedbackTypes.add(new FeedbackTypeItem(typeNames[typeNames.length - 1], 0));
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only a successful pick is handled: code 200 reads a camera path, 300 an album path, and
        // any other code leaves the path null, so nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            String bitmapPath = null;
            switch (reqCode) {
                case 200:
                    bitmapPath = ImagePickUtils.getCameraPath(data, this);
                    break;
                case 300:
                    bitmapPath = ImagePickUtils.getAlbumPath(data, this);
                    break;
            }
            if (bitmapPath != null) {
                // The bitmap is held only weakly in bitmapRefs; the image view keeps the strong
                // reference to it.
                Bitmap bitmap = ImageUtils.loadScaledBitmap(bitmapPath, this);
                WeakReference<Bitmap> bitmapWeak = new WeakReference<Bitmap>(bitmap);
                // Replacing an existing slot happens only while its old bitmap is still alive and
                // not recycled, or when the slot is still empty. In that case the path and
                // reference are swapped at the same index.
                if (clickPosition < bitmapRefs.size()) {
                    Bitmap oldBitmap = bitmapRefs.get(clickPosition).get();
                    // When neither condition holds, the lists and the view keep their old state,
                    // yet the digest below is still recomputed from the view.
                    if (imagePaths.get(clickPosition) == null || (oldBitmap != null && !oldBitmap.isRecycled())) {
                        bitmapRefs.remove(clickPosition);
                        imagePaths.remove(clickPosition);
                        if (!bitmap.isRecycled()) {
                            imagePaths.add(clickPosition, bitmapPath);
                            bitmapRefs.add(clickPosition, bitmapWeak);
                            screenshotImageViews.get(clickPosition).setImageBitmap(bitmap);
                        }
                    }
                } else {
                    // Empty entries pad the lists up to clickPosition, so the appended path and
                    // reference sit at the index of the view that shows the bitmap.
                    while (imagePaths.size() < clickPosition) {
                        imagePaths.add(null);
                        bitmapRefs.add(new WeakReference<Bitmap>(null));
                    }
                    imagePaths.add(bitmapPath);
                    screenshotImageViews.get(clickPosition).setImageBitmap(bitmap);
                    bitmapRefs.add(bitmapWeak);
                }
                // The digest is taken from what the slot's view now shows and stored under the
                // slot index.
                imageDigests.put(String.valueOf(clickPosition), ImageUtils.imageViewToHexString(screenshotImageViews.get(clickPosition)));
            }
        }
        // The superclass receives every result, including cancelled ones.
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                AppUtils.refreshSystemUi(this);
                closeActivity();
                break;
            case R.id.img_one:
                // Each screenshot tap stores its slot index before opening the picker.
                clickPosition = 0;
                showPhotoPicker();
                break;
            case R.id.img_two:
                clickPosition = 1;
                showPhotoPicker();
                break;
            case R.id.img_three:
                clickPosition = 2;
                showPhotoPicker();
                break;
            case R.id.et_complaint_type:
                showComplaintTypePicker();
                break;
            case R.id.send_button:

                // The analytics event is logged on every send tap, before any validation.
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Send_Advice");
                AppUtils.refreshSystemUi(this);
                // Checks run in order and stop at the first failure: an empty message shows a
                // dialog, a phone that is present but not a mobile number shows another, and a
                // missing type opens the picker; only then is the complaint sent. An empty phone
                // passes.
                if (TextUtils.isEmpty(mSuggestMsgEditText.getText().toString().trim())) {

                    DialogHelper.showSingleButtonDialog(
                            this,
                            getResources().getString(R.string.prompt_complaint_content_empty),
                            getResources().getString(R.string.label_ok), null);
                } else if (!TextUtils.isEmpty(mPhoneEditText.getText().toString().trim()) && !FormatUtil.isMobileNumber(mPhoneEditText.getText().toString().trim())) {
                    DialogHelper.showSingleButtonDialog(
                            this,
                            getResources().getString(R.string.prompt_complaint_illegal_email),
                            getResources().getString(R.string.label_ok), null);
                } else if (TextUtils.isEmpty(mComplaint_type.getText().toString().trim())) {
                    showComplaintTypePicker();
                } else {
                    submitComplaint();
                }
                break;
            default:
                break;
        }
        // Runs after every click, on the send path as well.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadFeedbackTypes();
    }

    /**
     * 功能: 显示投诉类型选择框
     */
    private void showComplaintTypePicker() {
        // The built-in types are added only while there are no names, so entries that were already
        // loaded are not appended again.
        if (complaintTypeNames.size() < 1) {
            initComplaintTypes();
        }
        // The picked type is handled by ComplaintTypeCallback, which is built with this activity.
        DialogHelper.showFeedbackTypeDialog(Complaint.this, complaintTypeNames, new ComplaintTypeCallback(Complaint.this));
    }

    /**
     * 功能: 显示照片选择框
     */
    private void showPhotoPicker() {
        // Three options are offered, and ComplaintLoadingCallback handles the one chosen.
        DialogHelper.showCameraAlbumDialog(Complaint.this, new String[]{"拍照", "从相册选取", "取消"}, new ComplaintLoadingCallback(Complaint.this));

    }

    /**
     * Weak references parallel to imagePaths, with null referents for empty slots; created in
     * initViews and dropped in onDestroy.
     */
    private ArrayList<WeakReference<Bitmap>> bitmapRefs;

    @Override
    protected void onDestroy() {
        // Bitmaps that are still reachable and not yet recycled are recycled, and collected ones
        // are skipped; afterwards the list is null and must not be used.
        if (null != bitmapRefs) {
            for (int i = 0; i < bitmapRefs.size(); i++) {
                Bitmap btmap = bitmapRefs.get(i).get();
                if (btmap != null && !btmap.isRecycled()) {
                    btmap.recycle();
                }
            }
            bitmapRefs.clear();
            bitmapRefs = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back closes the screen only when the keyboard is not active on the phone field;
        // otherwise false is returned and the system handles the key. Enter acts only on key down,
        // so one press sends once.
        if (keyCode == KeyEvent.KEYCODE_BACK && !KeyboardUtils.isInputMethodActive(mPhoneEditText)) {
            closeActivity();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClick(findViewById(R.id.send_button));
            return true;
        }
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle data) {
        // Each non-null saved path is reloaded as a bitmap and its digest rebuilt from that
        // bitmap, while null paths get a null reference so the indexes stay aligned with the
        // slots.
        if (data != null) {
            mPhoneEditText.setText(data.getString("phone", ""));
            mSuggestMsgEditText.setText(data.getString("suggest", ""));
            // The saved list replaces the one from initViews, null entries included.
            imagePaths = data.getStringArrayList("path");
            clickPosition = data.getInt("clickPosition");
            if (imagePaths != null) {
                for (int i = 0; i < imagePaths.size(); i++) {
                    String bitmapPath = imagePaths.get(i);
                    WeakReference<Bitmap> bitmapWeak = new WeakReference<Bitmap>(bitmapPath == null ? null : ImageUtils.loadScaledBitmap(bitmapPath, this));
                    bitmapRefs.add(bitmapWeak);
                    if (bitmapWeak.get() != null) {
                        screenshotImageViews.get(i).setImageBitmap(bitmapWeak.get());
                        imageDigests.put(String.valueOf(i), ImageUtils.bitmapToHexString(bitmapWeak.get()));
                    }
                }
            }
        }
        super.onRestoreInstanceState(data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what onRestoreInstanceState reads back: both texts, the path list and the last
        // tapped slot; bitmaps and digests are rebuilt from the paths.
        outState.putString("phone", mPhoneEditText.getText().toString());
        outState.putString("suggest", mSuggestMsgEditText.getText().toString());
        outState.putStringArrayList("path", imagePaths);
        outState.putInt("clickPosition", clickPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 请求投诉信息
     */
    private void submitComplaint() {
        // A loading dialog is shown first and handed to ComplaintSubmitCallback along with the
        // reply.
        try {
            SpotsDialog progressDialog = DialogHelper.showLoadingDialog(this, "");
            ArrayList<String> childNodes = new ArrayList<String>();
            childNodes.add("DoComplaint");
            JSONArray statisticsArray = new JSONArray();
            ComplaintRequest complaintRequest = new ComplaintRequest();
            String sTel = mPhoneEditText.getText().toString().trim();
            String sContent = mSuggestMsgEditText.getText().toString().trim();// 描述
            // The image field is the comma-joined digests in slot order, or empty when there are
            // no screenshots.
            String sImage = joinImageDigests();
            String deviceInfo = buildDeviceInfo();// 设备信息
            // The device JSON is Base64-encoded before it goes into the request.
            deviceInfo = CryptoUtils.base64Encode(deviceInfo);
            // feedbackTypes must hold more than selectedTypeIndex entries here, or get throws.
            int spiID = feedbackTypes.get(selectedTypeIndex).Id;
            JSONObject complaintRequestData = complaintRequest.buildComplaintRequest(sTel, sContent, sImage, deviceInfo, spiID);

            statisticsArray.put(complaintRequestData);
            // Like loadFeedbackTypes, this posts a one-element JSON array to the common interface;
            // only AuthFailureError is caught.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, statisticsArray.toString(), new ComplaintSubmitCallback(this, progressDialog), DoComplaintResp.class);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

    }

}
