/*
 * Sends one BackgroundSendData record to a webhook endpoint through Retrofit and records the
 * outcome as a Firebase Analytics event. The constructor stores the context and payload.
 * doInBackground builds a new Retrofit client and API proxy on every run and enqueues the request,
 * so the callbacks arrive later, after doInBackground has already returned null.
 */
package com.teldefen.blyottmobileapp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.BackgroundSendData;
import com.teldefen.blyottmobileapp.data.networkApis.API;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHitAsyncTask extends AsyncTask<Void, Void, Void> {

    private BackgroundSendData modal;
    private Context context;

    public ApiHitAsyncTask(Context context, BackgroundSendData modal) {
        this.context = context;
        this.modal = modal;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://proxylocator.example/webhook/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        API api = retrofit.create(API.class);

        Call<Void> call = api.requestSendBackgroundData(modal);

        // enqueue does not block, so the task's background work ends right away and only this
        // callback ever sees the server's answer.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only status 200 counts as success; any other HTTP status, even another 2xx such
                // as 204, is logged as failed.
                if (response.code() == 200) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    mFirebaseAnalytics.logEvent("onResponseMethodIfSuccess", new Bundle());
                } else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    mFirebaseAnalytics.logEvent("onResponseMethodIfFailed", new Bundle());
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent("onFailureMethodonFailureCalled", new Bundle());
                Log.i("responseCode", "failure");

            }
        });

        return null;
    }
}
