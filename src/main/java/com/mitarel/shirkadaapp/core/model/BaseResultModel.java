/*
 * Gson-mapped envelope for server responses: a typed data payload plus result status, error code
 * and text, debug info, a total count and a refresh token, with an offline flag set locally.
 * Callers test isSuccessFromServer and can move the metadata onto a different payload type with
 * copyWithData.
 */
package com.mitarel.shirkadaapp.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

public class BaseResultModel<T> extends BaseSomnetNetworkModel
{
    @SerializedName("data")
    private T mData;
    @SerializedName("result")
    private String mResult;
    @SerializedName("errorCode")
    private int mErrorCode;

    /**
     * Filled from either an errorDesc or a message key in the JSON.
     */
    @SerializedName(value = "errorDesc", alternate = "message")
    private String mErrorDescription;

    @SerializedName("debugInfo")
    private String mDebugInfo;

    @Expose(deserialize = false, serialize = false)
    private boolean mIsOffline;

    @SerializedName("total")
    private int mTotalCount;

    @SerializedName("refreshToken")
    private String mRefreshToken;


    public T getData() {
        return mData;
    }

    public void setData(T pData) {
        this.mData = pData;
    }

    public int getTotalCount()
    {
        return mTotalCount;
    }

    public String getRefreshToken()
    {
        return mRefreshToken;
    }

    public void setTotalCount(int mTotalCount)
    {
        this.mTotalCount = mTotalCount;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int pErrorCode) {
        this.mErrorCode = pErrorCode;
    }

    public void setDebugInfo(String pDebugInfo) {
        this.mDebugInfo = pDebugInfo;
    }

    public String getErrorDescription()
    {
        return mErrorDescription;
    }

    public void setErrorDescription(String pErrorDescription)
    {
        this.mErrorDescription = pErrorDescription;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    public boolean isOffline()
    {
        return mIsOffline;
    }

    public void setIsOffline(boolean pIsOffline)
    {
        mIsOffline = pIsOffline;
    }

    /**
     * A missing result counts as success, as does ok in any letter case; any other value, such as
     * error, fails, and mErrorCode is not consulted.
     */
    public boolean isSuccessFromServer()
    {
        return mResult == null || mResult.equalsIgnoreCase("ok");
    }

    public BaseResultModel()
    {
    }

    public BaseResultModel(T pData)
    {
        mData = pData;
    }

    /**
     * Sets every metadata field but leaves data null, which copyWithData then fills.
     */
    public BaseResultModel(boolean pIsOffline, String pResult, int pErrorCode,String pErrorDescription, String
            pDebugInfo, int pTotal, String pRefreshToken) {
        mIsOffline = pIsOffline;
        mResult = pResult;
        mErrorCode = pErrorCode;
        mErrorDescription = pErrorDescription;
        mDebugInfo = pDebugInfo;
        mTotalCount = pTotal;
        mRefreshToken = pRefreshToken;
    }

    /**
     * Builds a new envelope with the same status, error, debug, total, refresh token and offline
     * values, then sets the new payload; for example, a result holding a list can be turned into
     * one holding a single mapped item with an unchanged errorCode.
     */
    public <E extends Object> BaseResultModel<E> copyWithData(E model)
    {
       BaseResultModel<E> result = new BaseResultModel<>(mIsOffline, mResult, mErrorCode,
               mErrorDescription, mDebugInfo, mTotalCount, mRefreshToken);

        result.setData(model);

        return result;
    }
}
