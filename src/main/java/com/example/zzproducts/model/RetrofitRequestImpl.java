/*
 * Routes each request to the matching RetriftService overload, obtained through RetrofitHelper,
 * and subscribes the caller's Observer. Every chain runs the network call on the io scheduler and
 * delivers callbacks on the Android main thread, so observers may update UI directly. The GET
 * overloads that take header or parameter maps fall back to simpler overloads when a map is null
 * or empty, so an empty map is never passed on to the service.
 */
package com.example.zzproducts.model;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RetrofitRequestImpl {
    //无参数get请求
    public void getData(String url, Observer<ResponseBody> observer){
        // subscribeOn moves the HTTP call off the caller's thread; observeOn moves onNext, onError
        // and onComplete to the main thread.
        RetrofitHelper.getmHelper().getRetrofitService().getData(url)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
    }
    //有header参数的get请求
    public void getData(Map<String,Object> headers, String url, Observer<ResponseBody> observer){
        if(headers == null || headers.size() == 0){
            getData(url,observer);
        }else {
            RetrofitHelper.getmHelper().getRetrofitService().getData(headers,url)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(observer);
        }
    }
    //有参数的get请求
    public void getData(String url, HashMap<String,Object> params, Observer<ResponseBody> observer){
        if(params == null || params.size() == 0){
            getData(url,observer);//嵌套
        }else {
            RetrofitHelper.getmHelper().getRetrofitService().getData(url,params)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(observer);
        }
    }
    //有header和参数的get请求
    public void getData(Map<String,Object> headers, String url,HashMap<String,Object> params, Observer<ResponseBody> observer){
        // Routing example: null headers with params {page=1} go to the query-only GET, and headers
        // {token=x} with empty params go to the header-only GET. The combined endpoint is called
        // only when both maps have entries.
        if(headers == null || (headers.size()==0 && params == null)){
            getData(url,params,observer);//嵌套
        }else if(headers.size() == 0){
            getData(url,params,observer);//嵌套
        } else if((headers != null && headers.size() > 0 )&& (params ==null || params.size() == 0 )){
            getData(headers,url,observer);
        }else {
            RetrofitHelper.getmHelper().getRetrofitService().getData(headers,url,params)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(observer);
        }
    }
    //上传文件
    public void uploadFile(String url, File file,Observer<ResponseBody> observer){
        // The file is sent as a single multipart part named "file", carrying its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        RetrofitHelper.getmHelper().getRetrofitService().uploadFile(url, part)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
    }
    //下载文件
    public void downloadFile(String url,Observer<ResponseBody> observer){
        RetrofitHelper.getmHelper().getRetrofitService().downloadFile(url)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
    }

    //post请求传输json
    public  void postData(Map<String,Object> headers,String url,String jsonParams,Observer<ResponseBody> observer){
        // jsonParams is sent verbatim as the body; it is not checked as JSON here.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON,jsonParams);
        RetrofitHelper.getmHelper().getRetrofitService().postData(headers,url,body)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(observer);
    }
}
