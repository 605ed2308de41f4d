/*
 * Hosts a web page in a WebView whose address, title, share options and feedback button come from
 * the launching intent. Before loading, it clears the cookies and sets cookies for that address
 * carrying the session token, location, version, device and account values, and it exposes a
 * JavaScript bridge to the page. Results of later activities flow through onActivityResult: a
 * picked or camera image is cropped to a file, turned into Base64 and pushed into the page, and
 * file-chooser results go back to the WebView callback. Sharing goes through a helper object and a
 * third-party share SDK, and share clicks are also recorded as analytics events.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Profile;
import com.ralsario.models.Share;
import com.ralsario.models.Showcase;
import com.ralsario.receiver.PushTag;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ShareHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * initWebView must run before loadPage or reloadPage, because it creates the requestLoading object
 * both of them use.
 */
public class RalsaRioWebActivity extends RalsaRioBaseActivity implements View.OnClickListener {
    @Bind(R.id.left_button)
    ImageView left_button;
    @Bind(R.id.title)
    TextView title_tv;

    @Bind(R.id.right_button)
    Button share_btn;

    @Bind(R.id.iv_right_button)
    ImageView share_img;
    @Bind(R.id.myweb_view)
    WebView webView;
    @Bind(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * 加载页面中央显示的的加载按钮
     */
    @Bind(R.id.loading_layout)
    RelativeLayout loadingLayout;
    /**
     * Link placed in the share content built by shareByType.
     */
    String targetUrl;
    private WebSettings webSettings;
    private String url;
    private String shareUrl;
    /**
     * 页面上方标题
     */
    private String title;
    private boolean hiddenShare;
    private boolean showFeedback;
    private RequestLoading requestLoading;
    private List<Share> shares;
    /**
     * Pending WebView file-chooser callback; onActivityResult hands it one value and then clears
     * it, so a result is delivered at most once.
     */
    ValueCallback<Uri> filePathCallback;
    private static final int REQUEST_PICK_IMAGE = 1;
    private boolean fromShowcase;
    private Showcase showcase;
    /**
     * Written by the camera-capture step and read when request code 11 returns.
     */
    private String cameraImagePath = "";
    /**
     * Shared between steps: request codes 11 and 13 set it as the crop output file, and request
     * code 12 later reads the cropped image back from it.
     */
    private String cropImagePath = "";
    boolean useMyTitle = false;
    UMShareListener shareListener = new ShareResultListener(this);
    private String shareImages;
    private boolean fromAdvertise;
    ShareHelper shareHelper;
    Handler handler = new Handler();
    ShareAction momentsShareAction;
    ShareAction wechatShareAction;

    /**
     * Builds the app folder under external storage, creating any missing directories, and returns
     * the path without checking whether mkdirs succeeded.
     */
    public static String getRalsarioDir() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/ralsario";

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }


    /**
     * Uses the application's content resolver so it can stay static. The image is decoded,
     * re-encoded as JPEG at quality 100 and returned as Base64 without line breaks; any failure
     * along the way leads to a null return.
     */
    public static String uriToBase64(Uri uri) {
        String bitmapstr = null;
        Bitmap bitmap = null;

        ContentResolver contentResolver = RalsarioApplication.getInstance().getContentResolver();

        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            // NO_WRAP keeps the string on one line so it can be embedded directly in a JavaScript
            // call or data URL.
            bitmapstr = Base64.encodeToString(bitmapBytes,
                    Base64.NO_WRAP);
            bitmap.recycle();
            bitmap = null;
            baos.flush();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs only if an exception skipped the cleanup above; on success the bitmap is
            // already null, so it is not recycled twice.
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmapstr;
    }


    private String getAppImagePath(boolean isTemp) {
        String path = getRalsarioDir() + "/appimages";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Both callers share one folder; the flag only selects between two fixed file names.
        return isTemp ? path + "/456.png" : path + "/123.png";

    }


