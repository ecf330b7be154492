/*
 * Collects a driver's licence number, its expiry date and photos of the licence's front and back,
 * then submits them to a server. Each photo comes from the camera or the gallery under one of four
 * request codes. It is uploaded as a multipart file, and the address the server returns is posted
 * to a profile-update endpoint before the photo is shown and saved in SPUtils. Front addresses
 * land in urls and back addresses in url, and submit reads both fields, so a photo not yet
 * uploaded goes out as an empty string. Network callbacks run off the main thread and return to it
 * through runOnUiThread before touching views or fields that the UI reads.
 */
package com.example.zzproducts.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.DrivingLicenceBean;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.model.entity.up.UpLoding;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Serves as the click listener for its own bound views; init registers it on each of them, and
 * every photo, date and submit action starts from onClick.
 */
public class Driverslicense extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_certification)
    TextView mTvCertification;
    private InputMethodManager imm;
    @BindView(R.id.et_license)
    EditText mEtLicense;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_datas)
    TextView mTvDatas;

    @BindView(R.id.license)
    TextView license;
    @BindView(R.id.et_data_time)
    EditText mEtDataTime;
    @BindView(R.id.image_driving_licence_Time)
    ImageView mImage_Driving_Licence_Time;
    private TimePickerView pvTime;
    @BindView(R.id.image_ti_shi)
    ImageView mImageTiShi;
    @BindView(R.id.image_license_home)
    ImageView mImageLicenseHome;
    @BindView(R.id.image_license_reverse)
    ImageView mImageLicenseReverse;
    private TextView mTitlePhotoGraph;
    private TextView mPhotoAlbum;
    private Button mButExit;
    private CardView mGrdViewCroup;
    /**
     * dataTime and license1 hold copies of the form text taken at the moment submit builds its
     * request.
     */
    private String dataTime;
    private String license1;
    /**
     * Shared by all four upload callbacks: each one assigns the parsed response here on the
     * network thread and reads it back inside its own UI runnable.
     */
    private ImageUpLoding imageUpLoding;
    @BindView(R.id.but_ti_jiao)
    Button mButTiJiao;
    private Button mBut_home_pager;
    @BindView(R.id.image_fishs)
    ImageView mImageFishs;
    /**
     * Target file for the camera, created by photoGraph or photoGraphs; onActivityResult reads it
     * for requests 100 and 102 because the camera writes the picture into this file instead of
     * returning it in the result intent.
     */
    private File mFile;
    private static final int TAKE_PHOTO = 200;

    @BindView(R.id.tv_driver)
    TextView mTvDriver;

    /**
     * URI for mFile handed to the camera as EXTRA_OUTPUT: a file URI below API 24, a FileProvider
     * content URI from 24 on.
     */
    private Uri mImageUri;
    private Uri parse;
    /**
     * Server address of the back photo, set by the back-side upload callbacks and sent by submit
     * as licence_pic2; it stays empty until an upload succeeds.
     */
    private String url = "";
    /**
     * Server address of the front photo, set by the front-side upload callbacks and sent by submit
     * as licence_pic1; it stays empty until an upload succeeds.
     */
    private String urls = "";
    private FrameLayout mFragment;
    private int types;

    @Override
    protected int setView() {
        return R.layout.activity_driverslicense;
    }

    @Override
    protected void init() {
        // The permission request returns at once and the user's answer arrives later, so the
        // listeners below are registered whether or not access is granted.
        permis();
        mImageFishs.setOnClickListener(this);
        mButTiJiao.setOnClickListener(this);
        mImageLicenseHome.setOnClickListener(this);
        mImageLicenseReverse.setOnClickListener(this);
        mImage_Driving_Licence_Time.setOnClickListener(this);
        mTvDriver.setOnClickListener(this);
    }

    /**
     * Accepts only a whole string of 15 digits, 18 digits, or 17 digits followed by x or X,
     * because String.matches anchors each pattern at both ends. For example, "123456789012345"
     * passes as 15 digits. A 16-digit string matches none of the three patterns. An x is accepted
     * only as the 18th character.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}[xX]";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }

    /**
     * 相机+读写+外部储存权限申请
     */
    private void permis() {
        // All three permissions are requested in one dialog under request code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each case corresponds to one listener set in init.
        switch (view.getId()) {
            case R.id.tv_driver:
                finish();
                break;
            case R.id.but_ti_jiao:
                // Checks run in order: empty number, then number format, then empty expiry date.
                // Each failure shows a short toast and stops there, and only when all three pass
                // does submit send anything.
                if (TextUtils.isEmpty(mEtLicense.getText())) {
                    ToastUtil.showShort(Driverslicense.this, "请输入证件号");
                    return;
                }
                // The format check runs on trimmed text, so leading or trailing spaces alone do
                // not cause a rejection.
                boolean b = personIdValidation(mEtLicense.getText().toString().trim());
                if (!b) {
                    ToastUtil.showShort(Driverslicense.this, "请输入正确证件号");
                } else {
                    if (TextUtils.isEmpty(mEtDataTime.getText())) {
                        ToastUtil.showShort(Driverslicense.this, "请选择到期时间");
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.image_driving_licence_Time:
                // The picker is rebuilt on every tap. Passing mEtDataTime to show makes it the
                // view handed back to onTimeSelect, which writes the chosen date into it.
                initTimePicker();
                pvTime.show(mEtDataTime);
                // Hides the soft keyboard through the tapped view's window token so it does not
                // cover the picker.
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.image_fishs:
                // Opens MainActivity on top without finishing this screen, so back navigation
                // returns here.
                Intent intent = new Intent(Driverslicense.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.image_license_home:
                // Front side: the chooser launches the camera with request code 100 or the gallery
                // with 101.
                showFrontPhotoChooser();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.image_license_reverse:
                // Back side: the chooser launches the camera with request code 102 or the gallery
                // with 103.
                showBackPhotoChooser();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Shows the photo-source sheet for the back of the licence, built from the graphitems layout.
     * Its two choices call photoGraphs and openAlbums, whose request codes 102 and 103 route the
     * result to the back-side uploads. The four view fields are overwritten on every call, so they
     * point into the most recently inflated sheet.
     */
    private void showBackPhotoChooser() {
        View inflate = LayoutInflater.from(Driverslicense.this).inflate(R.layout.graphitems, null);
        mTitlePhotoGraph = inflate.findViewById(R.id.tv_title_photographs);
        mPhotoAlbum = inflate.findViewById(R.id.tv_photo_albums);
        mButExit = inflate.findViewById(R.id.but_exitss);
        mGrdViewCroup = inflate.findViewById(R.id.grdViewCroups);
        mTitlePhotoGraph.setText("拍照上传");
        mPhotoAlbum.setText("相册上传");
        mButExit.setText("取消");
        /**
         * 弹窗的高度，宽度
         */
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width with WRAP_CONTENT height produces a full-width strip sized to its
        // content, shown at the bottom edge.
        popupWindow.setOutsideTouchable(true);//设置点击外部是否可以退出
        popupWindow.setTouchable(true);//设置是否可以触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Once shown, the activity window is dimmed to 30% opacity. The dismiss listener below
        // restores it to 1, so every way of closing the sheet, whether an outside touch or a
        // choice, undoes the dimming.
        popupWindow.showAtLocation(mGrdViewCroup, Gravity.BOTTOM, 0, 0);
        //设置背景变暗
        background(0.3f);
        //设置弹窗关闭事件监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow退出时变为百分之百
                background(1f);
                popupWindow.dismiss();
            }
        });
        mTitlePhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is launched first and the sheet is dismissed afterwards; the
                // dismissal triggers the listener above, which resets the window alpha.
                photoGraphs();
                popupWindow.dismiss();
            }
        });
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbums();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Back-side camera capture: creates a timestamp-named JPEG in the app's external cache
     * directory and asks a camera app to fill it, using request code 102 so onActivityResult
     * uploads the result as the back photo.
     */
    private void photoGraphs() {
        //创建File对象，用于存储拍照后的图片
        mFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // A fresh millisecond timestamp name normally does not exist yet, so an empty file is
        // created. An IOException is only printed, and the camera is launched anyway.
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From API 24 on, handing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead; its authority string must match a provider
        // declared for the app.
        if (Build.VERSION.SDK_INT < 24) {
            mImageUri = Uri.fromFile(mFile);
        } else {
            mImageUri = FileProvider.getUriForFile(this, "com.example.zzproducts.provider", mFile);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the full-size image is written into mFile and the result intent
        // may carry no data, which is why the camera branches in onActivityResult do not read
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, 102);
    }

    /**
     * Opens the image picker on external media; the chosen item's URI comes back as the result
     * data under request code 103, the back side.
     */
    private void openAlbums() {
        Intent albums = new Intent(Intent.ACTION_PICK);
        albums.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albums, 103);
    }

    private void showFrontPhotoChooser() {
        // Front-side counterpart of showBackPhotoChooser, built from the graphitem layout. Its
        // choices call photoGraph and openAlbum, whose request codes 100 and 101 route results to
        // the front-side uploads.
        View inflate = LayoutInflater.from(Driverslicense.this).inflate(R.layout.graphitem, null);
        mTitlePhotoGraph = inflate.findViewById(R.id.tv_title_photograph);
        mPhotoAlbum = inflate.findViewById(R.id.tv_photo_album);
        mButExit = inflate.findViewById(R.id.but_exit);
        mGrdViewCroup = inflate.findViewById(R.id.grdViewCroup);
        mTitlePhotoGraph.setText("拍照上传");
        mPhotoAlbum.setText("相册上传");
        mButExit.setText("取消");
        /**
         * 弹窗的高度，宽度
         */
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);//设置点击外部是否可以退出
        popupWindow.setTouchable(true);//设置是否可以触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the window to 30% opacity while the sheet is open; the dismiss listener below
        // restores full opacity.
        popupWindow.showAtLocation(mGrdViewCroup, Gravity.BOTTOM, 0, 0);
        //设置背景变暗
        background(0.3f);
        //设置弹窗关闭事件监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow退出时变为百分之百
                background(1f);
                popupWindow.dismiss();
            }
        });
        mTitlePhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the camera before dismissing, so the alpha reset in the dismiss
                // listener runs after the capture activity has been started.
                photoGraph();
                popupWindow.dismiss();
            }
        });
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 选择时间
     */
    private void initTimePicker() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        // selectedDate is left at the current moment, so the wheels open on today's date.
        Calendar selectedDate = Calendar.getInstance();
        //起始日期
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        startDate.set(1960, 0, 1);
        //结束日期
        Calendar endDate = Calendar.getInstance();
        // Month 12 is one past December in zero-based Calendar numbering; a lenient Calendar rolls
        // it into January of the following year, so the upper bound falls just after the end of
        // 2099.
        endDate.set(2099, 12, 30);
