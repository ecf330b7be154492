/*
 * Collects a vehicle licence number, its expiry date and front and back photos, then either sends
 * them to the server or stores them locally, depending on the key extra. Each photo goes through a
 * bottom popup chooser, a camera or gallery request whose request code names the side,
 * onActivityResult, a multipart upload that returns a URL, and a second call that registers that
 * URL under the user's token. A registered URL is shown in its ImageView and saved in SPUtils
 * under "image_pics" (front) or "image_picss" (back), and initData later reads both keys into its
 * update request. Network callbacks run off the main thread and switch back with runOnUiThread
 * before they touch views.
 */
package com.example.zzproducts.ui.activity;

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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.model.entity.up.UpLoding;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Driving extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_drav_home)
    ImageView imageDravHome;
    @BindView(R.id.image_drav_reverse)
    ImageView imageDravReverse;
    @BindView(R.id.image_return_of_license)
    ImageView imageReturnOfLicense;
    @BindView(R.id.et_drav_code)
    EditText etDravCode;
    @BindView(R.id.ed_expiration_time)
    EditText edExpirationTime;
    @BindView(R.id.image_time)
    ImageView imageTime;
    /**
     * Rebuilt by initTimePicker on every tap of image_time, then shown for the expiry field.
     */
    private TimePickerView pvTime;
    private CardView mGrdViewCroup;
    private TextView mTitlePhotoGraph;
    private TextView mPhotoAlbum;
    private static final int CAMERA_CODE = 2;
    private Uri mImageUri;
    /**
     * Target file of the latest capture request. Both camera methods overwrite it, and
     * onActivityResult uploads whatever it holds when code 3 or 5 comes back.
     */
    private File mFile;
    /**
     * Parsed result of the latest front upload. It is written on the OkHttp thread in uploadFront
     * and read in the runnable posted to the UI thread.
     */
    private ImageUpLoding imageUpLoding;
    /**
     * Front image URL from the last successful front upload, set before registerFront is called.
     */
    private String url;
    private Button mButExit;
    @BindView(R.id.but_up)
    Button butUp;
    private String stringCode;
    /**
     * Chooses the submit path in onClick. 1 validates and posts to the server through initData, 2
     * validates and saves locally through add, and any other value makes the submit button do
     * nothing.
     */
    private int key;
    private String credId;
    private int types;
    private String edTime;
    @BindView(R.id.licenses)
    TextView licenses;
    @BindView(R.id.tv_drav)
    TextView tvDrav;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @Override
    protected void init() {
        // Both extras are read straight from getExtras(), so the launching Intent must carry a
        // bundle. credId is sent only on the server path.
        key = getIntent().getExtras().getInt("key");
        credId = getIntent().getExtras().getString("credId");
        Log.e("TAG", "initView: "+credId );
        imageDravHome.setOnClickListener(this);
        imageDravReverse.setOnClickListener(this);
        imageReturnOfLicense.setOnClickListener(this);
        // These two fields capture the text only once, at setup. Validation and both submit paths
        // read the EditTexts directly at submit time instead.
        stringCode = etDravCode.getText().toString();
        edTime = edExpirationTime.getText().toString();
        imageTime.setOnClickListener(this);
        butUp.setOnClickListener(this);
    }
    @Override
    protected int setView() {
        return R.layout.activity_driving;
    }
    /**
     * The pattern allows zero or more digits and must match the whole string. So "0123" passes,
     * "12a" and "1.5" fail, and an empty string passes; onClick rejects empty input before it
     * calls this.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
     /**
      * Local path for key 2. It stores the expiry under "driver" and the number under "drivers" in
      * SPUtils, then closes the activity without any network call.
      */
     private void add() {
        SPUtils.putString(this,"driver",edExpirationTime.getText().toString());
        SPUtils.putString(this,"drivers",etDravCode.getText().toString());
        finish();
    }

    /**
     * Builds a year/month/day picker. onTimeSelect formats the chosen Date with getTimes and
     * writes it into the view passed to show, which onClick sets to edExpirationTime.
     */
    private void initTimePicker() {
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int month = time.month;
        int day = time.monthDay;
        // selectedDate holds the current instant, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 makes the earliest selectable day the first
        // day of 1960.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12, 30);
        // The cast in onTimeSelect requires the view given to show to be a TextView; the EditText
        // used by onClick qualifies.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTimes(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }
    /**
     * Formats in the default time zone with zero padding. For example, the fifth day of March
     * becomes "yyyy-03-05" with the year filled in.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_drav_home:
                showFrontPhotoChooser();
                break;
            case R.id.image_drav_reverse:
                showBackPhotoChooser();
                break;
            case R.id.image_return_of_license:
                finish();
                break;
            case R.id.image_time:
                // initTimePicker() must run before show(), because pvTime stays null until the first tap.
                initTimePicker();
                pvTime.show(edExpirationTime);
                // Hides the soft keyboard so it does not cover the picker that has just opened
                // over the expiry field.
                InputMethodManager in =
                        (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.but_up:
               // Both branches run the same three checks in the same order and stop at the first
               // failure with a toast: the number is present, the number is all digits, an expiry
               // date is chosen. They differ only in the final step.
               if (key == 1) {
                    if (TextUtils.isEmpty(etDravCode.getText()) ) {
                        ToastUtil.showShort(this, "请输入行驶证号");
                        return;
                    }
                    if (!isNumeric(etDravCode.getText().toString())) {
                        ToastUtil.showShort(this, "只能输入数字");
                        return;
                    }
                   if (TextUtils.isEmpty(edExpirationTime.getText().toString())) {
                        ToastUtil.showShort(this, "请选择到期时间");
                        return;
                    }
                    // Sends the form to the server. The activity stays open afterwards, whatever
                    // the outcome.
                    initData();
                } else if (key == 2) {
                   Log.e("TAG", "initView: 哈哈哈哈哈哈哈哈或或或或或或或或或或或或或或或或或或");
                   if (TextUtils.isEmpty(etDravCode.getText()) ) {
                        ToastUtil.showShort(Driving.this, "请输入行驶证号");
                        return;
                    }
                    if (!isNumeric(etDravCode.getText().toString())) {
                        ToastUtil.showShort(this, "只能输入数字");
                        return;
                    }
                    if (TextUtils.isEmpty(edExpirationTime.getText().toString())) {
                        ToastUtil.showShort(Driving.this, "请选择到期时间");
                        return;
                    }
                   add();
               }
                break;

        }
    }

    /**
     * Chooser for the back-side photo. Its actions use request codes 5 (camera) and 6 (album),
     * while showFrontPhotoChooser uses 3 and 4 for the front. onActivityResult routes results by these codes,
     * so they must stay distinct.
     */
    private void showBackPhotoChooser() {

        // The back chooser inflates graphitems, whose ids end in "s". The shared view fields are
        // overwritten by whichever chooser opened last.
        View view1 = LayoutInflater.from(this).inflate(R.layout.graphitems, null);
        mTitlePhotoGraph = view1.findViewById(R.id.tv_title_photographs);
        mPhotoAlbum = view1.findViewById(R.id.tv_photo_albums);
        mButExit = view1.findViewById(R.id.but_exitss);
        mGrdViewCroup = view1.findViewById(R.id.grdViewCroups);
        mTitlePhotoGraph.setText("拍照上传");
        mPhotoAlbum.setText("相册上传");
        mButExit.setText("取消");
        final PopupWindow popupWindow = new PopupWindow(view1, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable set together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(mGrdViewCroup, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 30% opacity while the popup is open. onDismiss restores full
        // opacity, so every way of closing the popup (camera, album, outside touch) brightens the
        // window again.
        background(0.3f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1.0f);
                popupWindow.dismiss();
            }
        });
        //拍照
        mTitlePhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoGraphs();
                popupWindow.dismiss();
            }
        });
        //相簿
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbums();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Gallery pick for the back side. Its result arrives as request code 6 and goes to uploadBackFromAlbum.
     */
    private void openAlbums() {
        // ACTION_PICK on the external image collection returns a content Uri in the result Intent.
        // onActivityResult turns that Uri into a file with getFileFromUri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 6);
    }

    //拍照上传
    private void photoGraphs() {
        // The name comes from the current milliseconds, so each capture gets a new file in the
        // app's external cache directory. createNewFile runs only if the file is absent, and a
        // failure there is only printed.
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
            mImageUri = FileProvider.getUriForFile(Driving.this, "com.example.zzproducts.provider", mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // The camera writes into mImageUri and its result Intent carries no image, so
        // onActivityResult reads mFile for code 5.
        startActivityForResult(intent, 5);
    }


    /**
     * Server path for key 1. It sends the form values and both registered image URLs in one update
     * request. An image URL falls back to an empty string when that side was never registered.
     */
    private void initData() {
        // The interceptor adds this token to every request. A token must already be stored,
        // because OkHttp's header() does not accept a null value.
        final String tokens = SPUtils.getString(this, "tokens", null);
        Log.e("TAG", "upDatas: " + (tokens != null));
        // The stored type is read here only for logging.
        final String type = SPUtils.getString(this, "types", null);
        Log.e("TAG", "upDatas: " + type);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request build = request.newBuilder()
                                .header("token",tokens)
                                .build();
                        return chain.proceed(build);
                    }
                })
                .retryOnConnectionFailure(true);
        OkHttpClient build = builder.build();
        Retrofit build1 = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/driver/updateXingShiCard/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetriftService retriftService = build1.create(RetriftService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("driving_license_time",edExpirationTime.getText().toString());
        // The credId extra (the card chosen in Credential) is sent as id.
        map.put("id",credId);
        map.put("vehicle_licence_image",SPUtils.getString(this, "image_pics", ""));
        map.put("vehicle_licence_image_second",SPUtils.getString(this, "image_picss", ""));
        map.put("vehicle_licence_number",etDravCode.getText().toString());
        Observable<ResponseBody> responseBodyObservable = retriftService.postDataIns("", map);
        // subscribeOn(io) runs the call in the background. observeOn(mainThread) delivers onNext
        // and onError on the main thread, so toasts can be shown directly.
        responseBodyObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                            // Only a failure is reported. A successful update shows nothing and
                            // leaves the form as it is.
                            if (!myBackBeans.isSuccess()) {
                                ToastUtil.showShort(Driving.this, myBackBeans.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                        // Network and HTTP errors reach onError and appear as a toast with the
                        // exception message.
                        ToastUtil.showShort(Driving.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * Front-side counterpart of showBackPhotoChooser. It inflates graphitem and starts its actions
     * with request codes 3 (camera) and 4 (album).
     */
    private void showFrontPhotoChooser() {
        View view = LayoutInflater.from(this).inflate(R.layout.graphitem, null);
        mTitlePhotoGraph = view.findViewById(R.id.tv_title_photograph);
        mPhotoAlbum = view.findViewById(R.id.tv_photo_album);
        mButExit = view.findViewById(R.id.but_exit);
        mGrdViewCroup = view.findViewById(R.id.grdViewCroup);
        mTitlePhotoGraph.setText("拍照上传");
        mPhotoAlbum.setText("相册上传");
        mButExit.setText("取消");
        final PopupWindow popupWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(mGrdViewCroup, Gravity.BOTTOM, 0, 0);
        background(0.3f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1.0f);
                popupWindow.dismiss();
            }
        });
        //拍照
        mTitlePhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                popupWindow.dismiss();

            }
        });
        //相簿
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
                popupWindow.dismiss();
            }
        });
    }
    //相簿上传
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The result comes back as code 4, and onActivityResult sends the resolved file to
        // uploadFront.
        startActivityForResult(intent, 4);
    }

    /**
     * Sets the whole window's alpha. Choosers call it with 0.3f to dim while they are open and
     * with 1.0f to restore.
     */
    public void background(float bg) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bg;
        getWindow().setAttributes(lp);
    }

    private void openCamera() {
        // Same file and Uri handling as photoGraphs, but request code 3 routes the photo to the
        // front chain.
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
            mImageUri = FileProvider.getUriForFile(Driving.this, "com.example.zzproducts.provider", mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, 3);
    }

    /**
     * Codes 3 and 4 lead to the front chain (uploadFront, registerFront, imageDravHome, "image_pics").
     * Codes 5 and 6 lead to the back chain (imageDravReverse, "image_picss"). Camera codes upload
     * the file mFile points at from the last capture request, once the camera answers RESULT_OK.
     * Album codes need a result Intent and a path that resolves to an existing file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            uploadFront(mFile);
        } else if (requestCode == 4) {
            if (data != null) {
                File fileFromUri = getFileFromUri(data.getData(), this);
                if (fileFromUri != null && fileFromUri.exists()) {
                    uploadFront(fileFromUri);
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            uploadBackFromCamera(mFile);
        } else if (requestCode == 6) {
            if (data != null) {
                File fileFromUri = getFileFromUri(data.getData(), this);
                if (fileFromUri != null && fileFromUri.exists()) {
                    uploadBackFromAlbum(fileFromUri);
                }
            }
        }
    }

    private void uploadBackFromAlbum(File file) {
        OkHttpClient ok = new OkHttpClient.Builder().build();
        // The part is always declared image/png, whatever the real format. The form carries
        // uploadPath "driver" and a file part named after the local file name.
        final RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/zzdata/unAuthor/upload/")
                .post(body1)
                .build();
        // enqueue runs both callbacks on an OkHttp worker thread, so toasts and later steps are
        // posted with runOnUiThread.
        ok.newCall(request).enqueue(new Callback() {
            // This field belongs to the callback and hides the activity's imageUpLoding. Only
            // uploadFront writes the activity's field.
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(Driving.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read on the worker thread before the switch, because string()
                // performs blocking I/O.
                imageUpLoding = GsonUtil.GsonToBean(body.string(), ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            String url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            // A success without a URL ends the chain silently: nothing is
                            // registered and the image is not shown.
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            registerBackFromAlbum(url);
                        } else {
                            Toast.makeText(Driving.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Posts the uploaded URL as img_url to the changeUserInfo endpoint with the stored token
     * header. On success it shows the image in imageDravReverse with Glide and saves the URL under
     * "image_picss" for initData.
     */
    private void registerBackFromAlbum(final String url) {
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build = new FormBody.Builder().add("img_url", url)
                .build();
        Request build1 = new Request.Builder().url(" https://api.example/zzdata/driver/changeUserInfo/")
                .header("token", token)
                .post(build)
                .build();
        client.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the user sees no message and the image
                // stays unchanged.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final UpLoding upLoding = GsonUtil.GsonToBean(body.string(), UpLoding.class);
                // upLoding and success are final so the UI runnable can read them after onResponse
                // returns.
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            Glide.with(Driving.this).load(url).into(imageDravReverse);
                            SPUtils.putString(Driving.this, "image_picss", url);
                        } else {
                            ToastUtil.showShort(Driving.this, upLoding.getMsg());
                        }


                    }
                });
            }
        });

    }




    /**
     * Back-side camera upload, with the same request and handling as uploadBackFromAlbum. It hands the
     * returned URL to registerBackFromCamera.
     */
    private void uploadBackFromCamera(File file) {
        OkHttpClient ok = new OkHttpClient.Builder().build();
        final RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/zzdata/unAuthor/upload/")
                .post(body1)
                .build();
        ok.newCall(request).enqueue(new Callback() {
            // As in uploadBackFromAlbum, this callback field hides the activity's imageUpLoding.
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(Driving.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                imageUpLoding = GsonUtil.GsonToBean(body.string(), ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            String url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // The camera URL is registered through registerBackFromCamera, which
                            // stores it under the same "image_picss" key as the album path.
                            registerBackFromCamera(url);
                        } else {
                            Toast.makeText(Driving.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Registers a back-side camera image URL. Its request and outcome handling match
     * registerBackFromAlbum.
     */
    private void registerBackFromCamera(final String url) {
        // The token is sent as the "token" header, as in the other registration calls.
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build = new FormBody.Builder().add("img_url", url)
                .build();
        Request build1 = new Request.Builder().url(" https://api.example/zzdata/driver/changeUserInfo/")
                .header("token", token)
                .post(build)
                .build();
        client.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final UpLoding upLoding = GsonUtil.GsonToBean(body.string(), UpLoding.class);
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // A later successful back upload replaces both the shown image and the
                            // saved "image_picss" value.
                            Glide.with(Driving.this).load(url).into(imageDravReverse);
                            SPUtils.putString(Driving.this, "image_picss", url);
                        } else {
                            ToastUtil.showShort(Driving.this, upLoding.getMsg());
                        }


                    }
                });
            }
        });

    }




        /**
         * 通过Uri拿到对应的文件
         */
        private File getFileFromUri(Uri uri, Driving context){
            // A null Uri gives null. A content Uri is resolved through MediaStore, a file Uri uses
            // its path directly, and any other scheme leaves the result null.
            if (uri == null){
                return null;
            }
            String scheme = uri.getScheme();
            File file = null;
            // A switch on a String compares the scheme with equals against the constants "content"
            // and "file".
            switch (scheme){
                case ContentResolver.SCHEME_CONTENT:
                    file = getFileFromContentUri(uri,context);
                    break;
                case ContentResolver.SCHEME_FILE:
                    file = new File(uri.getPath());
                    break;
            }
            return file;
        }

        /**
         * scheme 为：content的情况下
         */
        private File getFileFromContentUri(Uri uri, Driving context){
            if (uri == null){
               return null;
           }
            File file = null;
            // Only the DATA column is requested, because for media rows it holds the file-system
            // path.
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri,filePathColumn,null,null,null);
          if (cursor != null) {
                boolean found = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The path stays null when the cursor has no row or lacks the column. An empty or
                // null path leaves file null, and the cursor is closed before any File is built.
                String filePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
               if (!TextUtils.isEmpty(filePath)){
                  file = new File(filePath);
              }
            }
          return file;

        }

    /**
     * Front-side upload, built like the back-side ones, except that it writes its results into the
     * activity fields imageUpLoding and url before calling registerFront.
     */
    private void uploadFront(File file) {
        OkHttpClient ok = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);

        RequestBody body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/zzdata/unAuthor/upload/")
                .post(body1)
                .build();
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Driving.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string = body.string();
                // This assigns the activity's field, which the posted runnable then reads.
                imageUpLoding = GsonUtil.GsonToBean(string, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // Sets the activity's url field, which the request then passes on to
                            // registerFront.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            Log.e("TAG", "run: " + url);
                          if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            registerFront(url);
                        } else {
                            Toast.makeText(Driving.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Registers the front image URL with the same request as the back-side versions. On success it
     * shows the image in imageDravHome and saves the URL under "image_pics".
     */
    private void registerFront(final String url) {
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build = new FormBody.Builder().add("img_url", url)
                .build();
        Request build1 = new Request.Builder().url(" https://api.example/zzdata/driver/changeUserInfo/")
                .header("token", token)
                .post(build)
                .build();
        client.newCall(build1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, with no toast.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string = body.string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only success is acted on. A rejected registration shows no message here,
                        // while the back-side methods show the server's msg.
                        if (success) {
                            Glide.with(Driving.this).load(url).into(imageDravHome);
                            // initData reads "image_pics" and sends it as vehicle_licence_image.
                            SPUtils.putString(Driving.this, "image_pics", url);
                        }


                    }
                });
            }
        });

    }

}
