/*
 * Runs an add-vehicle form. The user picks a plate prefix, a plate colour and a vehicle type from
 * popups, can photograph or pick a vehicle picture, and then submits everything to the server. The
 * value stored under "types" in SPUtils decides three things: which driver fields are visible,
 * which checks onClick runs, and which keys addCar sends. Colour and type choices are saved to
 * SPUtils under "list" and "listType", and addCar reads them back along with certificate data
 * stored under other keys. A vehicle picture passes through uploadImage and then submitImage, and
 * its URL is kept in carImage only after both calls succeed. Network calls run asynchronously and
 * hop back to the UI thread before they touch views.
 */
package com.example.zzproducts.ui.activity.vehicleInfo;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.BaseAdapters;
import com.example.zzproducts.adapter.carcolor.CarLicetion;
import com.example.zzproducts.adapter.carcolor.LicensePlateAdapter;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.base.BaseApp;
import com.example.zzproducts.model.RetriftService;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.model.entity.licenseplatecolor.CarTypes;
import com.example.zzproducts.model.entity.licenseplatecolor.LicensePlateColorBean;
import com.example.zzproducts.model.entity.up.ImageUpLoding;
import com.example.zzproducts.model.entity.up.UpLoding;
import com.example.zzproducts.ui.activity.Driving;
import com.example.zzproducts.ui.activity.Operation;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * Implements View.OnClickListener, so one onClick switch handles the form's own views and also the
 * cancel button inside the province popup.
 */
