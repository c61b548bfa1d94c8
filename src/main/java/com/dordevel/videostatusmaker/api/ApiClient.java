/*
 * getClient builds a new Retrofit with a Gson converter on every call, using AppConstants.dataPath
 * as the base URL. That field must be set first, as FatherActivity does, because Retrofit rejects
 * a null base URL.
 */
package com.dordevel.videostatusmaker.api;

import com.dordevel.videostatusmaker.settings.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the content server at AppConstants.dataPath.
 */
public class ApiClient {
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.dataPath)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
