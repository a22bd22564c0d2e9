package com.mitarel.myhormuud.core.adapter.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data of token/refresh: a new access token and the refresh token that goes with it.
 */
public class RefreshTokenModel {
    @SerializedName("accessToken")
    private String mAccessToken;

    @SerializedName("refreshToken")
    private String mRefreshToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
