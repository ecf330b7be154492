package com.example.zzproducts.calback;

import io.reactivex.disposables.Disposable;

/**
 * Reports the result of a request: the data, the failure message (may be null) and the
 * Disposable to cancel it.
 */
public interface ResponseDataCallBack {

    void onSuccessData(Object object);

    void onFail(String msg);

    void getDisposable(Disposable disposable);
}
