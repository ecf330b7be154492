package com.example.zzproducts.base;

/**
 * A presenter loads its data through requestData().
 */
public abstract class BasePresenter {

    public abstract void requestData();
}
