/*
 * Request body carrying a refresh token, serialized by Gson under "refreshToken".
 */
package com.mitarel.myhormuud.model;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {
    @SerializedName("refreshToken")
    public String mRefreshToken;
}