    /**
     * Type 1 shares to a WeChat chat and type 2 to WeChat Moments; any other value does nothing.
     * Titles and texts come from stored invite strings, and the image is loaded by Glide from the
     * profile's invite image, with a local drawable as fallback.
     */
    void shareByType(int type) {
        switch (type) {
            case 1:
                // Kept in a field rather than a local, so the action still exists after this
                // method returns while the image request finishes.
                wechatShareAction = new ShareAction(this);
                wechatShareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
                wechatShareAction.setCallback(shareListener);
                ShareContent sharecontent = new ShareContent();
                sharecontent.mTitle = AppPrefs.getInviteString("WeChatTitle");
                sharecontent.mText = AppPrefs.getInviteString("WeChatContent");
                sharecontent.mTargetUrl = targetUrl;

                wechatShareAction.setShareContent(sharecontent);
                ImageLoader.buildGlideRequest(this, ImageUtils.getFullImageUrl(AppUtils.getProfile().InvitInfo.Image), R.drawable.invite_share_icon)
                        .into(new ShareImageTarget(this));

                break;
            case 2:
                momentsShareAction = new ShareAction(this);
                momentsShareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
                momentsShareAction.setCallback(shareListener);
                ShareContent momentsShare = new ShareContent();
                // An empty Moments text is replaced by a single space, so mText is never empty.
                momentsShare.mText = TextUtils.isEmpty(AppPrefs.getInviteString("MomentsContent")) ? " " : AppPrefs.getInviteString("MomentsContent");
                momentsShare.mTitle = AppPrefs.getInviteString("MomentsTitle");
                momentsShare.mTargetUrl = targetUrl;

                momentsShareAction.setShareContent(momentsShare);
                ImageLoader.buildGlideRequest(this, ImageUtils.getFullImageUrl(AppUtils.getProfile().InvitInfo.Image), R.drawable.invite_share_icon)
                        .into(new ShareAltImageTarget(this));
                break;

        }


    }

    /**
     * Sends the system crop intent. An aspect of 2 by 2 gives a square selection, and width and
     * height set the output size in pixels.
     */
    private void startCrop(Uri uri, int width, int height, int requestCode, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data off, the cropped image is written only to outputUri and not returned in
        // the result intent; request code 12 reads it from that file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Clearing history before the first load means the back key cannot leave the start page for an
     * earlier one. Without a network, the no-network state is shown and nothing is loaded.
     */
    private void loadPage() {
        if (!NetworkManager.isNetworkAvailable()) {
            requestLoading.statusToNoNetwork(true);
        } else {
            webView.clearHistory();
            webView.loadUrl(url);
        }
    }

    /**
     * The empty smsto: address opens the SMS composer with only the body filled in.
     */
    final void sendSms(String msg) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", msg);
        startActivity(intent);
    }

    private void bindClickListeners() {
        share_btn.setOnClickListener(this);
        share_img.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    final void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(content);
        if (cmb.getText().toString().trim().equals(content))
            ToastUtil.showToast(this, "复制成功");
        else
            ToastUtil.showToast(this, "复制失败");
    }


