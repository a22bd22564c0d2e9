/*
 * Request body for creating a ticket; Gson writes each public field under its serialized name,
 * with serviceId and locationId as numbers and the rest as strings.
 */
package com.mitarel.myhormuud.dashboard.tickets.create.loader.model;

import com.google.gson.annotations.SerializedName;

public class TicketData {

    @SerializedName("subject")
    public String mSubject;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("label")
    public String mLabel;
    @SerializedName("priority")
    public String mPriority;
    @SerializedName("serviceId")
    public int mServiceId;
    @SerializedName("locationId")
    public int mLocationId;
}
