/*
 * Settings screen: the back icon closes it, five rows open ChangePassword, ChangePhoneNumer,
 * LogOut, PersonalInformation and AboutUs, and the exit button logs out. exit posts the stored
 * token to the logout endpoint. Only when the server reports success does it clear the stored
 * token, show the server message and start MainActivity.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.exit.ExitBean;
import com.example.zzproducts.ui.activity.MainActivity;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 设置类
 * */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_she_zhi_fan_hui)
    ImageView ivSheZhiFanHui;
    @BindView(R.id.tv_drav)
    TextView tvDrav;
    @BindView(R.id.lin_change_password)
    LinearLayout linChangePassword;
    @BindView(R.id.lin_update_code)
    LinearLayout linUpdateCode;
    @BindView(R.id.lin_log_out)
    LinearLayout linLogOut;
    @BindView(R.id.lin_personal_information)
    LinearLayout linPersonalInformation;
    @BindView(R.id.but_exits)
    Button butExits;
    @BindView(R.id.li_About_Uss)
    LinearLayout liAboutUss;
    /**
     * Reused by each navigation case; it only holds the last Intent built.
     */
    private Intent intent;

    @Override
    protected void init() {

        // Every bound view except tvDrav gets a click listener.
        ivSheZhiFanHui.setOnClickListener(this);

        linChangePassword.setOnClickListener(this);

        linUpdateCode.setOnClickListener(this);

        linLogOut.setOnClickListener(this);

        linPersonalInformation.setOnClickListener(this);

        butExits.setOnClickListener(this);
        liAboutUss.setOnClickListener(this);

    }

    @Override
    protected int setView() {
        return R.layout.activity_set;

    }


    @Override
    public void onClick(View view) {
        // Navigation cases start the next screen without finishing this one, so back returns here.
        switch (view.getId()) {
            case R.id.iv_she_zhi_fan_hui:
                finish();
                break;

            case R.id.lin_change_password://修改密码
                intent = new Intent(this, ChangePassword.class);
                startActivity(intent);

                break;
            case R.id.lin_update_code:

                intent = new Intent(this, ChangePhoneNumer.class);
                startActivity(intent);

                break;
            case R.id.lin_log_out://注销
                intent = new Intent(this, LogOut.class);
                startActivity(intent);

                break;
            case R.id.lin_personal_information://个人信息
                intent = new Intent(this, PersonalInformation.class);
                startActivity(intent);

                break;
            case R.id.but_exits://退出登录
                exit();

                break;
            case R.id.li_About_Uss://关于我们
                intent = new Intent(this, AboutUs.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Logs out with a 12 s connect and 8 s read timeout and retries on connection failure; a
     * network failure is only logged, so the user sees nothing.
     */
    private void exit() {
        String tokens = SPUtils.getString(this, "tokens", "");
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(12000, TimeUnit.MILLISECONDS).
                readTimeout(8000, TimeUnit.MILLISECONDS).retryOnConnectionFailure(true).build();
        // The form body has no fields; the token header is the only input.
        FormBody formBody = new FormBody.Builder().build();
        build.newCall(new Request.Builder().post(formBody).header("token", tokens).
                url(" https://api.example/zzdata/driver/loginOut/").build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's worker thread; the UI work below is posted with runOnUiThread.
                String string = response.body().string();
                final ExitBean exitBean = GsonUtil.GsonToBean(string, ExitBean.class);
                Log.e("TAG", "onResponse: " + exitBean.isSuccess());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response without success leaves the token and the screen as they are
                        // and shows no message.
                        if (exitBean.isSuccess() == true) {
                            // Replaces the stored token with an empty string, which is also the
                            // default exit reads when none is stored.
                            SPUtils.putString(SetActivity.this, "tokens", "");
                            ToastUtil.showLong(SetActivity.this, exitBean.getMsg());
                            // MainActivity is started on top; this screen is not finished here.
                            Intent intent = new Intent(SetActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }


}
