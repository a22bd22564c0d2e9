package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import com.google.gson.annotations.SerializedName;

/**
 * The offer that a push notification points at (customer/notifications/{uuid}): name, price,
 * validity, the offer's id and the notification's subject. Validity, id and subject may be absent.
 */
public class OfferDataModel {
    @SerializedName("id")
    private Integer mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("validity")
    private String mValidity;
    @SerializedName("subject")
    private String mSubject;

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getValidity() {
        return mValidity;
    }

    public String getSubject() {
        return mSubject;
    }
}
