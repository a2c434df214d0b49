/*
 * Holds the result of a login: an access token, a refresh token and a message, all null until set.
 */
package com.teldefen.blyottmobileapp.data.model.loginModel;

public class LoginResponseModel {
    private String Token=null;
    private String RefreshToken=null;
    private String message=null;

    public String getToken() {
        return Token;
    }

    /**
     * Stores its argument as the token unchanged, despite the different parameter name.
     */
    public void setToken(String TokenResult) {
        this.Token = TokenResult;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
