/*
 * Checks that the multipart upload calls of RetriftService send a text form field beside the files
 * and get URLs back. A Retrofit instance is built for each upload address with the RxJava2 call
 * adapter, and each call is read with blockingFirst as a raw response body.
 */
package com.example.zzproducts.model;

import com.example.zzproducts.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The multipart uploads that send form fields beside their files. */
public class RetriftServiceTest extends AppTestBase {

    @Test
    public void uploadsWithFormFieldsAreSent() throws Exception {
        // One text part, uploadPath set to driver, goes with every upload.
        Map<String, RequestBody> params = Collections.singletonMap("uploadPath", RequestBody.create(MediaType.parse("text/plain"), "driver"));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        String one = service(" https://api.example/zzdata/unAuthor/upload/").uploadFile("", params, file).blockingFirst().string();
        // The body itself is the failure message, so a wrong answer is shown in full.
        assertTrue(one, one.contains("\"url\":\"http"));
        String many = service(" https://api.example/zzdata/unAuthor/uploadFiles/").uploadFile("", params, Arrays.asList(file, file))
                .blockingFirst().string();
        // Splitting on "/files/" gives n + 1 pieces for n matches, so 3 pieces means two file URLs
        // came back for the two parts sent.
        assertEquals(many, 3, many.split("/files/").length);
    }

    private static RetriftService service(String url) {
        // No converter factory is added, so only Retrofit's built-in RequestBody and ResponseBody
        // handling is in play.
        return new Retrofit.Builder().baseUrl(url).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(RetriftService.class);
    }
}
