/*
 * Shows the signed-in driver's vehicles fetched from the server and lets one be deleted after
 * confirming in a popup. initData() posts the stored token to the car-list endpoint, then on the
 * UI thread either fills the RecyclerView with a fresh adapter or shows a placeholder image and
 * the server's message. A row's delete callback records the position and car in shared fields and
 * opens showDeletePopup(). Its confirm button sends that car's id through deleteCarItem() and
 * drops the row locally. The list is loaded from init() and again on every onStart().
 */
package com.example.zzproducts.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.adapter.MyVehiclerRecyclerView;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.MyVehicleBean;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.ui.activity.vehicleInfo.Teamowner;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyVehicler extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_fan_hui)
    ImageButton mImageFanHui;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.recycler_registration)
    RecyclerView mRecyclerRegistration;
    @BindView(R.id.image_cheliangs)
    ImageView imageche;
    private MyVehiclerRecyclerView adapter;

    @Override
    protected void init() {
        // The views are looked up directly here, and both click targets route to onClick(View)
        // below.
        mImageFanHui = findViewById( R.id.image_fan_hui );
        mTvAdd = findViewById( R.id.tv_add );
        mRecyclerRegistration = findViewById( R.id.recycler_registration );
        imageche=findViewById(R.id.image_cheliangs);
        mImageFanHui.setOnClickListener( this );
        mTvAdd.setOnClickListener( this );
        initData();
    }

    /**
     * 车辆list
     */

    private List<MyVehicleBean.CarsBean> cars;

    // 每次回到页面时刷新list
    @Override
    protected void onStart() {
        super.onStart();
        // Fetching again on every start shows changes made while this screen was hidden, such as
        // after returning from the add screen.
        initData();
    }

    private void initData() {
        // The token saved under the key tokens, or null when none is stored; deleteCarItem()
        // reuses this field.
        tokens = SPUtils.getString( this, "tokens", null );
        Log.e( "TAG", "hasToken: " + (tokens != null) );

        OkHttpClient build = new OkHttpClient.Builder().build();
        // The body is empty JSON; the driver is identified only by the token header.
        RequestBody requestBody = RequestBody.create( MediaType.parse( "application/json;charset=utf-8" ), "" );
        Request request = new Request.Builder()
                .url( " https://zzdata.example/zzdata/driver/myCars/" )
                .header( "token", tokens ).post( requestBody ).build();
        // enqueue runs the call off the main thread, so both callbacks switch back with
        // runOnUiThread before touching views or showing toasts.
        build.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e( "TAG", "onFailure: "+e.getMessage() );
             runOnUiThread( new Runnable() {
                 @Override
                 public void run() {
                     ToastUtil.showShort( MyVehicler.this,e.getMessage() );
                 }
             } );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the network thread, and only the parsed bean is
                // handed to the UI thread.
                String json = response.body().string();
                MyVehicleBean myCars = GsonUtil.GsonToBean( json, MyVehicleBean.class );
                Log.e( "TAG", "preasm: " + json );
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // On success, the server's list and a new layout manager and adapter
                        // replace whatever was shown before, and the delete listener is attached
                        // again to the new adapter.
                        if (myCars.isSuccess()){
                            cars = myCars.getCars();
                            mRecyclerRegistration.setLayoutManager( new LinearLayoutManager( MyVehicler.this, LinearLayoutManager.VERTICAL, false ));
                            adapter = new MyVehiclerRecyclerView( MyVehicler.this, cars );
                            mRecyclerRegistration.setAdapter( adapter );
                            adapter.setOnClickItemDelete( new MyVehiclerRecyclerView.onClickItemDelete() {
                                @Override
                                public void OnClickDelete(int position) {
                                    // Example: tapping delete on the third row passes position 2,
                                    // so deletePosition becomes 2 and carsBean becomes
                                    // cars.get(2); the popup's confirm button later uses both
                                    // values.
                                    deletePosition = position;
                                    carsBean = cars.get( deletePosition );
                                    showDeletePopup();
                                }
                            } );
                            mRecyclerRegistration.setVisibility( View.VISIBLE );
                            imageche.setVisibility( View.GONE );
                        }else {
                            // On failure, the list is hidden and the no-vehicle image and the
                            // server's msg are shown instead.
                            imageche.setVisibility( View.VISIBLE );
                            mRecyclerRegistration.setVisibility( View.GONE );
                            imageche.setImageResource( R.mipmap.notransportsingle );
                            ToastUtil.showShort( MyVehicler.this,myCars.getMsg() );
                        }
                    }
                } );

            }
        } );
    }


    @Override
    protected int setView() {
        return R.layout.activity_my_vehicler;
    }

    /**
     * These fields are reassigned each time showDeletePopup() inflates a new layout, so they
     * always point at the latest popup.
     */
    private TextView mTvOffDelete;
    private Button mButNos;
    private Button mButCons;
    private CardView mcarOffs;
    /**
     * Index of the row awaiting confirmation; it is written by the adapter's delete callback and
     * read by the confirm button.
     */
    private int deletePosition;

    private void showDeletePopup() {
        // A new popup view is inflated on every call, and no earlier popup is reused.
        View window = LayoutInflater.from( this ).inflate( R.layout.item_offs, null );
        mTvOffDelete = window.findViewById( R.id.tv_off_delete );
        mButNos = window.findViewById( R.id.but_nos );
        mButCons = window.findViewById( R.id.but_cons );
        mcarOffs = window.findViewById( R.id.carOffs );
        final PopupWindow pop = new PopupWindow( window, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT );
        pop.setOutsideTouchable( true );
        // The background drawable is set together with setOutsideTouchable so outside touches or
        // the back key can dismiss the popup.
        pop.setBackgroundDrawable( new ColorDrawable() );
        pop.setTouchable( true );
        pop.showAtLocation( mcarOffs, Gravity.CENTER, 0, 0 );
        pop.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        } );
        mButNos.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        } );
        mButCons.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteCarItem() only enqueues the request, so the row is removed from cars and
                // the adapter refreshed straight away, before the server answers; removing index 2
                // shifts every later car up by one.
                deleteCarItem();
                cars.remove( deletePosition );
                adapter.notifyDataSetChanged();
                pop.dismiss();
            }
        } );
    }

    /**
     * Car chosen for deletion; its getId() supplies the id form field sent to the server.
     */
    private MyVehicleBean.CarsBean carsBean;
    private String tokens;

    // 删除车辆
    private void deleteCarItem() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // Unlike the list fetch, this request sends form-encoded data with a single id field.
        RequestBody requestBody = new FormBody.Builder()
                .add( "id", carsBean.getId() )
                .build();
        Request request = new Request.Builder()
                .header( "token", tokens )
                .post( requestBody )
                .url( " https://zzdata.example/zzdata/driver/delCar/" ).build();
        okHttpClient.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort( MyVehicler.this, e.getMessage() );
                    }
                } );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                final MyBackBeans myBackBeans = GsonUtil.GsonToBean( string, MyBackBeans.class );
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // Only a toast reports the outcome, because the list was already changed
                        // when the confirm button was pressed.
                        if (myBackBeans.isSuccess()){
                            ToastUtil.showShort( MyVehicler.this, "删除成功" );
                        }else {
                            ToastUtil.showShort( MyVehicler.this, myBackBeans.getMsg() );
                        }
                    }
                } );

            }
        } );
    }


    @Override
    public void onClick(View v) {
        // The back button closes this screen; the add button opens Teamowner without waiting for a
        // result, and the list refresh on return comes from onStart().
        switch (v.getId()) {
            case R.id.image_fan_hui:
                finish();
                break;
            case R.id.tv_add:
                startActivity( new Intent( MyVehicler.this, Teamowner.class ) );
                break;
        }
    }
}
