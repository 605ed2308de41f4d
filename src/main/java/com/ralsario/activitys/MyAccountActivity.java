/*
 * Shows the signed-in user's account page: the name and phone passed in by the caller, an avatar,
 * and rows that open name editing, password reset, the avatar picker or a logout confirmation.
 * Avatar changes run as a chain through onActivityResult. An album or camera result is sent to
 * cropping, and the cropped bitmap is compressed, uploaded as a hex string in a DoUploadAvatar
 * request, saved to a temp file and recorded in preferences. The name editor reports back through
 * resultCode 100. Logout posts DoLogout after a local broadcast, and listener objects receive each
 * server reply along with the loading dialog.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.response.DoLogoutResp;
import com.ralsario.models.response.DoUploadAvatarResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppConstants;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAccountActivity extends RalsaRioBaseActivity implements View.OnClickListener {

    @Bind(R.id.left_button)
    ImageView left_button;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.right_button)
    Button mRightButton;
    @Bind(R.id.iv_head)
    ImageView mHeadImageView;
    @Bind(R.id.headerImageLayout)
    LinearLayout mHeadImageLayout;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.account_name)
    LinearLayout mAccountName;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.account_phone)
    LinearLayout mAccountPhone;
    @Bind(R.id.account_password)
    LinearLayout mAccountPassword;
    @Bind(R.id.exit_login)
    Button exit_login;
    
    private Bitmap avatarBitmap;
    
    
    /**
     * 上传服务器
     */
    private void uploadAvatar(Bitmap bitmap) {
        try {
            // Shown with an empty message; it is handed to UploadAvatarListener along with this
            // activity.
            SpotsDialog dialog = DialogHelper.showLoadingDialog(this,"");
            // The request is assembled by hand rather than through getParameter. It holds the
            // session's SequenceID and CheckDigit, the DoUploadAvatar command, and a Body whose
            // Image field holds the bitmap as a hex string, all wrapped as the only element of a
            // JSON array.
            JSONObject object = new JSONObject();
            object.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            object.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            object.put("Command","DoUploadAvatar");
            JSONObject bodyObject = new JSONObject();
            bodyObject.put("Image", ImageUtils.bitmapToHexString(bitmap));
            object.put("Body",bodyObject);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(object);
            String sendData = jsonArray.toString();
            
            // The reply is parsed as DoUploadAvatarResp; any exception while building or sending
            // the request is only printed.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, MyAccountActivity.this, sendData, new UploadAvatarListener(this,dialog), DoUploadAvatarResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.frame_myaccount;
    }

    /**
     * 加载图片
     *
     * @param pic 为 true 时使用已保存的头像地址，否则使用 imageUrl
     */
    final void loadHeadImage(boolean pic, String imageUrl) {
        String picUrl = "";
        // With pic true the saved head image URL is used and imageUrl is ignored, which is why
        // onCreate passes an empty string.
        if (pic) {
            picUrl = ImageUtils.getHeadImageUrl();
        } else {
            picUrl = imageUrl;
        }

        // The default head icon shows while loading and also replaces a failed load;
        // AvatarLoadListener is attached to the same request.
        com.bumptech.glide.Glide.with(MyAccountActivity.this)
                .load(picUrl)
                .placeholder(R.drawable.user_head_defalut_icon)
                .error(R.drawable.user_head_defalut_icon)
                .listener(new AvatarLoadListener(MyAccountActivity.this))
                .into(mHeadImageView);
    }

    /**
     * 退出登录
     */
    final void logout() {
        // The hidenAllRedDot broadcast goes out before the request is built, so it is sent even
        // when the logout request fails.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("hidenAllRedDot"));
        SpotsDialog dialog = DialogHelper.showLoadingDialog(this, getString(R.string.logou_account));
        try {
            List<String> commands = new ArrayList<String>();
            commands.add("DoLogout");

            String sendData = RalsaRioSession.getInstance().getParameter(commands, this);
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, sendData, new MyAccountLogoutCallback(this,dialog), DoLogoutResp.class);
        } catch (AuthFailureError authFailureError) {
            // On a session failure the loading dialog is closed first, then AppUtils shows the
            // session error.
            DialogHelper.dismissDialog(dialog);
            authFailureError.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    public void showAvatarPicker() {
        // The three labels become the dialog's options; MyAccountPermissionListener is the
        // listener given for the choice.
        DialogHelper.showCameraAlbumDialog(this, new String[]{"拍照", "从相册选取", "取消"}, new MyAccountPermissionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");

        mRightButton.setVisibility(View.INVISIBLE);
        mTitle.setText("我的账号");

        name_tv = (TextView) findViewById(R.id.name_tv);
        // Missing or empty extras are shown as an empty string rather than null.
        name_tv.setText(TextUtils.isEmpty(name)?"":name);
        phone_tv.setText(TextUtils.isEmpty(phone)?"":phone);

        mHeadImageLayout = (LinearLayout) findViewById(R.id.headerImageLayout);
        
        exit_login.setOnClickListener(this);
        left_button.setOnClickListener(this);
        mHeadImageLayout.setOnClickListener(this);
        mAccountPassword.setOnClickListener(this);
        mAccountPhone.setOnClickListener(this);
        mAccountName.setOnClickListener(this);

        // A stored head image URL is loaded through Glide; otherwise the default icon is set
        // directly with no load request.
        if (!TextUtils.isEmpty(ImageUtils.getHeadImageUrl())) {
            loadHeadImage(true, "");
        } else {
            mHeadImageView.setImageResource(R.drawable.user_head_defalut_icon);
        }

    }

    @Override
    protected void onDestroy() {
        // recycle frees the bitmap's pixel memory, and the field is nulled so the recycled bitmap
        // is not reused.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer branches test resultCode, not requestCode: 100 is the name editor's reply
        // carrying name and phone, and 200 carries a logout flag. RESULT_OK is -1 and so never
        // equals either code, which means only RESULT_OK results reach the avatar switch on
        // requestCode.
        if (data != null && resultCode == 100) { //name
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");

            name_tv.setText(TextUtils.isEmpty(name)?"":name);
            phone_tv.setText(TextUtils.isEmpty(phone)?"":phone);

        } else if (data != null && resultCode == 200) {//修改密码 退出
            boolean logout = data.getBooleanExtra("logout",false);
            if(logout) {
            }
        } else {
            if (resultCode == RESULT_OK) {//头像选取与裁剪回调
                switch (requestCode) {
                    // Codes 300 and 200 are the album and camera results; each is turned into a
                    // file Uri and sent to cropping, and 400 is the crop result.
                    case 300:
                        String path = ImagePickUtils.getAlbumPath(data, this);
                        if (!TextUtils.isEmpty(path)) {
                            Uri uri = Uri.fromFile(new File(path));
                            ImagePickUtils.cropImage(this, uri);
                        }
                        break;
                    case 200:
                        path = ImagePickUtils.getCameraPath(data, this);
                        if (path != null) {
                            Uri uri = Uri.fromFile(new File(path));
                            ImagePickUtils.cropImage(this, uri);//裁剪
                        }
                        break;
                    case 400:
                        // The cropped image arrives as a Bitmap in the data extra and is passed
                        // through compressBitmap with 60; a null from either step skips the upload
                        // and the save.
                        Bitmap bitmap = data.getParcelableExtra("data");
                        if (bitmap != null) {
                            bitmap = ImageUtils.compressBitmap(bitmap, 60);
                            if (bitmap != null) {
                                // The upload and the local save use the same compressed bitmap.
                                // The saved file is named by the current millisecond time plus
                                // .jpg, and its absolute path is stored under defaultHeadIcon.
                                uploadAvatar(bitmap); //上传头像
                                // 本地保存
                                File tempFile = new File(AppConstants.tempDirPath, String.valueOf(System.currentTimeMillis()) + ".jpg");
                                ImageUtils.saveBitmap(bitmap, tempFile.getAbsolutePath());
                                AppPrefs.setPrefString("defaultHeadIcon", tempFile.getAbsolutePath());
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button: //返回
                MyAccountActivity.this.finish();
                break;
            case R.id.headerImageLayout://头像
                showAvatarPicker();
                break;
            case R.id.account_name: //姓名编辑
                // The current name is passed in; the edited values come back through the
                // resultCode 100 branch of onActivityResult.
                Intent intent1 = new Intent(MyAccountActivity.this, ModifyAccountInfoActivity.class);
                intent1.putExtra("name", name_tv.getText().toString());
                startActivityForResult(intent1, 100);
                break;
            case R.id.account_phone: //提示不能修改手机
                ToastUtil.showToast(this,"暂不支持修改手机号");
                break;
            case R.id.account_password: //修改密码
                Intent intent = new Intent(MyAccountActivity.this, ResetPasswordActivity.class);
                // The reset screen receives the profile's mobile number and a logout flag set to
                // true, and is started with request code 0.
                intent.putExtra("phone",AppUtils.getProfile().PersonalInformation.Mobile);
                intent.putExtra("logout", true);
                startActivityForResult(intent,0);
                break;
            case R.id.exit_login: //退出
                // Logout is not started directly; the confirm dialog's yes and no labels come from
                // resources, and LogoutDialogListener is given this activity to act on the answer.
                DialogHelper.showConfirmDialog(this, getResources().getString(R.string.is_logou_account),
                        getResources().getString(R.string.label_yes),getResources().getString(R.string.label_no),new LogoutDialogListener(MyAccountActivity.this));
                break;
        }
    }

}
