/*
 * Result holder for the pin/puck loader: the target number plus two lists that start empty and are
 * filled through addPin and addPuck. The getters return the lists themselves, so changes made
 * through them change this model.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.model;

import java.util.ArrayList;
import java.util.List;

public class PinPuckCodeDataModel {

    public String mMsiSdn;

    private List<PinPuckModel> mPinData;
    private List<PinPuckModel> mPuckData;

    public PinPuckCodeDataModel() {

        mPinData = new ArrayList<>();
        mPuckData = new ArrayList<>();
    }

    public void addPin(PinPuckModel data) {

        mPinData.add(data);
    }

    public void addPuck(PinPuckModel data) {

        mPuckData.add(data);
    }

    public List<PinPuckModel> getPinData() {
        return mPinData;
    }

    public List<PinPuckModel> getPuckData() {
        return mPuckData;
    }
}
