/*
 * Edits a profile: init fills the name, email and ID fields and a round avatar from intent extras.
 * Save builds a Retrofit client that adds the stored "tokens" value as a "token" header and posts
 * the three fields. On success it hands them back, with the avatar URL, under result code 200 and
 * closes. Tapping the avatar opens the gallery, resolves the pick to a File, uploads it as
 * multipart, then posts the returned URL to a second endpoint before showing it. The url field
 * links both paths: the upload sets it and the save result reads it.
 */
package com.example.zzproducts.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.UpDateInFor;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

public class Compile extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_compile_fish)
    ImageButton lvCompileFish;
    @BindView(R.id.but_compile_add)
    Button butCompileAdd;
    @BindView(R.id.image_head_compile)
    ImageView imageHeadCompile;
    @BindView(R.id.tv_names_compile)
    EditText tvNamesCompile;
    @BindView(R.id.tv_compile_numbers)
    EditText tvCompileNumbers;
    @BindView(R.id.tv_id_numbers_compile)
    EditText tvIdNumbersCompile;
    @BindView(R.id.tv_mailbox_compile)
    EditText tvMailboxCompile;
    /**
     * Holds the most recent save request; each save replaces it with a new Observable.
     */
    private Observable<ResponseBody> responseBodyObservable;
    /**
     * Holds the avatar URL from the last successful upload. It stays null until one succeeds, so a
     * save without a new avatar returns a null "imageHeads" extra.
     */
    private String url;

    @Override
    protected void init() {
        Intent intent = getIntent();
        // getStringExtra yields null for a missing key, and setText(null) leaves the field empty.
        String customer = intent.getStringExtra("customer");
        String email = intent.getStringExtra("email");
        String idNo = intent.getStringExtra("IdNo");
        String imageHead = intent.getStringExtra("imageHead");
        tvNamesCompile.setText(customer);
        tvMailboxCompile.setText(email);
        tvIdNumbersCompile.setText(idNo);
        // CircleCrop turns the loaded image into a circle before it is placed in the view.
        Glide.with(this).load(imageHead).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHeadCompile);

        lvCompileFish.setOnClickListener(this);
        butCompileAdd.setOnClickListener(this);
        imageHeadCompile.setOnClickListener(this);

    }

    /**
     * Runs on each tap of the save button, building a new client and Retrofit instance every time
     * rather than reusing them.
     */
    private void initData() {
        String tokens = SPUtils.getString(Compile.this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(11 * 1000, TimeUnit.MILLISECONDS)//连接超时
                .readTimeout(8 * 1000, TimeUnit.MILLISECONDS)//读取超时
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    // Puts the token on every request this client makes, replacing any "token"
                    // header already present.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().header("token", tokens).build());
                    }
                }).retryOnConnectionFailure(true)
                .build();
        Retrofit build = new Retrofit.Builder()
                .baseUrl(" https://api.example/zzdata/driver/updateDriverInfo/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//网络请求适配器
                .addConverterFactory(GsonConverterFactory.create())//数据解析器
                .build();
        RetriftService retriftService = build.create(RetriftService.class);
        // The keys are the server's field names; the values are read from the EditTexts at the
        // moment of the tap.
        Map<String, Object> map = new HashMap<>();
        map.put("customer_name", tvNamesCompile.getText().toString());
        map.put("email", tvMailboxCompile.getText().toString());
        map.put("id_no", tvIdNumbersCompile.getText().toString());
        // subscribeOn moves the network call to the IO scheduler wherever it sits in the chain.
        // observeOn delivers onNext and onError on the main thread, so those callbacks may touch
        // Views and finish the activity.
        responseBodyObservable = retriftService.postData("", map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

        responseBodyObservable.subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it is read once here and parsed straight into
                    // UpDateInFor.
                    UpDateInFor upDateInFor = GsonUtil.GsonToBean(responseBody.string(), UpDateInFor.class);
                    if (upDateInFor.isSuccess()) {
                        ToastUtil.showShort(Compile.this, "编辑成功");
                        Intent intent = new Intent();
                        intent.putExtra("names", tvNamesCompile.getText().toString());
                        intent.putExtra("mail", tvMailboxCompile.getText().toString());
                        intent.putExtra("no", tvIdNumbersCompile.getText().toString());
                        intent.putExtra("imageHeads", url);
                        // The edited fields go back under result code 200, so the caller must
                        // compare against 200, not RESULT_OK.
                        setResult(200, intent);
                        finish();
                    } else {
                        ToastUtil.showShort(Compile.this, upDateInFor.getMsg());
                    }
                } catch (IOException e) {
                    // A failure to read the body is only printed; no message reaches the user and
                    // the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Connection failures and non-success HTTP replies arrive here; both are logged
                // and shown as a toast.
                Log.e("TAG", "onError: " + e.getMessage());
                ToastUtil.showShort(Compile.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected int setView() {
        return R.layout.activity_compile;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_compile_fish:
                finish();
                break;
            case R.id.but_compile_add:
                initData();
                break;
            case R.id.image_head_compile:
                pickAvatar();
                break;
        }
    }

    private void pickAvatar() {
        //打开相册
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 102 is the request code that onActivityResult matches to recognise this pick.
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not examined; a return with no data intent is simply ignored.
        if (requestCode == 102 && data != null) {
            File fileFromUri = getFileFromUri(data.getData(), this);
            // The upload proceeds only if the Uri resolved to a path that exists on disk.
            if (fileFromUri != null && fileFromUri.exists()) {
                uploadAvatar(fileFromUri);
            }
        }

    }

    private void uploadAvatar(final File file) {
        // enqueue runs both callbacks on an OkHttp worker thread, so every View or Toast call
        // below is posted through runOnUiThread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The part is labelled image/png whatever the picked file's actual format.
        MediaType type = MediaType.parse("image/png");
        RequestBody requestBody = RequestBody.create(type, file);
        // The form carries uploadPath set to "driver" and a file part holding the image under its
        // own file name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request imgRequest = new Request.Builder()
                .url(" https://api.example/zzdata/unAuthor/upload/")
                .post(body)
                .build();
        client.newCall(imgRequest).enqueue(new Callback() {
            // Holds the parsed upload reply in a field so the UI-thread Runnable can read it.
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(Compile.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed here on the worker thread; only the handling of the
                // result moves to the UI thread.
                imageUpLoding = GsonUtil.GsonToBean(response.body().string(), ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // Storing into the activity's url field lets a later save return this
                            // URL to the caller.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            // An empty URL ends the flow without registering or showing the
                            // avatar.
                            if (TextUtils.isEmpty(url)) return;
                            registerAvatar(url);
                        } else {
                            Toast.makeText(Compile.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Second step of an avatar change: posts the uploaded URL as form field img_url, with the
     * stored token as a header. The parameter shadows the url field, but when called from the
     * upload callback both hold the same value.
     */
    private void registerAvatar(final String url) {
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder().add("img_url", url).build();
        Request pathRequest = new Request.Builder()
                .url(" https://api.example/zzdata/driver/changeUserInfo/")
                .header("token", token)
                .post(formBody).build();
        client.newCall(pathRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged only; the user sees no message.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UpLoding upLoding = GsonUtil.GsonToBean(response.body().string(), UpLoding.class);
                // The flag is computed on the worker thread and captured as a final local so the
                // Runnable can use it.
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // The avatar is redrawn and saved under "imageUrl" only when the reply
                            // reports success and also carries code 200. A successful reply with
                            // any other code changes nothing.
                            if (upLoding.getCode() == 200) {
                                Glide.with(Compile.this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHeadCompile);
                                SPUtils.putString(Compile.this, "imageUrl", url);
                            }
                        } else {
                            ToastUtil.showShort(Compile.this, upLoding.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns the picked Uri into a File. A null Uri gives null; a content Uri is resolved through
     * the content resolver; a file Uri maps straight to its path; any other scheme gives null.
     */
    private File getFileFromUri(Uri uri, Compile context) {
        if (uri == null) {
            return null;
        }

        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath());
            default:
                break;
        }
        return null;
    }

    private File getFileFromContentUri(Uri contentUri, Compile context) {
        if (contentUri == null) {
            return null;
        }
        File file = null;
        String filePath;
        // Asks the provider only for the DATA column, which holds the item's file path when the
        // provider fills it.
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, filePathColumn,
                null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // No first row, or a DATA column missing from the result (getColumnIndex gives -1),
            // yields a null path.
            filePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the File is built; a null or empty path leaves file
            // null, so the caller gets null.
            cursor.close();
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }
        return file;
    }
}
