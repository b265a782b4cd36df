/*
 * Holds an OAuth token reply read from JSON by Gson and stored as a row by TokenResponseDao. The
 * @SerializedName annotations map the snake_case JSON keys onto camelCase fields. The id field is
 * the row's primary key.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

/** OAuth token of the logged-in user (row 0 authorises every call). */
public class TokenResponse {

    /**
     * Row key that TokenResponseDao binds to the "_id" column; it stays null until the caller sets
     * it or an insert writes back the SQLite row id.
     */
    private Long id;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Boxed so that a missing value stays null; it is then stored as NULL in the INTEGER column
     * rather than as 0.
     */
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("scope")
    private String scope;

    public TokenResponse() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
