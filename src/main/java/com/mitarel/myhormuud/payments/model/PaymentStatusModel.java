/*
 * Gson-mapped payment result holding an info message and a status, both as strings.
 */
package com.mitarel.myhormuud.payments.model;

import com.google.gson.annotations.SerializedName;

public class PaymentStatusModel {

    @SerializedName("paymentInfo")
    public String mPaymentInfo;

    @SerializedName("paymentStatus")
    public String mPaymentStatus;
}
