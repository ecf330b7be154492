/*
 * Keeps the RequestData model and the MainActivity passed to its constructor. requestData asks the
 * model for data through ShouYeLoadData and gets the outcome on a ResponseDataCallBack, whose
 * onSuccessData, onFail and getDisposable hooks receive the result, an error message and the
 * subscription.
 */
package com.example.zzproducts.presenter;

import com.example.zzproducts.base.BasePresenter;
import com.example.zzproducts.calback.ResponseDataCallBack;
import com.example.zzproducts.model.RequestData;
import com.example.zzproducts.ui.activity.MainActivity;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter {
   private RequestData requestDatas;
   private MainActivity mainActivity;
    /**
     * Both references are stored as given without null checks, so requestData needs a non-null
     * model.
     */
    public LoginPresenter(RequestData requestDatas, MainActivity mainActivity) {
        this.requestDatas=requestDatas;
        this.mainActivity=mainActivity;
    }

    /**
     * The method returns nothing, so any outcome comes back only through the callback below.
     */
    @Override
    public void requestData() {
        requestDatas.ShouYeLoadData(new ResponseDataCallBack() {
            @Override
            public void onSuccessData(Object object) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void getDisposable(Disposable disposable) {

            }
        });
    }
}
