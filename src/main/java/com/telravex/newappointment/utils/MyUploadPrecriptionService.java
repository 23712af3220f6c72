/*
 * Declares a Retrofit multipart upload that posts a prescription file, a user id and a pharmacy id
 * to the uploadprescription endpoint. The endpoint is resolved against ApiUrl.PharmacyUrl, not the
 * user base URL. Factory.create builds an OkHttp client with 60-second connect, read and write
 * timeouts, converts responses into UploadPrecriptionPojo with Gson, and adds an RxJava call
 * adapter. Callers then execute or enqueue the returned Call.
 */
package com.telravex.newappointment.utils;

import android.content.Context;

import com.telravex.newappointment.APIS.ApiUrl;
import com.telravex.newappointment.Models.UploadPrecriptionPojo;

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

public interface MyUploadPrecriptionService {

    @Multipart
    @POST("uploadprescription")
    Call<UploadPrecriptionPojo> uploadPreFile(@Part MultipartBody.Part file,
                                              @Part("user_id") RequestBody uid,
                                              @Part("pharmacy_id") RequestBody pharmacyId);

    class Factory {
        public static MyUploadPrecriptionService create(Context mcontext) {
            //creating object for my service

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrl.PharmacyUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();

            // A fresh client and Retrofit instance are built on every call.
            return retrofit.create(MyUploadPrecriptionService.class);
        }
    }
}