    /**
     * Returns null on any decode failure instead of throwing.
     */
    private static Bitmap decodeBitmapFile(String imgPath) {
        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(imgPath);
        } catch (Exception e) {
        }
        return result;
    }

    private void initWebView() {
        share_img.setImageResource(R.drawable.selector_share_icon);
        // hiddenShare defaults to true in onCreate, so the share icon is shown only when the
        // caller passes false.
        if (hiddenShare) {
            share_img.setVisibility(View.GONE);
        } else {
            share_img.setVisibility(View.VISIBLE);
        }
        // When feedback is enabled, the right-hand text button becomes a complaint entry with a
        // transparent background and red text; onClick opens the complaint screen for it.
        if (showFeedback) {
            share_btn.setVisibility(View.VISIBLE);
            share_btn.setBackgroundDrawable(new ColorDrawable());
            share_btn.setTextColor(getResources().getColor(R.color.color_public_red));
            share_btn.setText(R.string.label_complaint_title);
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
        webSettings = webView.getSettings();
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // JavaScript must be enabled for the page to call the object registered as "JsBridge" on
        // the next lines.
        webSettings.setDomStorageEnabled(true);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "JsBridge");

        webView.setWebViewClient(new ShareUrlInterceptClient(this));
        webView.setWebChromeClient(new FileChooserChromeClient(this));
        // Wraps the loading layout and gives it a reload listener; loadPage and reloadPage switch
        // it to the no-network state.
        requestLoading = new RequestLoading(this, loadingLayout);
        requestLoading.setReLoading(new ReloadListener(this));
    }

    /**
     * Unlike loadPage, this resets the loading view to normal first and keeps the WebView history.
     */
    final void reloadPage() {
        if (!NetworkManager.isNetworkAvailable()) {
            requestLoading.statusToNoNetwork(true);
        } else {
            requestLoading.statusToNormal();
            webView.loadUrl(url);
        }
    }

    /**
     * Runs before the share dialog opens, so the advertising-stats listener is attached in time.
     * The list always starts with device id, app version and mobile number (empty if the profile
     * lacks one). A plain page adds a page code and title, for five entries, under event "f-43". A
     * showcase page adds a page code and four showcase fields, for eight entries, under "f-55",
     * using empty strings when showcase is null.
     */
    private void recordShareEvent() {
        if (fromAdvertise) {
            shareHelper.setShareItemListener(new ShareStatsListener(this));
        }
        //埋点数据收集 分享

        List<String> paramsList = new ArrayList<>();
        paramsList.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        paramsList.add(AppUtils.getAppVersionInfo());
        Profile profile = AppUtils.getProfile();
        paramsList.add(profile != null && profile.PersonalInformation != null
                && profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile : "");

        if (!fromShowcase) {
            paramsList.add(PageCodes.pageCode14);
            paramsList.add(TextUtils.isEmpty(title) ? "" : title);
            Collect.sharedInstance().recordEvent("f-43",
                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                    LocationHelper.getGpsCoordinate("gpsLatitude"),
                    paramsList);
        } else {
            paramsList.add(PageCodes.pageCode15);
            paramsList.add(showcase == null ? "" : showcase.clickNum + "");
            paramsList.add(showcase == null ? "" : showcase.InType + "");
            paramsList.add(showcase == null ? "" : showcase.Name);
            paramsList.add(showcase == null ? "" : showcase.ShowCaseID);
            Collect.sharedInstance().recordEvent("f-55",
                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                    LocationHelper.getGpsCoordinate("gpsLatitude"),
                    paramsList);
        }
    }

    /**
     * Calls getInstance first, then reads the static pending flag; if it is set, the activity
     * closes. Runs on every resume.
     */
    private void checkExit() {
        PushTag.getInstance();
        if (PushTag.pending) {
            finish();
        }
    }

    /**
     * Calls the page's setImage JavaScript function with the image as a data URL.
     */
    public void setWebImage(String base64str) {
        webView.loadUrl("javascript:setImage('data:image/png;base64," + base64str + "')");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ralsario_web_activity;
    }

    /**
     * Returns null if the string is not valid Base64 or the bytes do not decode to an image.
     */
    public Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A null or empty path leaves bitmap null, so compress throws, the catch takes over and null
     * is returned. Callers such as request code 12 must check for null.
     */
    public static String pathToBase64(String path) {

        Bitmap bitmap = null;
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (path != null && path.length() > 0) {
                bitmap = decodeBitmapFile(path);
            }
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes,
                    Base64.NO_WRAP);
            bitmap.recycle();
            bitmap = null;
            baos.flush();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share-SDK results are forwarded first, whatever the request code.
        shareHelper.getShareApi().onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed file chooser still gets a null value, so the WebView's pending
        // chooser request is released.
        if (resultCode != RESULT_OK && requestCode == REQUEST_PICK_IMAGE && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Code 13 carries a picked image URI. It is cropped to 600 by 600 into
                // cropImagePath, and the crop result returns as code 12.
                case 13:

                    Uri uri = data.getData();

                    cropImagePath = getRalsarioDir() + "/AppImages/456.png";
                    new File(cropImagePath).getParentFile().mkdirs();

                    try {
                        startCrop(uri, 600, 600, 12, Uri.fromFile(new File(cropImagePath)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                // Code 11 follows a camera capture: the photo at cameraImagePath is cropped the
                // same way and also returns as code 12.
                case 11:

                    cropImagePath = getRalsarioDir() + "/AppImages/456.png";
                    new File(cropImagePath).getParentFile().mkdirs();


                    try {
                        startCrop(Uri.fromFile(new File(cameraImagePath)), 600, 600, 12, Uri.fromFile(new File(cropImagePath)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 12:
                    // Reads the crop written by code 11 or 13 and pushes it into the page only if
                    // encoding succeeded.
                    String cropBase64 = pathToBase64(cropImagePath);
                    if (cropBase64 != null) {
                        setWebImage(cropBase64);
                    }
                    break;
                // Code 1 is REQUEST_PICK_IMAGE, the WebView file chooser. Here the result is
                // already known to be OK, so the chosen URI is passed on, or null if data is
                // missing.
                case 1:
                    if (filePathCallback != null) {
                        Uri resuriult = null;
                        if (data != null && resultCode == RESULT_OK) {
                            resuriult = data.getData();
                        }

                        filePathCallback.onReceiveValue(resuriult);
                        filePathCallback = null;

                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button:
                if (showFeedback) {
                    Intent complaintIntent = new Intent(this, Complaint.class);
                    startActivity(complaintIntent);
                }
                break;
            case R.id.iv_right_button:
                recordShareEvent();
                shareHelper.showShareDialog(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because onActivityResult, onClick and recordShareEvent all use it.
        shareHelper = new ShareHelper(this);

        Intent intent = getIntent();
        fromShowcase = intent.getBooleanExtra("is_from_showcase", false);
        showcase = (Showcase) intent.getSerializableExtra("showcase");

        shareImages = intent.getStringExtra("shareImages");

        fromAdvertise = intent.getBooleanExtra("from_Advertise", false);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        left_button.setVisibility(View.VISIBLE);
        left_button.setOnClickListener(new WebBackClickListener(this));
        useMyTitle = intent.getBooleanExtra("usemytitle", false);
        // url and shareUrl both come from the same "url" extra and are normalized the same way.
        // url drives loading and cookies; shareUrl is passed to the share helper.
        url = intent.getStringExtra("url");
        url = NetworkManager.normalizeUrl(url);
        shareUrl = intent.getStringExtra("url");
        shareUrl = NetworkManager.normalizeUrl(shareUrl);
        String curToken = AppPrefs.getTerminalToken();

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing all cookies first means only the values set below apply to this page. Each
        // cookie is scoped to url, and the token cookie is added only when a token is stored.
        cookieManager.removeAllCookie();
        if (!TextUtils.isEmpty(curToken)) {
            cookieManager.setCookie(url, "token=" + curToken);
        }
        cookieManager.setCookie(url, "lon=" + AppPrefs.getPrefString("gpsLongitude"));
        cookieManager.setCookie(url, "lat=" + AppPrefs.getPrefString("gpsLatitude"));
        cookieManager.setCookie(url, "areaid=" + LocationHelper.getCurrentLandmark().AreaId);
        cookieManager.setCookie(url, "cityid=" + LocationHelper.getCurrentLandmark().CityID);
        cookieManager.setCookie(url, "version=" + AppUtils.getVersionName());
        cookieManager.setCookie(url, "phonetype=1");
        cookieManager.setCookie(url, "landmark=" + LocationHelper.getCurrentLandmark().LandmarkName);
        // The account is passed through CryptoUtils.scrambleText, not sent as plain text.
        cookieManager.setCookie(url, "mobile=" + CryptoUtils.scrambleText(AppUtils.getAccount()));
        cookieManager.setCookie(url, "DeviceID=" + DeviceInfo.getDeviceId(this));

        // Flushes the cookies set above before the first load.
        CookieSyncManager.getInstance().sync();
        title = intent.getStringExtra("title");
        title_tv.setText(title);
        hiddenShare = intent.getBooleanExtra("isHiddenShare", true);
        showFeedback = intent.getBooleanExtra("isShowFeedback", false);
        shares = (List<Share>) intent.getSerializableExtra("shares");
        // Order matters: initWebView sets the visibilities and creates requestLoading, then
        // listeners are bound, and loadPage uses requestLoading.
        initWebView();
        bindClickListeners();
        loadPage();

        // Share options are prepared only when the intent supplied a share list; the title is used
        // both as the title and inside the text.
        if (shares != null) {
            shareHelper.shareInvite(getIntent().getStringExtra("title"), "推荐一个链接。" + getIntent().getStringExtra("title"), shareUrl, shareImages, shares);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, which is cast to FrameLayout, before destroy is
        // called.
        if (null != webView) {
            webView.clearHistory();
            ((FrameLayout) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back first steps through the page's own history and leaves the activity only when there
        // is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Page analytics run only for addresses containing "Invitation"; onResume starts the same
        // named page, so the calls stay paired.
        if (!TextUtils.isEmpty(url) && url.contains("Invitation")) {
            com.umeng.analytics.MobclickAgent.onPageEnd("InvitePage");
            com.umeng.analytics.MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(url) && url.contains("Invitation")) {
            com.umeng.analytics.MobclickAgent.onPageStart("InvitePage");
            com.umeng.analytics.MobclickAgent.onResume(this);
        }

        // Checked after analytics so a pending push state closes the activity each time it comes
        // to the front.
        checkExit();
    }


}