//返回拼接好的时间，并显示在textview中
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // Formats the picked date as text and writes it into the view that was passed to
                // show, which is mEtDataTime.
                String time = getTimes(date);
                ((TextView) view).setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)   //系统当前时间
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * The yyyy-MM-dd pattern zero-pads month and day; for example, month 5 and day 3 come out as
     * "05" and "03", joined to the four-digit year with hyphens. The device's default time zone is
     * used.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Front-side twin of photoGraphs. It fills a new cache-directory JPEG through the camera and
     * uses request code 100, so onActivityResult uploads the result as the front photo.
     */
    private void photoGraph() {
        //创建File对象，用于存储拍照后的图片
        mFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT < 24) {
            mImageUri = Uri.fromFile(mFile);
        } else {
            mImageUri = FileProvider.getUriForFile(this, "com.example.zzproducts.provider", mFile);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, 100);
    }

    /**
     * Front-side image picker; the result returns under request code 101.
     */
    private void openAlbum() {
        Intent albums = new Intent(Intent.ACTION_PICK);
        albums.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albums, 101);
    }

    /**
     * 让背景变暗
     *
     * @param alpha
     */
    public void background(float alpha) {
        // Changes the alpha of the whole activity window, not a separate overlay. A value of 1f is
        // fully opaque, and smaller values such as 0.3f or 0.2f let the content behind show
        // through, which gives the darkened look while a popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the form as URL-encoded fields: the licence number, the expiry text, the front address
     * (urls) and the back address (url). The stored token goes in a header. The call is
     * asynchronous, so submit returns before any response arrives.
     */
    private void submit() {
        license1 = mEtLicense.getText().toString();
        dataTime = mEtDataTime.getText().toString();
        // The token is read from SPUtils under the key "tokens", with null as the default when
        // nothing is stored.
        String tokens = SPUtils.getString(Driverslicense.this, "tokens", null);
        //OkHttp的请求实体
        OkHttpClient client = new OkHttpClient.Builder().build();
        //form提交的表单
        FormBody paramsBody = new FormBody.Builder()
                .add("driver_licence", license1)
                .add("licence_date", dataTime)
                .add("licence_pic1", urls)
                .add("licence_pic2", url)
                .build();

        //Request的建造者模式
        Request request = new Request.Builder()
                .url(" https://api.example/data/driver/submitLicenceInfo/")
                .header("token", tokens)
                .post(paramsBody)
                .build();
        // enqueue runs both callbacks on an OkHttp worker thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the user sees no message.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body string can be read only once, so it is parsed straight into a
                // DrivingLicenceBean.
                DrivingLicenceBean drivingLicence = GsonUtil.GsonToBean(response.body().string(), DrivingLicenceBean.class);
                String msg = drivingLicence.getMsg();
                Log.e("TAG", "onResponse: " + msg);
                // The UI outcome is posted to the main thread: on success the confirmation popup
                // appears, otherwise the server's message is shown as a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (drivingLicence.isSuccess()) {
                            popwds();
                        } else {
                            ToastUtil.showShort(Driverslicense.this, msg);
                        }
                    }
                });
                // These preferences are written whatever the outcome, on the worker thread, right
                // after the UI runnable has been posted, so they can be saved before the popup
                // appears.
                String etLicense = mEtLicense.getText().toString();
                SPUtils.putString(Driverslicense.this, "etLicense", etLicense);
                String etDataTime = mEtDataTime.getText().toString();
                SPUtils.putString(Driverslicense.this, "etDataTime", etDataTime);

            }
        });

    }

    /**
     * 提交弹窗
     */
    private void popwds() {
        // Builds the confirmation popup from the popwindow layout. It is shown centred, the window
        // is dimmed to 20% opacity while it is visible, and an outside touch closes it.
        View view = LayoutInflater.from(Driverslicense.this).inflate(R.layout.popwindow, null);
        CardView li = view.findViewById(R.id.li);
        mBut_home_pager = view.findViewById(R.id.but_home_pager);
        /**
         * 弹窗的高度，宽度
         */
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /**
         * 设置弹窗背景
         */
        window.setBackgroundDrawable(new BitmapDrawable());
        /**
         * 设置点击外部可关闭
         */
        window.setOutsideTouchable(true);
        /**
         * 设置popWindow的弹出窗体的位置
         */
        window.showAtLocation(li, Gravity.CENTER, 0, 0);
        //设置背景变黑--w为透明度
        background(0.2f);
        /**
         * 设置popWindow的弹出窗体消失时的监听
         */
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity however the confirmation popup is closed.
                background(1f);
            }
        });
        mBut_home_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeActivity without dismissing the popup or finishing this activity.
                Intent intent = new Intent(Driverslicense.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code: 100 and 101 are the front side, 102 and 103 the back
        // side; camera codes use mFile, gallery codes use the returned URI.
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branches require RESULT_OK, so a cancelled capture does not upload the empty
        // file that photoGraph created.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            uploadFrontFromCamera(mFile);
        } else if (data != null && requestCode == 101) {          //相册
            // This local mFile shadows the field, so the last camera target file is left
            // untouched.
            File mFile = getFileFromUri(data.getData(), Driverslicense.this);
            if (mFile != null && mFile.exists()) {
                uploadFrontFromAlbum(mFile);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {    //拍照
            uploadBackFromCamera(mFile);
        } else if (data != null && requestCode == 103) {//相册
            File mFile = getFileFromUri(data.getData(), Driverslicense.this);
            if (mFile != null && mFile.exists()) {
                uploadBackFromAlbum(mFile);
            }
        }
    }

    /**
     * Uploads a gallery image for the back side as a multipart form, with uploadPath set to
     * "driver" and a file part named after the file, labelled image/png. The request carries no
     * token header.
     */
    private void uploadBackFromAlbum(File mFile) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), mFile);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", mFile.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/data/unAuthor/upload/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown from a thread with a Looper, so the failure message is
                // posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Driverslicense.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and releases the response; the parse result goes
                // into the shared imageUpLoding field.
                String s = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(s, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // url is assigned before the emptiness check, so a successful response
                            // with an empty address replaces any earlier back address with an
                            // empty one and stops before registration.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // Registers the new address with the profile endpoint; only that
                            // call's success displays the photo.
                            registerBackFromAlbum(url);

                        } else {
                            Toast.makeText(Driverslicense.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the uploaded back-photo address as img_url to the profile-update endpoint with the
     * stored token. The photo is loaded into mImageLicenseReverse and saved under
     * "imageLicenseReverse" only when isSuccess is true and the code is 200. The parameter shadows
     * the url field, and Glide loads the parameter.
     */
    private void registerBackFromAlbum(String url) {
        String tokens = SPUtils.getString(Driverslicense.this, "tokens", null);
        //新建一个连接服务器的类
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("img_url", url)
                .build();
        //提交token
        Request builder = new Request.Builder()
                .url(" https://api.example/data/driver/changeUserInfo/")
                .header("token", tokens)
                .post(body)
                .build();
        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the url field already holds the address from the upload step, so
                // submit still sends it even though the image view was not updated.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                // success is computed on the worker thread and captured by the runnable below as
                // an effectively final local.
                boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (upLoding.getCode() == 200) {
                                // Glide performs the image load itself; this line only starts it
                                // on the main thread.
                                Glide.with(Driverslicense.this).load(url).into(mImageLicenseReverse);
                                SPUtils.putString(Driverslicense.this, "imageLicenseReverse", url);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Back-side upload for a camera capture. It sends the same multipart form as
     * uploadBackFromAlbum, and on success stores the address in url and continues with
     * registerBackFromCamera.
     */
    private void uploadBackFromCamera(File mFile) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), mFile);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", mFile.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/data/unAuthor/upload/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Driverslicense.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(s, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // url is overwritten before the emptiness check, as in the gallery
                            // variant.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            registerBackFromCamera(url);

                        } else {
                            Toast.makeText(Driverslicense.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Front-side upload for a gallery image. The multipart form matches the back-side uploads; on
     * success the address goes into urls and on to registerFrontFromAlbum.
     */
    private void uploadFrontFromAlbum(File mFile) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), mFile);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", mFile.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/data/unAuthor/upload/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Driverslicense.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(s, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // urls is assigned before the emptiness check, so an empty address
                            // from a successful response clears any earlier front address.
                            urls = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + urls);
                            if (TextUtils.isEmpty(urls)) {
                                return;
                            }
                            registerFrontFromAlbum(urls);

                        } else {
                            Toast.makeText(Driverslicense.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the front-photo address as img_url with the token. Only when isSuccess is true and the
     * code is 200 is it loaded into mImageLicenseHome and saved under "imageLicenseHome". The
     * parameter shadows the urls field.
     */
    private void registerFrontFromAlbum(String urls) {
        String tokens = SPUtils.getString(Driverslicense.this, "tokens", null);
        //新建一个连接服务器的类
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("img_url", urls)
                .build();
        //提交token
        Request builder = new Request.Builder()
                .url(" https://api.example/data/driver/changeUserInfo/")
                .header("token", tokens)
                .post(body)
                .build();
        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; urls still holds the uploaded address, so submit will send it as
                // licence_pic1.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (upLoding.getCode() == 200) {
                                Glide.with(Driverslicense.this).load(urls).into(mImageLicenseHome);
                                SPUtils.putString(Driverslicense.this, "imageLicenseHome", urls);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Converts a result URI into a File. Content URIs go through a MediaStore lookup, file URIs
     * map straight to their path, and android.resource or any other scheme yields null, which
     * onActivityResult treats as nothing to upload.
     */
    private File getFileFromUri(Uri uri, Driverslicense context) {
        if (uri == null) {
            return null;
        }
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath());
            case ContentResolver.SCHEME_ANDROID_RESOURCE:
            default:
                return null;
        }
    }

    /**
     * Queries only the MediaStore DATA column for the URI. It returns null when the query gives no
     * cursor, the cursor has no row, the column is absent, or the stored path is empty.
     */
    private File getFileFromContentUri(Uri uri, Driverslicense context) {
        if (uri == null) {
            return null;
        }
        File file = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (null != cursor) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // Both moveToFirst and a non-negative column index are required, so an empty cursor or
            // a provider without the DATA column yields null instead of throwing.
            String picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the File is built, on every path where one was opened.
            cursor.close();
            if (!TextUtils.isEmpty(picturePath)) {
                file = new File(picturePath);
            }
        }
        return file;
    }
    /**
     * Front-side upload for a camera capture: the same multipart form as the other uploads,
     * continuing with registerFrontFromCamera once urls holds a non-empty address.
     */
    private void uploadFrontFromCamera(File mFile) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), mFile);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", mFile.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/data/unAuthor/upload/")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Driverslicense.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(s, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // urls is replaced before the emptiness check, the same ordering as in
                            // uploadFrontFromAlbum.
                            urls = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + urls);
                            if (TextUtils.isEmpty(urls)) {
                                return;
                            }
                            registerFrontFromCamera(urls);

                        } else {
                            Toast.makeText(Driverslicense.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Same request and effect as registerFrontFromAlbum: on isSuccess and code 200 the front photo
     * is shown in mImageLicenseHome and its address is saved under "imageLicenseHome".
     */
    private void registerFrontFromCamera(String urls) {
        String tokens = SPUtils.getString(Driverslicense.this, "tokens", null);
        //新建一个连接服务器的类
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("img_url", urls)
                .build();
        //提交token
        Request builder = new Request.Builder()
                .url(" https://api.example/data/driver/changeUserInfo/")
                .header("token", tokens)
                .post(body)
                .build();
        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed registration is only logged, so the front image view keeps its previous
                // content.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponsessssssssssssssssssssssssss: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (upLoding.getCode() == 200) {
                                Glide.with(Driverslicense.this).load(urls).into(mImageLicenseHome);
                                SPUtils.putString(Driverslicense.this, "imageLicenseHome", urls);
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Same request and effect as registerBackFromAlbum: on isSuccess and code 200 the back photo
     * is shown in mImageLicenseReverse and its address is saved under "imageLicenseReverse".
     */
    private void registerBackFromCamera(String url) {
        String tokens = SPUtils.getString(Driverslicense.this, "tokens", null);
        //新建一个连接服务器的类
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("img_url", url)
                .build();
        //提交token
        Request builder = new Request.Builder()
                .url(" https://api.example/data/driver/changeUserInfo/")
                .header("token", tokens)
                .post(body)
                .build();
        client.newCall(builder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed registration is only logged; the url field keeps the uploaded address
                // for submit.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponsessssssssssssssssssssssssss: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (upLoding.getCode() == 200) {
                                Glide.with(Driverslicense.this).load(url).into(mImageLicenseReverse);
                                SPUtils.putString(Driverslicense.this, "imageLicenseReverse", url);
                            }
                        }
                    }
                });
            }
        });
    }
}
