/*
 * Retrofit interface with four generic verbs and one fixed POST for background uploads. Each verb
 * takes a relative URL and an optional Authorization header, and answers with a raw JsonElement.
 * Callers build the path and body themselves and read the envelope out of the JsonElement.
 */
package com.teldefen.blyottmobileapp.data.networkApis;

import com.teldefen.blyottmobileapp.data.model.bleBackgroundList.BackgroundSendData;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Backend calls. The url is the method path relative to the base URL ("login", "tag/<id>", ...);
 * a null authorization leaves the header out. Every answer is the JSON envelope.
 */
public interface API {

    /**
     * The body is serialized by the converter that BaseService installs, so any Gson model can be
     * passed here.
     */
    @POST
    Call<JsonElement> requestPost(@Url String url, @Header("Authorization") String authorization, @Body Object body);

    @PUT
    Call<JsonElement> requestPut(@Url String url, @Header("Authorization") String authorization, @Body Object body);

    @GET
    Call<JsonElement> requestGet(@Url String url, @Header("Authorization") String authorization);

    /**
     * Carries no body, unlike POST and PUT.
     */
    @DELETE
    Call<JsonElement> requestDelete(@Url String url, @Header("Authorization") String authorization);

    /**
     * Posts a background scan to the webhook base URL itself.
     */
    @POST(".")
    Call<Void> requestSendBackgroundData(@Body BackgroundSendData modal);
}
