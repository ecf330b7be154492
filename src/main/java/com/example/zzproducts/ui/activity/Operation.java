/*
 * Lets the user pick a photo, enter a number and choose an expiry date for an operating
 * certificate, and keeps them in SPUtils storage. Picking a photo opens the gallery with request
 * 101. onActivityResult then turns the returned Uri into a File, and uploadImage posts it as
 * multipart, saving the returned URL and showing the picture on success. The submit button only
 * checks the number and the date, stores them and closes, so the photo is optional and is saved
 * apart from submit.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 * 运营证: photo, number and expiry date, kept for Teamowner's 添加车辆 ("image_pic", "etoperation",
 * "operation"), like Driving's key 2 path for the vehicle licence.
 * */
public class Operation extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_return_of_operation)
    ImageView imageReturnOfOperation;
    @BindView(R.id.et_operation_code)
    EditText etOperationCode;
    @BindView(R.id.ed_operation_time)
    EditText edOperationTime;
    @BindView(R.id.image_operation_time)
    ImageView imageOperationTime;
    @BindView(R.id.image_operation)
    ImageView imageOperation;
    @BindView(R.id.but_operation_up)
    Button butOperationUp;

    @Override
    protected int setView() {
        return R.layout.activity_operation;
    }

    @Override
    protected void init() {
        imageReturnOfOperation.setOnClickListener(this);
        imageOperationTime.setOnClickListener(this);
        imageOperation.setOnClickListener(this);
        butOperationUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return_of_operation:
                finish();
                break;
            // The six flags keep year, month and day and switch off hour, minute and second.
            case R.id.image_operation_time:
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    // v is the view given to show() below, edOperationTime, so the cast to
                    // TextView holds; the date is written as year, month and day joined by
                    // hyphens.
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        ((TextView) v).setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show(edOperationTime);
                break;
            // Request code 101 ties this pick to the check in onActivityResult.
            case R.id.image_operation:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 101);
                break;
            case R.id.but_operation_up:
                // The photo is not checked here, and submit leaves the "image_pic" key untouched.
                if (TextUtils.isEmpty(etOperationCode.getText())) {
                    ToastUtil.showShort(this, "请输入运营证号");
                    return;
                }
                if (TextUtils.isEmpty(edOperationTime.getText())) {
                    ToastUtil.showShort(this, "请选择到期时间");
                    return;
                }
                // The expiry date goes under "operation" and the number under "etoperation"; the
                // uploaded photo URL was stored under "image_pic" earlier.
                SPUtils.putString(this, "operation", edOperationTime.getText().toString());
                SPUtils.putString(this, "etoperation", etOperationCode.getText().toString());
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with returned data is handled; a file that cannot be resolved or does
        // not exist is skipped silently.
        if (requestCode == 101 && data != null) {
            File file = getFileFromUri(data.getData());
            if (file != null && file.exists()) {
                uploadImage(file);
            }
        }
    }

    /**
     * File-scheme Uris map straight to their path; any other Uri is looked up through the content
     * resolver's DATA column.
     */
    private File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String filePath = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(0);
            }
            cursor.close();
        }
        // No row or an empty path gives null, which the caller treats as nothing to upload.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    private void uploadImage(File file) {
        OkHttpClient ok = new OkHttpClient.Builder().build();
        // Sends two form fields: uploadPath "driver", and the file under "file", always labelled
        // image/png whatever the picked format.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/app/unAuthor/upload/")
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's background thread, so both callbacks start off the
        // main thread.
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
                ToastUtil.showShort(Operation.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens on the background thread; only the view and storage updates are
                // posted to the UI thread, because Glide must load into the ImageView from the
                // main thread.
                final ImageUpLoding imageUpLoding = GsonUtil.GsonToBean(response.body().string(), ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Glide.with(Operation.this).load(imageUpLoding.getUrl()).into(imageOperation);
                            // Saved only on success, so a failed upload leaves the previous URL in
                            // place.
                            SPUtils.putString(Operation.this, "image_pic", imageUpLoding.getUrl());
                        } else {
                            ToastUtil.showShort(Operation.this, imageUpLoding.getMsg());
                        }
                    }
                });
            }
        });
    }
}
