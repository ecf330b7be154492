/*
 * Declares the Retrofit HTTP endpoints as RxJava Observables, each taking its full target through
 * @Url so one interface serves every address. The variants cover plain and query GETs,
 * form-encoded and JSON POSTs with optional headers, multipart uploads and a streamed download.
 * RetrofitRequestImpl picks among them and adds threading.
 */
package com.example.zzproducts.model;

import com.example.zzproducts.model.entity.VerificationcodeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetriftService {

    //不带参数的get请求
    @GET
    Observable<ResponseBody> getData(@Url String url);

    //带参数的get请求
    @GET
    Observable<ResponseBody> getData(@Url String url,@QueryMap HashMap<String,Object> params);

    /**
     * Header map entries are sent as request headers and field map entries as form-encoded body
     * fields.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap HashMap<String,Object> headers,@Url String url, @FieldMap HashMap<String,Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataIns(@Url String url, @FieldMap Map<String,Object> params);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String,Object> headers, @Url String url);

    @GET
    Observable<ResponseBody> getData(@HeaderMap Map<String,Object> headers,@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String,Object> params);

    /**
     * Unlike its neighbours, this POST yields a parsed VerificationcodeBean rather than the raw
     * ResponseBody.
     */
    @FormUrlEncoded
    @POST
    Observable<VerificationcodeBean> postDatas(@Url String url, @FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataRegin(@Url String url, @FieldMap Map<String,Object> params);

    @GET
    Observable<ResponseBody> getData(@HeaderMap Map<String,Object> headers,@Url String url,@QueryMap Map<String,Object> params);

    /**
     * Sends the given RequestBody as is; RetrofitRequestImpl builds it from a JSON string.
     */
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String,Object> headers,@Url String url,@Body RequestBody body);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part body);

    /**
     * Combines named text parts from the map with one file part in a single multipart request.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String,RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String,RequestBody> params, @Part List<MultipartBody.Part> file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

}
