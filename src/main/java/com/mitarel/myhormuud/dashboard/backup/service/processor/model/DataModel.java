/*
 * Stores one contact data row as a map from column name to non-empty string, written by Gson under
 * "data" and also read from the "mKeys" key.
 */
package com.mitarel.myhormuud.dashboard.backup.service.processor.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Set;

public class DataModel {
    @SerializedName(value = "data",alternate = "mKeys")
    private HashMap<String, String> mKeys = new HashMap<>();

    /**
     * Null or empty values are dropped, so hasData stays false when every value put was empty.
     */
    public void putAttribute(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            mKeys.put(key, value);
        }
    }

    public boolean hasData(){
        return !mKeys.isEmpty();
    }

    public String getAttribute(String key) {
        return mKeys.get(key);
    }

    public Set<String> getKeys() {
        return mKeys.keySet();
    }


    /**
     * Copies the map itself, so adding or removing keys on the copy leaves this model unchanged;
     * the strings are shared.
     */
    @Override
    protected Object clone(){
        DataModel model= new DataModel();
        model.mKeys=(HashMap<String, String>) mKeys.clone();
        return model;
    }

}
