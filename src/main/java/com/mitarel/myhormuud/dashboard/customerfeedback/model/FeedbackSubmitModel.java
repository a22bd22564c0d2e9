/*
 * Request body for a feedback submission; Gson writes the fields under the keys text, rate,
 * agencyId and serviceId.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackSubmitModel {

    @SerializedName("text")
    public String mText;

    @SerializedName("rate")
    public int mRate;

    @SerializedName("agencyId")
    public int mAgencyId;

    @SerializedName("serviceId")
    public int mServiceId;
}
