/*
 * First step of adding a bank card. It collects the holder name, card number and mobile number and
 * checks them in a fixed order, stopping at the first failure with a toast. Once every check
 * passes, addBankCard posts the card number and mobile as a form, with the saved token header, to
 * the add-card endpoint. On a success reply it opens Mycheckcode and passes the typed name as the
 * "names" extra. The name itself is never sent in this request. The back image closes the screen.
 */
package com.example.zzproducts.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.zzproducts.R;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.RegexpUtils;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyBankCards extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_cardholder)
    TextView tvCardholder;
    @BindView(R.id.et_Please_enter_information)
    EditText etPleaseEnterInformation;
    @BindView(R.id.et_card_number_code)
    EditText etCardNumberCode;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_cell_phone_number)
    EditText etCellPhoneNumber;
    @BindView(R.id.but_phone_next)
    Button butPhoneNext;
    @BindView(R.id.tv_Card_type)
    TextView tvCardType;
    @BindView(R.id.et_deposit_card)
    EditText etDepositCard;
    @BindView(R.id.image_jin_ru)
    ImageView imageJinRu;
    @BindView(R.id.image_My_bank_cards)
    ImageView imageMyBankCards;

    @Override
    protected int setView() {
        return R.layout.activity_my_bank_cards;
    }

    @Override
    protected void init() {
        // Three views get this listener. A click on the card-number field reaches onClick but
        // matches no case, so it has no effect.
        butPhoneNext.setOnClickListener(this);
        etCardNumberCode.setOnClickListener(this);
        imageMyBankCards.setOnClickListener(this);
    }

    // 11-digit mobile number starting with 13 to 19
    public static boolean isMobileNO(String mobiles) {
        // Anything that is not exactly 11 characters, including null, is rejected before the regex
        // runs.
        if (mobiles == null ||mobiles.length() !=11){
            return false;
        }
        // Each alternative is a two-digit prefix from 13 to 19 followed by nine more digits. The
        // "||" separators also add empty alternatives, which could only match an empty string, and
        // the length check already excludes that.
        Pattern p = Pattern
                .compile("13\\d{9}||16\\d{9}||14[0-9]{9}||15[0-9]{9}||18[0-9]{9}||17[0-9]{9}||19[0-9]{9}");
        Matcher m = p.matcher(mobiles);
        // matches() needs the whole string to fit one alternative. For example, "13812345678" is
        // accepted via 13\d{9}, while "12812345678" fits no prefix and returns false.
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.but_phone_next:
                // The checks run in order: name, card number present, card number format, phone
                // present, phone format. Each failure toasts and returns, so addBankCard runs only
                // when all pass.
                if (TextUtils.isEmpty(etPleaseEnterInformation.getText())){
                    ToastUtil.showShort(this,"请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etCardNumberCode.getText())){
                    ToastUtil.showShort(this,"请输入卡号");
                    return;
                }
                // The card number is checked as typed, without trimming.
                if (!RegexpUtils.isAccountNumber(etCardNumberCode.getText().toString())){
                    ToastUtil.showShort(this,"银行卡号有误");
                    return;
                }
                if (TextUtils.isEmpty(etCellPhoneNumber.getText())){
                    ToastUtil.showShort(this,"请输入手机号");
                    return;
                }
                // Only this check trims the phone number; addBankCard reads the field again and
                // sends it untrimmed.
                if (!isMobileNO(etCellPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showShort(this,"请再次输入手机号");
                    return;
                }
                addBankCard();
                break;
            case R.id.image_My_bank_cards:
                finish();
                break;
        }
    }

    /**
     * Sends the add-card request; its reply decides whether the flow moves on to the code screen.
     */
    private void addBankCard() {
        String tokens = SPUtils.getString(this, "tokens", null);
        OkHttpClient build = new OkHttpClient.Builder().build();
        // The server receives only the bank_no and mobile form fields.
        FormBody body = new FormBody.Builder()
                .add("bank_no",etCardNumberCode.getText().toString())
                .add("mobile", etCellPhoneNumber.getText().toString())
                .build();
        // The token header is whatever SPUtils returned, read when the request is built.
        Request request = new Request.Builder().url(" https://api.example/data/driver/addBankCard/")
                .post(body)
                .header("token",tokens)
                .build();
        Call call = build.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, the exception message is toasted on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(MyBankCards.this,e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on the worker thread into MyBackBeans, the same reply type Mycheckcode
                // uses.
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(response.body().string(), MyBackBeans.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success this activity is not finished, so going back from Mycheckcode
                        // returns to the filled form.
                        if (myBackBeans.isSuccess()){
                            ToastUtil.showShort(MyBankCards.this,myBackBeans.getMsg());
                            Intent intent = new Intent(MyBankCards.this,Mycheckcode.class);
                            // The name is read from the field when the reply arrives, not when the
                            // button was pressed.
                            intent.putExtra("names",etPleaseEnterInformation.getText().toString());
                            startActivity(intent);
                        }else {
                            ToastUtil.showShort(MyBankCards.this,myBackBeans.getMsg());
                        }
                    }
                });
            }
        });
    }
}
