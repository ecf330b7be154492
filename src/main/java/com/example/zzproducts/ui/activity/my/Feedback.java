/*
 * Runs a feedback screen that collects a problem description and contact details, with an optional
 * image taken by the camera or picked from the gallery. A tap on the image opens a bottom popup.
 * The chosen option starts the camera (request 103) or the gallery picker (request 102), and
 * onActivityResult sends the result to the matching upload method. Each upload posts the file as
 * multipart, stores the returned address in url, then posts that address to a second endpoint and
 * shows the image once that succeeds. submitFeedback reads url later, so the image must finish
 * uploading before the feedback is sent if it is to be included.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.model.entity.up.UpLoding;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Feedback extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_yijan_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_drav)
    TextView tvDrav;
    @BindView(R.id.et_issue)
    EditText etIssue;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.bt_ups)
    Button btUps;
    @BindView(R.id.Image_wenti_captures)
    ImageView ImageWentiCaptures;
    @BindView(R.id.imageBut)
    ImageButton imageBut;

    /**
     * Views inside the upload popup; popUploding inflates a fresh layout on every call and
     * reassigns them.
     */
    private TextView mTitlePhotoGraph, mPhotoAlbum;
    private Button mButExit;
    private CardView mGrdViewCroup;
    /**
     * Camera output file; photoGraphs sets it and the request-103 branch of onActivityResult reads
     * it back, since the camera writes into it rather than returning data.
     */
    private File mFile;
    /**
     * Uri form of mFile handed to the camera app; its scheme depends on the SDK level chosen in
     * photoGraphs.
     */
    private Uri mImageUri;
    //图片路径
    private String url;

    @Override
    protected int setView() {
        // Layout resource this activity supplies to BaseActivity through setView.
        return R.layout.activity_feedback;
    }

    //上传意见
    private void submitFeedback() {

        // The token saved under key "tokens" is sent as the "token" header; the default when
        // nothing is stored is null.
        String tokens = SPUtils.getString(Feedback.this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // When no image upload has set url, img_url is sent as an empty string so the field is
        // always present.
        FormBody build = new FormBody.Builder()
                .add("content", etIssue.getText().toString())
                .add("contact_way", etContactInformation.getText().toString())
                .add("img_url", url == null ? "" : url)
                .build();
        Request request = new Request.Builder()
                .url(" https://backend.example/api/driver/feedback/")
                .header("token", tokens)
                .post(build)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; OkHttp runs the callbacks on its own worker thread, not the UI
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into a string before parsing.
                String string = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                // The message is shown only when both isSuccess() is true and the code is 200; any
                // other response is silently ignored.
                if (myBackBeans.isSuccess()) {
                    if (myBackBeans.getCode() == 200) {
                        ToastUtil.showShort(Feedback.this,myBackBeans.getMsg());
                    }
                }

            }
        });


    }

    /**
     * 窗口背景的透明度
     *
     * @param alpha
     */
    public void background(float alpha) {
        // Changes the alpha of the whole activity window, e.g. 0.3f dims it behind the popup and
        // 1.0f makes it fully opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void popUploding() {

        // Inflated with a null parent, so the popup's own width and height below decide its size.
        View view = LayoutInflater.from(this).inflate(R.layout.graphitems, null);
        mTitlePhotoGraph = view.findViewById(R.id.tv_title_photographs);
        mPhotoAlbum = view.findViewById(R.id.tv_photo_albums);
        mButExit = view.findViewById(R.id.but_exitss);
        mGrdViewCroup = view.findViewById(R.id.grdViewCroups);
        mTitlePhotoGraph.setText("拍照上传");
        mPhotoAlbum.setText("相册上传");
        mButExit.setText("取消");
        // The popup spans the full screen width and is only as tall as its content.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部点击
        popupWindow.setOutsideTouchable(true);
        //设置可点击
        popupWindow.setTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示位置
        popupWindow.showAtLocation(mGrdViewCroup, Gravity.BOTTOM, 0, 0);
        //窗口的背景
        background(0.3f);
        //设置消失的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal from any source (outside touch, an option tap, or cancel) comes
                // through here, so the 0.3f dimming is always undone.
                background(1.0f);
                popupWindow.dismiss();
            }
        });

        // Each option first launches its activity and then dismisses the popup, which in turn
        // triggers the listener that restores the window alpha.
        mTitlePhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                photoGraphs();
                popupWindow.dismiss();
            }
        });

        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                openAlbums();
                popupWindow.dismiss();
            }
        });


    }

    //相册选择图片
    private void openAlbums() {
        // Picks one image from shared external storage; request code 102 routes the result to the
        // album branch of onActivityResult.
        Intent openAlbums = new Intent("android.intent.action.PICK");
        openAlbums.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbums, 102);

    }

    //拍照
    private void photoGraphs() {
        // A name built from the current millisecond inside the app's external cache dir gives each
        // photo its own file.
        mFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!mFile.exists()) {
            try {
                // If creation fails the error is only printed and the camera is still started with
                // this path.
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mImageUri = Uri.fromFile(mFile);
        } else {
            mImageUri = FileProvider.getUriForFile(Feedback.this, "com.example.zzproducts.provider", mFile);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the full image into mFile, so the result Intent
        // carries no image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, 103);
    }

    @Override
    protected void init() {
        // Every clickable view routes to the single onClick below, which tells them apart by id.
        ivFanhui.setOnClickListener(this);
        btUps.setOnClickListener(this);
        ImageWentiCaptures.setOnClickListener(this);
        imageBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_yijan_fanhui:
                finish();
                break;
            case R.id.bt_ups:
                submitFeedback();
                break;
            case R.id.Image_wenti_captures:
                //图片拍照或者相册上传
                popUploding();
                break;
            case R.id.imageBut:
                // Opens Chatmessage with extra "servic" set to "4".
                Intent service = new Intent(Feedback.this, Chatmessage.class);
                service.putExtra("servic","4");
                startActivity(service);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch needs RESULT_OK; the album branch instead depends on data being
        // non-null and on the Uri resolving to an existing file.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            //相机拍照保存的文件
            File file = mFile;
            //上传到后台地址，
            uploadFromCamera(file);
        } else if (requestCode == 102) {
            //相册返回的uri地址
            if (data != null) {
                Uri fileUri = data.getData();
                // The Uri is turned into a File so OkHttp can stream it as the multipart body.
                File file = getFileFromUri(fileUri, Feedback.this);
                if (file != null && file.exists()) {
                    uploadFromAlbum(file);

                }
            }

        }
    }


    /**
     * Uploads a gallery image with no token header, then hands the returned address to
     * registerFromAlbum.
     */
    private void uploadFromAlbum(File file) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // The part is labelled image/png whatever the picked file's real format is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        //这里是选择图片的型号
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(" https://backend.example/api/unAuthor/upload/")
                .post(build)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Held on the callback so the Runnable posted to the UI thread can read the parsed
            // result.
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, final IOException e) {
                // Toast needs a thread with a Looper, so the failure is shown through
                // runOnUiThread instead of directly on OkHttp's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(Feedback.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // Parsed on the worker thread; the result is then handled on the UI thread, where
                // the url field is written.
                imageUpLoding = GsonUtil.GsonToBean(string, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {

                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // url is overwritten before the emptiness check, so a successful reply
                            // with an empty address still clears any earlier image address.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            registerFromAlbum(url);

                        } else {
                            Toast.makeText(Feedback.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        });

    }

    /**
     * Posts the uploaded address as img_url to changeUserInfo with the stored token; on success it
     * shows the image in the preview view.
     */
    private void registerFromAlbum(final String url) {
        String tokens = SPUtils.getString(Feedback.this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody build = new FormBody.Builder()
                .add("img_url", url)
                .build();
        Request request = new Request.Builder()
                .url(" https://backend.example/api/driver/changeUserInfo/")
                .header("token", tokens)
                .post(build)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                // Parsing runs on the worker thread; upLoding and success are final so the UI
                // Runnable can capture them.
                final UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Success with a code other than 200 does nothing; only an isSuccess() of
                        // false shows the server message.
                        if (success) {

                            if (upLoding.getCode() == 200) {

                                // The url here is the parameter, which shadows the field of the
                                // same name.
                                Glide.with(Feedback.this).load(url).into(ImageWentiCaptures);
                            }
                        } else {

                            ToastUtil.showShort(Feedback.this, upLoding.getMsg());

                        }

                    }
                });

            }
        });


    }

    //相册返回的URL路径
    private File getFileFromUri(Uri uri, Feedback context) {

        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        File file = null;
        switch (scheme) {
            case ContentResolver.SCHEME_CONTENT:
                file = getFileFromContentUri(uri, context);
                break;
            case ContentResolver.SCHEME_FILE:
                file = new File(uri.getPath());
                break;
            default:
                break;
        }
        return file;
    }

    /**
     * Resolves a content Uri to a filesystem path by reading the MediaStore DATA column of the
     * first matching row.
     */
    private File getFileFromContentUri(Uri uri, Feedback context) {
        if (context == null) {
            return null;
        }
        File file = null;
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        // The query may return null, and then the method returns null.
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // getColumnIndex gives -1 when the provider has no DATA column, and an empty cursor
            // fails moveToFirst; either case leaves filePath null.
            filePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed right after reading, before the File is built.
            cursor.close();
        }
        // A null or empty path returns null rather than a File for "".
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }
        return file;
    }


    /**
     * 拍照返回的数据进行上传操作
     */

    private void uploadFromCamera(File file) {
        //创建OKHttpClint对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Same multipart upload as uploadFromAlbum, but for the photo written to mFile by the
        // camera.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        //这里是选择图片的型号
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(" https://backend.example/api/unAuthor/upload/")
                .post(build)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(Feedback.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // As in the album path, the reply is parsed here and its url is applied on the UI
                // thread.
                imageUpLoding = GsonUtil.GsonToBean(string, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {

                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // Only a non-empty address goes on to be sent to the server.
                            registerFromCamera(url);

                        } else {
                            Toast.makeText(Feedback.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        });
    }

    //拍照上传后向服务器发送图片地址
    private void registerFromCamera(final String url) {

        // Same changeUserInfo request as registerFromAlbum, except that a successful reply also
        // saves the address locally.
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody build = new FormBody.Builder()
                .add("img_url", url)
                .build();
        Request request = new Request.Builder()
                .url(" https://backend.example/api/driver/changeUserInfo/")
                .header("token", tokens)
                .post(build)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                final UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                final boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (success) {

                            if (upLoding.getCode() == 200) {

                                Glide.with(Feedback.this).load(url).into(ImageWentiCaptures);
                                // The address is also stored under key "picVerso" through SPUtils,
                                // which the album path does not do.
                                SPUtils.putString(Feedback.this,"picVerso", url);
                            }
                        } else {

                            ToastUtil.showShort(Feedback.this, upLoding.getMsg());

                        }

                    }
                });


            }
        });


    }


}
