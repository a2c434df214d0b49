/*
 * Gson body for a login call, carrying username and password under lowercase keys; both are set
 * once in the constructor and have no setters.
 */
package com.teldefen.blyottmobileapp.data.model.loginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequestModel {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * No check is made on the arguments, so a null value is simply left out of the JSON.
     */
    public LoginRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
