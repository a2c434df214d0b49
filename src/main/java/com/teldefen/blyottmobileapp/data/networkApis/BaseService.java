/*
 * Each getApi call builds a new Retrofit instance and API proxy with Gson conversion; nothing is
 * cached between calls.
 */
package com.teldefen.blyottmobileapp.data.networkApis;

import android.os.Handler;
import android.os.Looper;

import com.teldefen.blyottmobileapp.util.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend API on Constants.Api.BASE_URL as it is when getApi is called. Callbacks are
 * delivered on the main thread.
 */
public class BaseService {

    public BaseService() {
    }

    public API getApi() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in a slash, so build throws in that
        // case.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.Api.BASE_URL)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(API.class);
    }
}
