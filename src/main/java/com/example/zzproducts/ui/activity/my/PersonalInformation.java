/*
 * Shows the signed-in user's profile, opens an edit screen for it and replaces the avatar.
 * initData posts the stored token, and its response fills the form and sets customer, which
 * openCompile needs before it starts the edit screen with request code 100. Tapping the avatar
 * opens the image picker. onActivityResult turns the picked Uri into a File, and uploadAvatar
 * sends it and keeps the returned address in url. registerAvatar then submits that address and, on
 * code 200, shows it and saves it under imageUrl for the next initData. OkHttp callbacks run on a
 * worker thread, so every view change is posted through runOnUiThread.
 */
package com.example.zzproducts.ui.activity.my;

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
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.RealnameaUthentication;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.model.entity.up.UpLoding;
import com.example.zzproducts.ui.activity.Compile;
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

/*
 * 个人信息类
 * */
public class PersonalInformation extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_personal_fish)
    ImageView lvPersonalFish;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_names)
    EditText etNames;
    @BindView(R.id.tv_contact_numbers)
    EditText etContactNumbers;
    @BindView(R.id.tv_authentication)
    EditText etAuthentication;
    @BindView(R.id.tv_id_numbers)
    EditText etIdNumbers;
    @BindView(R.id.tv_mailbox)
    EditText etMailbox;
    @BindView(R.id.but_compile)
    Button butCompile;
    /**
     * Profile returned by the last successful load; it stays null until then, and openCompile does
     * nothing while it is null.
     */
    private RealnameaUthentication.CustomerBean customer;
    /**
     * Address of the last avatar uploaded from this screen, set in uploadAvatar's response and
     * passed to the edit screen as imageHead; null until an upload succeeds.
     */
    private String url;

    @Override
    protected void init() {
        // The back icon, edit button and avatar all go to onClick, which tells them apart by view
        // id.
        lvPersonalFish.setOnClickListener(this);
        butCompile.setOnClickListener(this);
        imageHead.setOnClickListener(this);
        initData();
    }

    /**
     * Loads the profile from the server; edits returned by the edit screen are applied in
     * onActivityResult without calling this again.
     */
    private void initData() {
        String tokens = SPUtils.getString(this, "tokens", null);
        // Read before the request and kept final so the UI runnable can use it; registerAvatar
        // writes this key.
        final String imageUrl = SPUtils.getString(this, "imageUrl", null);
        Log.e("TAG", "userName: " + (TextUtils.isEmpty(tokens) ? "empty" : "set"));

        OkHttpClient build = new OkHttpClient.Builder().build();
        // The post carries an empty JSON body, so the token header is the only input.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "");
        build.newCall(new Request.Builder().
                url(" https://api.example/zzdata/driver/getMyInfo/").header("token", tokens).post(requestBody).build()).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                final RealnameaUthentication myInfo = GsonUtil.GsonToBean(string, RealnameaUthentication.class);
                Log.e("TAG", "onResponse: " + string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myInfo.isSuccess()) {
                            customer = myInfo.getCustomer();
                            // The avatar comes from the locally saved imageUrl, not from this
                            // response; with none saved the bundled touxinags image is shown.
                            if (TextUtils.isEmpty(imageUrl)) {
                                imageHead.setImageResource(R.mipmap.touxinags);
                            } else {
                                Glide.with(PersonalInformation.this).load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHead);
                            }
                            etNames.setText(customer.getCustomer_name());
                            etContactNumbers.setText(customer.getMobile());
                            etMailbox.setText(customer.getEmail());
                            // An empty id number sets the unverified label and leaves the id field
                            // as it was; a non-empty one sets the verified label and shows the
                            // number.
                            if (TextUtils.isEmpty(customer.getId_no())) {
                                etAuthentication.setText("未认证");
                            } else {
                                etAuthentication.setText("已认证");
                                etIdNumbers.setText(customer.getId_no());
                            }


                        } else {
                            // On a failed result the server message is shown and customer stays
                            // null, so the edit button has no effect.
                            ToastUtil.showShort(PersonalInformation.this, myInfo.getMsg());
                        }

                    }
                });

            }
        });
    }


    @Override
    protected int setView() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_personal_fish:
                finish();
                break;
            case R.id.but_compile:
                openCompile();

                break;
            case R.id.image_head:
                upDateHead();
                break;
        }
    }

    /**
     * Opens the system image picker over external media images; the result comes back with request
     * code 101 and is handled in the onActivityResult branch for every pair other than 100/200.
     */
    private void upDateHead() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 101);
    }

    private void openCompile() {
        Log.e("TAG", "comple: sdada");
        // Guards against a tap before the profile load has succeeded.
        if (customer == null) {
            return;
        }
        // The name travels under the key customer, and url is null unless an avatar was uploaded
        // here. The edit screen answers with result code 200.
        Intent intent = new Intent(PersonalInformation.this, Compile.class);
        intent.putExtra("customer", customer.getCustomer_name());
        intent.putExtra("email", customer.getEmail());
        intent.putExtra("IdNo", customer.getId_no());
        intent.putExtra("imageHead", url);
        startActivityForResult(intent, 100);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is this app's own result code, not RESULT_OK (-1); only that pair from the edit
        // screen copies the returned name, mail, id number and avatar into the form.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                String names = data.getStringExtra("names");
                String mail = data.getStringExtra("mail");
                String no = data.getStringExtra("no");
                String imageHeads = data.getStringExtra("imageHeads");
                etNames.setText(names);
                etMailbox.setText(mail);
                // The returned values replace the fields as they are, so a missing extra gives
                // null and leaves that field empty.
                etIdNumbers.setText(no);
                // The avatar is only shown, not saved to imageUrl, so the next load still uses the
                // saved one.
                if (!TextUtils.isEmpty(imageHeads)) {
                    Glide.with(this).load(imageHeads).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHead);
                }
            }
        } else {
            // Every other request/result pair with data is treated as a picked image; the upload
            // starts only if the Uri resolves to an existing file.
            if (data != null) {
                File fileFromUri = getFileFromUri(data.getData(), PersonalInformation.this);
                if (fileFromUri != null && fileFromUri.exists()) {
                    uploadAvatar(fileFromUri);
                }
            }
        }


    }

    /**
     * Sends the picked file as a multipart form with an uploadPath of driver and a file part named
     * after the file, declared as image/png; no token header is sent. A successful response hands
     * the returned address to registerAvatar.
     */
    private void uploadAvatar(File fileFromUri) {
        OkHttpClient build = new OkHttpClient.Builder().build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), fileFromUri);
        RequestBody requestBody1 = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("uploadPath", "driver").addFormDataPart("file", fileFromUri.getName(), requestBody).build();
        build.newCall(new Request.Builder().url(" https://api.example/zzdata/unAuthor/upload/").post(requestBody1).build()).enqueue(new Callback() {

            // Held on the callback object so the UI runnable, created later, can read the parsed
            // result.
            private ImageUpLoding imageUpLoding;

            @Override
            public void onFailure(Call call, final IOException e) {
                PersonalInformation.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "run: " + e.getMessage());
                        Toast.makeText(PersonalInformation.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(string, ImageUpLoding.class);
                PersonalInformation.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            // Stored before registration, so openCompile passes this address
                            // whether or not registerAvatar later succeeds.
                            url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            if (!TextUtils.isEmpty(url)) {
                                registerAvatar(url);
                            }

                        } else {
                            Toast.makeText(PersonalInformation.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Posts the uploaded address as img_url with the token to change the profile picture; the
     * parameter url shadows the field of the same name.
     */
    private void registerAvatar(final String url) {
        final String tokens = SPUtils.getString(this, "tokens", null);

        OkHttpClient build = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder().add("img_url", url).build();
        build.newCall(new Request.Builder().url(" https://api.example/zzdata/driver/changeUserInfo/").header("token", tokens).
                post(formBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                        // Both the success flag and code 200 are needed to update the avatar;
                        // success with any other code changes nothing and shows no message.
                        if (success) {
                            int code = upLoding.getCode();
                            if (code == 200) {
                                Glide.with(PersonalInformation.this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHead);
                                // Saving here is what makes initData show this avatar on later
                                // loads.
                                SPUtils.putString(PersonalInformation.this, "imageUrl", url);
                            }
                        } else {
                            ToastUtil.showShort(PersonalInformation.this, upLoding.getMsg());
                        }
                    }
                });
            }
        });
    }

    //转换图片为文件
    private File getFileFromUri(Uri uri, PersonalInformation mContext) {
        // content Uris go through a MediaStore lookup, file Uris map straight to their path, and
        // any other scheme yields null.
        if (uri == null) {
            return null;
        } else {
            File file;
            switch (uri.getScheme()) {
                case ContentResolver.SCHEME_CONTENT:
                    file = getFileFromContentUri(uri, mContext);
                    break;
                case ContentResolver.SCHEME_FILE:
                    file = new File(uri.getPath());
                    break;
                default:
                    file = null;
                    break;
            }

            return file;

        }
    }

    /**
     * Asks the content resolver for the DATA column of the Uri and builds a File from the first
     * row's path.
     */
    private File getFileFromContentUri(Uri contentUri, PersonalInformation mContext) {
        if (contentUri == null) {
            return null;
        } else {
            File file = null;
            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
            ContentResolver contentResolver = mContext.getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, filePathColumn, null, null, null);
            if (cursor != null) {
                boolean found = cursor.moveToFirst();
                int index = cursor.getColumnIndex(filePathColumn[0]);
                // The path is null when there is no row or no DATA column, e.g. found is false or
                // index is -1, so no File is made and the method returns null.
                String filePath = found && index >= 0 ? cursor.getString(index) : null;
                cursor.close();
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                }
            }

            return file;

        }
    }
}
