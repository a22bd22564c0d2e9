/*
 * Wraps a list of field maps so Gson writes it under the "data" key; addContactData replaces any
 * earlier list instead of appending to it.
 */
package com.mitarel.myhormuud.dashboard.backup.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ContactsData {

    @SerializedName("data")
    private List<HashMap<String,Object>>mData;

    public void addContactData(List<HashMap<String,Object>> data) {
        mData=data;
    }
}
