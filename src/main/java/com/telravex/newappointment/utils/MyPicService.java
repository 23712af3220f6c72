/*
 * Declares a Retrofit multipart upload that posts a profile image and a user id to the
 * profileimage endpoint. Callers get an implementation from Factory.create and then run the
 * returned Call. The factory sets 60-second connect, read and write timeouts on OkHttp, parses the
 * response into UploadImagePojo with Gson, and registers an RxJava call adapter against
 * ApiUrl.UserUrl.
 */
package com.telravex.newappointment.utils;

import android.content.Context;

import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Models.UploadImagePojo;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MyPicService {

    @Multipart
    @POST("profileimage")
    Call<UploadImagePojo> uploadFile(@Part MultipartBody.Part file,
                                    @Part("user_id") RequestBody uid);

    class Factory {
        public static MyPicService create(Context mcontext) {
            //creating object for my service

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrl.UserUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();

            // Each create call builds a new client and Retrofit instance, so callers should keep
            // the returned service rather than call create per request.
            return retrofit.create(MyPicService.class);
        }
    }
}