public class Teamowner extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.but_ensure)
    Button butEnsure;
    @BindView(R.id.image_vehincer)
    ImageView imageVehincer;
    @BindView(R.id.image_Vehicle_information_return)
    ImageView imageVehicleInformationReturn;
    @BindView(R.id.tv_Vehicle_information_License_plate_numbers)
    TextView tvVehicleInformationLicensePlateNumbers;
    @BindView(R.id.image_name)
    ImageView imageName;
    @BindView(R.id.image_names)
    ImageView imageNames;
    @BindView(R.id.image_vehincer_types)
    ImageView imageVehincerTypes;
    @BindView(R.id.tv_vehicle_types)
    TextView tvVehicleTypes;
    /**
     * Despite its name, this field receives the label picked in the plate-colour popup, and the
     * submit checks treat it as the plate-type entry.
     */
    @BindView(R.id.et_vehicle_types)
    EditText etVehicleTypes;
    @BindView(R.id.tv_vehicle_lengths)
    TextView tvVehicleLengths;
    @BindView(R.id.et_vehicle_lengths)
    EditText etVehicleLengths;
    @BindView(R.id.tv_driving_licenses)
    TextView tvDrivingLicenses;
    @BindView(R.id.tv_License_plate_type)
    TextView tvLicensePlateType;
    /**
     * Receives the label picked in the vehicle-type popup, which is also anchored under this view.
     */
    @BindView(R.id.et_License_plate_type)
    EditText etLicensePlateType;
    @BindView(R.id.tv_operational_department)
    TextView tvOperationalDepartment;
    /**
     * Clicking opens the photo-source popup. After submitImage succeeds, Glide loads the uploaded
     * picture into it.
     */
    @BindView(R.id.image_Vehicle_appearance)
    ImageView imageVehicleAppearance;
    @BindView(R.id.tv_The_driver_name)
    TextView tvTheDriverName;
    /**
     * Declared as an EditText despite the tv prefix. Its text is sent as "name" only when types is
     * "4", and it is hidden when types is "2" or "5".
     */
    @BindView(R.id.tv_The_driver_names)
    EditText tvTheDriverNames;
    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    /**
     * Shows the chosen plate prefix. Its text is placed in front of etVehicleNo for the regex
     * check, the duplicate check and the submitted car_number.
     */
    @BindView(R.id.but_yus)
    TextView butYus;
    @BindView(R.id.et_Vehicle_no)
    EditText etVehicleNo;
    /**
     * An EditText despite the tv prefix. It supplies "mobile" for types "4" and must be non-empty
     * before that branch submits.
     */
    @BindView(R.id.tv_contact_ways)
    EditText tvContactWays;
    @BindView(R.id.et_Vehicle_loads)
    EditText etVehicleLoads;
    @BindView(R.id.tv_Vehicle_loads)
    TextView tvVehicleLoads;
    /**
     * For types "2" and "5", submission stops while this view's text is empty. Clicking it opens
     * the Driving screen.
     */
    @BindView(R.id.tv_Click_on_the_upload)
    TextView tvClickOnTheUpload;
    /**
     * For types "2" and "5", submission stops while this view's text is empty. Clicking it opens
     * the Operation screen.
     */
    @BindView(R.id.tv_Click_on_the_uploads)
    TextView tvClickOnTheUploads;
    /**
     * Root of the inflated province popup. It is used as the anchor for showAtLocation.
     */
    private LinearLayout ll;
    /**
     * Refers only to the province popup. The type, colour and photo popups use local variables of
     * the same name, so onDestroy and the but_qu case reach only this one.
     */
    private PopupWindow popupWindow;
    /**
     * Re-inflated from R.layout.pop on every popProvinces call, so each opening gets fresh views.
     */
    private View view;
    /**
     * Rebuilt from provinces on every popProvinces call. The adapter's click position indexes into
     * it.
     */
    private List<String> arrayList;
    /**
     * A new adapter is made on every opening, so the position passed to setmPosition is not
     * carried over to the next popup.
     */
    private BaseAdapters adapters;
    /**
     * Fetched when a popup is opened from a click and used to hide the soft keyboard for that
     * view's window.
     */
    private InputMethodManager imm;
    /**
     * Camera output Uri: a file Uri below API 24, a FileProvider content Uri from 24 on.
     */
    private Uri mImageUri; //创建Uri对象，修饰成员变量
    /**
     * Set by openCamera and uploaded by onActivityResult when request 102 returns RESULT_OK. The
     * camera writes into this file instead of returning image data.
     */
    private File mFile;     //拍照后保存的照片文件
    /**
     * 所有省
     */
    private String[] provinces = new String[]{"京", "津", "沪", "渝", "蒙", "新", "藏", "宁", "桂", "黑", "吉", "辽",
            "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘", "鄂", "粤", "琼", "甘", "陕", "贵",
            "云", "川"};
    /**
     * Written on the OkHttp callback thread in uploadImage, then read inside the runOnUiThread
     * block that follows.
     */
    private ImageUpLoding imageUpLoding;
    /**
     * Filled at the start of addCar. The interceptor reads the field each time it adds the "token"
     * header.
     */
    private String tokens;
    /**
     * Plate-colour entries from the latest popPlateColors response. An item click looks up its
     * position here.
     */
    private List<LicensePlateColorBean.ListBean> list;
    /**
     * Vehicle-type entries from the latest popTypes response. An item click looks up its position
     * here.
     */
    private List<CarTypes.ListBean> listTypes;
    /**
     * Read in init from SPUtils key "types". "2" and "5" take one path, "4" another; for any other
     * value the confirm button submits nothing and addCar would send an empty map.
     */
    private String types;
    /**
     * Reused for both upload-screen launches in onClick.
     */
    private Intent intent;
    /**
     * Read from SPUtils key "etDataTime" in addCar and sent as licence_date for types "4".
     */
    private String etDataTime;
    /**
     * Starts empty and changes only after submitImage succeeds with code 200, so submitting
     * without a picture sends an empty car_image.
     */
    private String carImage = "";

    /**
     * Cancel button of the province popup. Its click goes to this class's onClick, which dismisses
     * popupWindow.
     */
    private Button but_qu;


    /**
     * Registers the click targets, requests permissions, moves the plate-number cursor to the end,
     * then shows or hides the driver fields according to types.
     */
    @Override
    protected void init() {
        // All of these share the single onClick switch below.
        butEnsure.setOnClickListener(this);
        butYus.setOnClickListener(this);
        imageVehicleInformationReturn.setOnClickListener(this);
        imageVehicleAppearance.setOnClickListener(this);
        tvClickOnTheUpload.setOnClickListener(this);
        imageVehincer.setOnClickListener(this);
        tvClickOnTheUploads.setOnClickListener(this);
        imageVehincerTypes.setOnClickListener(this);
        //权限
        permis();
        //光标显示在内容后面
        etVehicleNo.setSelection(etVehicleNo.getText().length());

        //获取上次传入的状态，来区分
        types = SPUtils.getString(Teamowner.this, "types", null);
        // Types "2" and "5" hide the driver name, contact fields and their icons. Every other
        // value shows them, matching the extra fields that addCar sends for "4".
        if (types.equals("2") || types.equals("5")) {
            //设置控件GONE
            tvTheDriverName.setVisibility(View.GONE);
            tvTheDriverNames.setVisibility(View.GONE);
            imageName.setVisibility(View.GONE);
            tvContactWay.setVisibility(View.GONE);
            tvContactWays.setVisibility(View.GONE);
            imageNames.setVisibility(View.GONE);
        } else {
            tvTheDriverName.setVisibility(View.VISIBLE);
            tvTheDriverNames.setVisibility(View.VISIBLE);
            imageName.setVisibility(View.VISIBLE);
            tvContactWay.setVisibility(View.VISIBLE);
            tvContactWays.setVisibility(View.VISIBLE);
            imageNames.setVisibility(View.VISIBLE);
        }
        Log.e("TAG", "Teamowner: " + types);
    }

    /**
     * 权限
     */
    private void permis() {
        // Asks for camera and external storage access with request code 100, covering the photo
        // capture and the file reads in the picture flow.
        ActivityCompat.requestPermissions(Teamowner.this, new String[]
                {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }

    /**
     * 验证车牌号
     *
     * @param carnumber
     * @return
     */
    public static boolean isCarnumberNO(String carnumber) {
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(carnumber)) return false;
        String carnumRegex = "[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
        // String.matches must match the whole string, so trailing spaces or an eighth character
        // fail. Callers trim both parts before joining them.
        return carnumber.matches(carnumRegex);
    }

    /**
     * 判断是不是一个数字
     *
     * @param str
     * @return
     */
    public boolean isNumeric(String str) {
        // "[0-9]*" also accepts an empty string. So isNumeric("") is true and emptiness must be
        // checked separately, while "12.5" or "-3" give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 背景
     *
     * @param in
     */
    public void background(float in) {
        //在方法开头获取当前界面的WindowManager.LayoutParams类的实例attributes对象
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //将参数——透明度赋值给该对象的相应属性
        attributes.alpha = in;
        //将该对象赋给窗口
        getWindow().setAttributes(attributes);
    }

    /**
     * 弹窗数据
     */
    private void popProvinces() {
        //数据
        arrayList = new ArrayList<>();
        // Copies all 31 provinces entries. With 7 grid columns they fill four full rows plus a
        // fifth row of 3.
        for (int i = 0; i < provinces.length; i++) {
            arrayList.add(provinces[i]);
        }
        //源
        view = LayoutInflater.from(Teamowner.this).inflate(R.layout.pop, null);
        //弹窗
        RecyclerView recyclerViews = view.findViewById(R.id.recyclerView);
        // Anchor used for showAtLocation below.
        ll = view.findViewById(R.id.ll);
        // Its listener is this activity, so the cancel click is handled in onClick's but_qu case.
        but_qu = view.findViewById(R.id.but_qu);
        //省
        //RecyclerView填充布局管理者
        recyclerViews.setLayoutManager(new GridLayoutManager(BaseApp.getContext(), 7));
        //适配器和布局
        adapters = new BaseAdapters(arrayList, Teamowner.this);
        // The adapter lists the prefixes; the click callback below receives the chosen position.
        recyclerViews.setAdapter(adapters);
        //点击事件
        adapters.setOnClickItem(new BaseAdapters.onClickItem() {
            @Override
            public void onitem(int position) {
                // Position indexes arrayList, the same list the adapter was given, so the text
                // matches the tapped cell.
                String item = arrayList.get(position);
                butYus.setText(item);
                // Tells the adapter which cell was chosen and redraws the grid before the popup
                // closes.
                adapters.setmPosition(position);
                adapters.notifyDataSetChanged();
                // Dismissing fires the OnDismissListener set below, which restores full window
                // alpha.
                popupWindow.dismiss();
            }
        });
        //设置一个popuWindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 750);
        // A background drawable plus outside-touchable lets a tap outside the 750-pixel-high panel
        // dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        //在底部显示
        popupWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        // Lowers the window alpha to 0.2 while the popup is open. onDismiss sets it back to 1.0.
        background(0.2f);
        //消失时背景明亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for the cancel button, item picks and outside taps alike, so the dim is
                // always undone on close.
                background(1.0f);
            }
        });
        //取消
        but_qu.setOnClickListener(this);
    }

    /**
     * 接收存储的数据
     */
    private void addCar() {
        //获取token
        tokens = SPUtils.getString(this, "tokens", null);
        //接收数据
        //驾驶证长期
        String driver = SPUtils.getString(Teamowner.this, "driver", null);
        //经营时间
        String oper = SPUtils.getString(Teamowner.this, "operation", null);
        //经营证书编码
        String operatio = SPUtils.getString(Teamowner.this, "etoperation", null);
        Log.e("TAG", "initDatas: " + operatio);
        //车辆证书编号
        String drivers = SPUtils.getString(Teamowner.this, "drivers", null);
        //车辆颜色
        String list = SPUtils.getString(Teamowner.this, "list", null);
        //车辆类型
        String listType = SPUtils.getString(Teamowner.this, "listType", null);
        //驾驶证编号
        String etLicense = SPUtils.getString(Teamowner.this, "etLicense", "");
        //驾驶证有效期
        etDataTime = SPUtils.getString(Teamowner.this, "etDataTime", "");
        //经营证图片
        String image_pic = SPUtils.getString(Teamowner.this, "image_pic", null);
        //车辆行驶正
        String image_pics = SPUtils.getString(Teamowner.this, "image_pics", null);
        //车辆行驶反
        String image_picss = SPUtils.getString(Teamowner.this, "image_picss", null);
        //驾驶证正
        String imageLicenseHome = SPUtils.getString(Teamowner.this, "imageLicenseHome", "");
        //驾驶证反
        String imagLicenseReverse = SPUtils.getString(Teamowner.this, "imageLicenseReverse", "");

        // Builds a client for this submission only. The interceptor copies the request and adds a
        // "token" header taken from the tokens field.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // newBuilder keeps the original URL and body; header replaces any existing
                        // "token" value.
                        Request build = chain.request()
                                .newBuilder()
                                .header("token", tokens)
                                .build();
                        // Passes the rebuilt request on down the chain so the call proceeds with
                        // the header.
                        return chain.proceed(build);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        //build
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(" https://api.example/app/driver/addCar/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //调用接口类
        RetriftService retriftService = retrofit.create(RetriftService.class);
        // Field map sent to postDataIns. Which keys it gets depends on types; for values other
        // than "2", "5" and "4" it stays empty.
        Map<String, Object> data = new HashMap<>();
        // Types "2" and "5" send vehicle and certificate fields only. The plate colour and type
        // values are the ones popPlateColors and popTypes saved under "list" and "listType".
        if (types.equals("2") || types.equals("5")) {
            //车辆照片
            data.put("car_image", carImage);
            //车长
            data.put("car_length", etVehicleLengths.getText().toString());
            //车牌颜色
            data.put("car_licence_color", list);
            //车辆载重
            data.put("car_load", etVehicleLoads.getText().toString());
            //车牌号
            data.put("car_number", butYus.getText().toString() + etVehicleNo.getText().toString());
            //车牌类型
            data.put("car_type", listType);
            //驾驶证长期
            data.put("driving_license_time", driver);
            //经营证正
            data.put("operation_certificate_image", image_pic);
            //经营证编码
            data.put("operation_certificate_number", operatio);
            //经营证有效期
            data.put("operation_time", oper);
            //车辆证书正
            data.put("vehicle_licence_image", image_pics);
            //车辆证书副
            data.put("vehicle_licence_image_second", image_picss);
            //车辆证书编号
            data.put("vehicle_licence_number", drivers);
        } else if (types.equals("4")) {
            // Types "4" sends the same vehicle fields plus driver licence data from SPUtils and
            // the name and mobile typed on this screen.
            data.put("car_image", carImage);
            data.put("car_length", etVehicleLengths.getText().toString());
            data.put("car_licence_color", list);
            data.put("car_load", etVehicleLoads.getText().toString());
            data.put("car_number", butYus.getText().toString() + etVehicleNo.getText().toString());
            data.put("car_type", listType);
            //驾驶证编码
            data.put("driver_licence", etLicense);
            //驾驶证有效期
            data.put("licence_date", etDataTime);
            //驾驶证正
            data.put("licence_pic1", imageLicenseHome);
            //驾驶证反
            data.put("licence_pic2", imagLicenseReverse);
            //联系方式
            data.put("mobile", tvContactWays.getText().toString());
            //驾驶人姓名
            data.put("name", tvTheDriverNames.getText().toString());
            //驾驶证长期
            data.put("driving_license_time", driver);
            //经营证正
            data.put("operation_certificate_image", image_pic);
            //经营证编码
            data.put("operation_certificate_number", operatio);
            //经营证有效期
            data.put("operation_time", oper);
            //车辆证书正
            data.put("vehicle_licence_image", image_pics);
            //车辆证书副
            data.put("vehicle_licence_image_second", image_picss);
            //车辆证书编号
            data.put("vehicle_licence_number", drivers);
        }
        // Calls postDataIns with an empty first argument and the map. The subscription below runs
        // the request on the io scheduler and delivers results on the main thread.
        Observable<ResponseBody> addCar1 = retriftService.postDataIns("", data);
        //订阅
        addCar1.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body. An IOException here is only printed, so neither finish
                    // nor a toast happens.
                    String string = responseBody.string();
                    //将数据转化成JavaBean
                    MyBackBeans beans = GsonUtil.GsonToBean(string, MyBackBeans.class);
                    // Already on the main thread because of observeOn, so runOnUiThread runs the
                    // block immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success closes the screen. Otherwise the server's message is logged
                            // and shown.
                            if (beans.isSuccess()) {
                                //完成跳转
                                finish();
                            } else {
                                Log.e("TAG", "teaniwbersss: " + beans.getMsg());
                                ToastUtil.showShort(Teamowner.this, beans.getMsg());
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or HTTP errors reach here and show the exception message as a toast.
                Log.e("TAG", "Invoiceaaa: " + e.getMessage());
                ToastUtil.showShort(Teamowner.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        switch (v.getId()) {
            case R.id.image_vehincer_types://添加车辆 -- 车类型
                // popTypes only starts a request; its popup appears later, when the response
                // arrives on the UI thread. The keyboard is hidden right away so it does not cover
                // the list.
                popTypes();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.image_Vehicle_appearance://添加车辆 -- 添加车辆外观
                // Shows the camera/album chooser; the chosen image flows through onActivityResult.
                popImageSource();
                break;
            case R.id.image_Vehicle_information_return://添加车辆 -- 图片返回
                finish();
                break;
            case R.id.image_vehincer://添加车辆 ——车牌颜色
                // Same pattern as the type popup, with plate colours instead.
                popPlateColors();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.but_ensure://添加车辆 -- 确认添加
                // Checks run in order and the first failure shows a toast and returns, so only one
                // message appears per tap.
                if (types.equals("2") || types.equals("5")) {
                    // Both upload labels must already hold text before any plate checks run.
                    if (TextUtils.isEmpty(tvClickOnTheUpload.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请先去认证行驶证");
                        return;
                    }
                    if (TextUtils.isEmpty(tvClickOnTheUploads.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请先去认证运营证");
                        return;
                    }
                    // Empty input stops here; a non-empty input must pass isCarnumberNO on prefix
                    // plus number.
                    if (TextUtils.isEmpty(etVehicleNo.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车牌号");
                        return;
                    } else if (!isCarnumberNO(butYus.getText().toString().trim() + etVehicleNo.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入合法的车牌号");
                        return;
                    } else {
                        // Runs in the background and only toasts the server's answer. The
                        // remaining checks and addCar carry on without waiting for it.
                        checkCarNo();
                    }
                    if (TextUtils.isEmpty(etVehicleTypes.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请选择车牌类型");
                        return;
                    }
                    if (TextUtils.isEmpty(etLicensePlateType.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请选择车辆类型");
                        return;
                    }
                    // The numeric check comes before the empty check. An empty length passes
                    // isNumeric and is then caught by the "请输入车长" toast, while "4.2" stops at
                    // "请输入数字".
                    if (!isNumeric(etVehicleLengths.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入数字");
                        return;
                    }
                    if (TextUtils.isEmpty(etVehicleLengths.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车长");
                        return;
                    }
                    if (!isNumeric(etVehicleLoads.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入数字");
                        return;
                    }
                    if (TextUtils.isEmpty(etVehicleLoads.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车辆载重");
                        return;
                    }
                    // Reached only when every check above has passed.
                    addCar();
                } else if (types.equals("4")) {
                    // Types "4" uses a different order: empty checks for length and load come
                    // before the numeric checks, and driver name and contact must also be filled.
                    if (TextUtils.isEmpty(etVehicleNo.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车牌号");
                        return;
                    }
                    if (!isCarnumberNO(butYus.getText().toString().trim() + etVehicleNo.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入合法的车牌号");
                        return;
                    } else {
                        checkCarNo();
                    }
                    if (TextUtils.isEmpty(etVehicleTypes.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请选择车牌类型");
                        return;
                    }
                    if (TextUtils.isEmpty(etLicensePlateType.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请选择车辆类型");
                        return;
                    }
                    if (TextUtils.isEmpty(etVehicleLengths.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车长");
                        return;
                    }
                    if (TextUtils.isEmpty(etVehicleLoads.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入车辆载重");
                        return;
                    }
                    // Here the empty check already ran, so this rejects only non-digit text such
                    // as "4.2".
                    if (!isNumeric(etVehicleLengths.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入数字");
                        return;
                    }
                    if (TextUtils.isEmpty(tvTheDriverNames.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入司机姓名");
                        return;
                    }
                    if (!isNumeric(etVehicleLoads.getText().toString().trim())) {
                        ToastUtil.showShort(Teamowner.this, "请输入数字");
                        return;
                    }
                    if (TextUtils.isEmpty(tvContactWays.getText())) {
                        ToastUtil.showShort(Teamowner.this, "请输入联系方式");
                        return;
                    }
                    // Same submission as above; addCar picks the "4" field set from types.
                    addCar();
                }
                break;
            case R.id.but_yus://添加车辆 --- 省
                // Opens the 7-column prefix grid and hides the keyboard.
                popProvinces();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.but_qu:
                // Reaches only the province popup, because popupWindow holds no other popup.
                popupWindow.dismiss();
                break;
            case R.id.tv_Click_on_the_upload://添加车辆 --- 点击上传 - 传入行驶证
                // Starts Driving with "key" set to 2 in its extras.
                intent = new Intent(this, Driving.class);
                Bundle bundle = new Bundle();
                bundle.putInt("key", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_Click_on_the_uploads://添加车辆 -- 点击上传 -- 运营证
                // Starts Operation with no extras.
                intent = new Intent(this, Operation.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 判断车牌号是否存在
     */
    private void checkCarNo() {
        // Reads the token straight from SPUtils rather than the tokens field, which is only set
        // inside addCar.
        String tok = SPUtils.getString(Teamowner.this, "tokens", null);
        // A plain client with no interceptor, so the token header is added on the request itself.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // Sends the same prefix-plus-number string that was validated, but without trimming.
        FormBody carNos = new FormBody.Builder()
                .add("carNo", butYus.getText().toString() + etVehicleNo.getText().toString())
                .build();
        Request request = new Request.Builder()
                .post(carNos)
                .header("token", tok)
                .url(" https://api.example/app/driver/checkCarNo/")
                .build();
        // OkHttp runs both callbacks on a background thread, so the toasts go through
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(Teamowner.this, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the callback thread; only the toast runs on the
                // UI thread.
                String rep = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(rep, MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both outcomes show the server's message; nothing else in the form
                        // changes.
                        if (myBackBeans.isSuccess()) {
                            ToastUtil.showShort(Teamowner.this, myBackBeans.getMsg());
                        } else {
                            ToastUtil.showShort(Teamowner.this, myBackBeans.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 车类型
     */
    private void popTypes() {
        // Token header for the GET that lists vehicle types.
        String tokenType = SPUtils.getString(Teamowner.this, "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request build = new Request.Builder().get().header("token", tokenType).url(" https://api.example/app/driver/getCarType/").build();
        okHttpClient.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed off the UI thread; the popup is then built on the UI thread.
                String strings = response.body().string();
                CarTypes carTypes = GsonUtil.GsonToBean(strings, CarTypes.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored in the field so the item-click callback indexes the same list the
                        // adapter shows.
                        listTypes = carTypes.getList();
                        View viewTypes = LayoutInflater.from(Teamowner.this).inflate(R.layout.poptype_item, null);
                        RecyclerView recyclerTypes = viewTypes.findViewById(R.id.recycler_pop_types);
                        recyclerTypes.setLayoutManager(new LinearLayoutManager(Teamowner.this, RecyclerView.VERTICAL, false));
                        recyclerTypes.addItemDecoration(new DividerItemDecoration(Teamowner.this, DividerItemDecoration.VERTICAL));
                        CarLicetion carLicetion = new CarLicetion(listTypes, Teamowner.this);
                        recyclerTypes.setAdapter(carLicetion);
                        // A local popup, 450 pixels wide, separate from the popupWindow field, so
                        // onDestroy does not dismiss it.
                        PopupWindow popupWindow = new PopupWindow(viewTypes, 450, LinearLayout.LayoutParams.WRAP_CONTENT);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.setOutsideTouchable(true);
                        // Drops down beneath etLicensePlateType, the view that receives the chosen
                        // label.
                        popupWindow.showAsDropDown(etLicensePlateType, 0, 0);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                popupWindow.dismiss();
                            }
                        });
                        carLicetion.setOnCLickCarListener(new CarLicetion.onCLickCarListener() {

                            @Override
                            public void onClickCarItem(int position) {
                                // Picks are ignored if the response was not marked successful.
                                if (carTypes.isSuccess()) {
                                    CarTypes.ListBean carItem = listTypes.get(position);
                                    // The label is displayed, while the value is saved under
                                    // "listType"; addCar sends that value as car_type.
                                    etLicensePlateType.setText(carItem.getLabel());
                                    popupWindow.dismiss();
                                    SPUtils.putString(Teamowner.this, "listType", carItem.getValue());
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * 车牌颜色
     */
    private void popPlateColors() {
        // Same flow as popTypes, but for plate colours.
        String tokenColor = SPUtils.getString(Teamowner.this, "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request build = new Request.Builder().get().header("token", tokenColor).url(" https://api.example/app/driver/getCarPlateColor/").build();
        okHttpClient.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read and parsed on the callback thread before switching to the UI thread.
                String colors = response.body().string();
                LicensePlateColorBean plateColorBean = GsonUtil.GsonToBean(colors, LicensePlateColorBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Kept in the field so the click callback indexes the list the adapter
                        // displays.
                        list = plateColorBean.getList();
                        View view = LayoutInflater.from(Teamowner.this).inflate(R.layout.popwindow_item, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_pop);
                        recyclerView.setLayoutManager(new LinearLayoutManager(Teamowner.this, RecyclerView.VERTICAL, false));
                        recyclerView.addItemDecoration(new DividerItemDecoration(Teamowner.this, DividerItemDecoration.VERTICAL));
                        LicensePlateAdapter adapter = new LicensePlateAdapter(list, Teamowner.this);
                        recyclerView.setAdapter(adapter);
                        // Local popup of width 450 that the popupWindow field does not track.
                        PopupWindow popupWindow = new PopupWindow(view, 450, LinearLayout.LayoutParams.WRAP_CONTENT);
                        popupWindow.setTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.setOutsideTouchable(true);
                        // Anchored under etVehicleTypes, the view that receives the chosen label.
                        popupWindow.showAsDropDown(etVehicleTypes, 0, 0);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                popupWindow.dismiss();
                            }
                        });
                        adapter.setOnClickListener(new LicensePlateAdapter.onClickListener() {
                            @Override
                            public void onClickItem(int position) {
                                // Ignores picks when the response was not successful.
                                if (plateColorBean.isSuccess()) {
                                    LicensePlateColorBean.ListBean itemBean = list.get(position);
                                    // The label is shown, while the value is saved under "list";
                                    // addCar sends that value as car_licence_color.
                                    etVehicleTypes.setText(itemBean.getLabel());
                                    popupWindow.dismiss();
                                    SPUtils.putString(Teamowner.this, "list", itemBean.getValue());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 图片源
     */
    private void popImageSource() {
        // Builds the photo-source chooser: the first text view launches the camera, the second the
        // album.
        View view = LayoutInflater.from(this).inflate(R.layout.graphitem, null);
        TextView tv_title_photograph = view.findViewById(R.id.tv_title_photograph);
        TextView tv_photo_album = view.findViewById(R.id.tv_photo_album);
        Button but_exit = view.findViewById(R.id.but_exit);
        CardView grdViewCroup = view.findViewById(R.id.grdViewCroup);
        tv_title_photograph.setText("拍照上传");
        tv_photo_album.setText("相册上传");
        but_exit.setText("取消");
        //弹窗实现   创建为 match || wrap
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部弹窗消失
        popupWindow.setOutsideTouchable(true);
        //可触摸
        popupWindow.setTouchable(true);
        //设置透明色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出位置
        popupWindow.showAtLocation(grdViewCroup, Gravity.BOTTOM, 0, 0);
        // Dims the window to 0.3 while the chooser is shown; onDismiss brings it back to 1.
        background(0.3f);
        // Dismiss fires for outside taps and after either choice, so the window alpha is always
        // restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background(1f);
                popupWindow.dismiss();
            }
        });
        //监听事件
        tv_title_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera intent starts before the chooser closes; the dismiss then restores
                // the window alpha.
                openCamera();
                popupWindow.dismiss();
            }
        });
        tv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for the album choice.
                openAlbum();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // ACTION_PICK on the external images collection returns a content Uri in the result
        // intent.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Code 101 is the album branch in onActivityResult.
        startActivityForResult(intent, 101);
    }

    /**
     * 拍照上传到服务器
     */
    private void openCamera() {
        // Named from the current time in milliseconds, for example 1700000000000.jpg, inside the
        // app's external cache directory.
        mFile = new File(this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // Creates the empty file up front. A failure is only printed, and the camera is still
        // launched with this path.
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //大于7.0就用FileProvider(内容提供者)
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 a raw file Uri is passed to the camera app.
            mImageUri = Uri.fromFile(mFile);
        } else {
            // From API 24 a content Uri from FileProvider is used. The authority string must match
            // a provider the app declares, or getUriForFile throws.
            mImageUri = FileProvider.getUriForFile(this, "com.example.zzproducts.provider", mFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image into mFile, which is why the result
        // branch uploads mFile rather than reading the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // Code 102 is the camera branch in onActivityResult.
        startActivityForResult(intent, 102);
    }


    /**
     * 选择后返回回调
     * 1. 获取调用系统相机返回值
     * 2. 获取系统相册返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Lets the base class see every result before this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch needs RESULT_OK; cancelling leaves the empty file in the cache and
        // uploads nothing.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            //拍照
            uploadImage(mFile);
        } else if (requestCode == 101 && null != data) {
            //相册
            Uri uri = data.getData();
            // The album branch needs only non-null data. A file that cannot be resolved or does
            // not exist is skipped without a message.
            File file = getFileFromUri(uri, Teamowner.this);
            if (file != null && file.exists()) {
                uploadImage(file);
            }
        }
    }

    /**
     * 选择图片转化为file
     *
     * @param uri
     * @param context
     * @return
     */
    private File getFileFromUri(Uri uri, Teamowner context) {
        // A null Uri returns null, and onActivityResult then skips the upload.
        if (uri == null) {
            return null;
        }
        // The scheme chooses the lookup: content Uris are queried for a path, file Uris give their
        // path directly, and any other scheme yields null.
        switch (uri.getScheme()) {
            //相册上传
            case ContentResolver.SCHEME_CONTENT:
                // Album picks normally arrive as content Uris.
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                // A file Uri already carries the filesystem path.
                return new File(uri.getPath());
            default:
                return null;
        }
    }

    /**
     * 从content中获取File
     *
     * @param contentUri
     * @param context
     */
    private File getFileFromContentUri(Uri contentUri, Teamowner context) {
        // Stays null unless the query returns a non-empty path.
        File file = null;
        if (contentUri == null) {
            return null;
        }
        String filePath;
        // Asks only for the MediaStore DATA column, which holds the file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        //根据Uri查询相应的ContentProvider,cursor为获取到的数据集
        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
        // A null cursor leaves file null.
        if (cursor != null) {
            //获取第一行数据
            boolean found = cursor.moveToFirst();
            //获取_data位置数据,这里存放的是路径信息
            int index = cursor.getColumnIndex(filePathColumn[0]);
            // The path is null when the cursor has no rows or the column is absent (index -1),
            // which avoids reading a missing row.
            filePath = found && index >= 0 ? cursor.getString(index) : null;
            //关闭游标，防止内存泄漏
            cursor.close();
            //通过路径，获取到File
            if (!TextUtils.isEmpty(filePath)) {
                // The file may still not exist; the caller checks exists before uploading.
                file = new File(filePath);
            }
        }
        return file;
    }

    /**
     * 上传至服务器
     */
    private void uploadImage(File file) {
        // A fresh client per upload; this request carries no token header.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // The part is labelled image/png regardless of the file's extension, including the .jpg
        // camera files.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Multipart form with uploadPath "driver" and the image under "file", named after the
        // local file.
        RequestBody bodyImage = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadPath", "driver")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(" https://api.example/app/unAuthor/upload/")
                .post(bodyImage)
                .build();
        // Callbacks run on an OkHttp thread, so UI work is posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Teamowner.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read and parsed on the callback thread; the result is stored in imageUpLoding
                // before the UI block reads it.
                String strings = response.body().string();
                imageUpLoding = GsonUtil.GsonToBean(strings, ImageUpLoding.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful upload with a non-empty url goes on to submitImage;
                        // failures toast the server message.
                        if (imageUpLoding.isSuccess()) {
                            Log.e("TAG", "run: " + imageUpLoding.getCode());
                            String url = imageUpLoding.getUrl();
                            Log.e("TAG", "run: " + url);
                            Log.e("TAG", "run: " + url);
                            // An empty url ends the flow, so carImage and the picture stay as they
                            // were.
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }
                            // 重置图片
                            submitImage(url);
                        } else {
                            // Shows the upload failure message from the server.
                            Toast.makeText(Teamowner.this, imageUpLoding.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 图片修改提交至服务器
     */
    private void submitImage(String imageUrl) {
        // Token for the request that records the uploaded image URL.
        String toke = SPUtils.getString(Teamowner.this, "tokens", null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // Sends the uploaded URL as img_url.
        FormBody formBody = new FormBody.Builder()
                .add("img_url", imageUrl)
                .build();
        // Posted with the token header, unlike the upload request.
        Request request = new Request.Builder()
                .url(" https://api.example/app/driver/changeUserInfo/")
                .header("token", toke)
                .post(formBody)
                .build();
        // Failure is only logged, so the picture and carImage stay unchanged without any message.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on the callback thread; success is captured before switching to the UI
                // thread.
                String string = response.body().string();
                UpLoding upLoding = GsonUtil.GsonToBean(string, UpLoding.class);
                boolean success = upLoding.isSuccess();
                Log.e("TAG", "onResponse: " + success);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The picture is shown and carImage set only when success is true, code is
                        // 200 and the URL is non-empty. A success with another code changes
                        // nothing and shows no toast.
                        if (success) {
                            if (upLoding.getCode() == 200) {
                                if (TextUtils.isEmpty(imageUrl)) {
                                    return;
                                }
                                Glide.with(Teamowner.this).load(imageUrl).into(imageVehicleAppearance);
                                // This value becomes car_image in addCar.
                                carImage = imageUrl;
                            }
                        } else {
                            // Shows the server message when the update was not successful.
                            ToastUtil.showShort(Teamowner.this, upLoding.getMsg());
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // After the base teardown, closes the province popup if it is still showing so its window
        // does not outlive the activity.
        super.onDestroy();
        //消除弹窗泄露问题
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Cleared so that a later reference cannot reach the dismissed popup.
            popupWindow = null;
        }
    }


    @Override
    protected int setView() {
        // Layout resource for this screen, returned to BaseActivity.
        return R.layout.activity_teamowner;
    }


}
