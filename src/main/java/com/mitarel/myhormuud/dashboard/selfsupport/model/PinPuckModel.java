/*
 * Mutable title and code pair for one pin or puck entry; the loader sets both fields and both
 * adapters display them.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.model;

public class PinPuckModel {

    private String mTitle;
    private String mCode;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCode() {
        return mCode;
    }
}
