/*
 * Fetches data with a parameterless GET through the injected RetrofitRequestImpl, then reports to
 * a ResponseDataCallBack: the subscription handle when the request is subscribed, and the error
 * message when it fails.
 */
package com.example.zzproducts.model;

import com.example.zzproducts.calback.ResponseDataCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class RequestData {

    private RetrofitRequestImpl mImpl;

    public RequestData(RetrofitRequestImpl retrofitRequestImpl){
        mImpl = retrofitRequestImpl;
    }

    //请求数据
    public void ShouYeLoadData(ResponseDataCallBack callBack){
        String url = " https://data.freight.example/data/unAuthor/registerDriver/";
        mImpl.getData(url, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passing the Disposable out lets the caller cancel the in-flight request.
                callBack.getDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {
                // Only the message text is forwarded, and it may be null for exceptions created
                // without one.
                callBack.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
