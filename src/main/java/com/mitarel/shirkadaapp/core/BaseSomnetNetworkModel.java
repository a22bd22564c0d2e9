/*
 * Extends NetworkDataModel with a one-way flag: markShowed sets it to true and nothing here resets
 * it.
 */
package com.mitarel.shirkadaapp.core;

import com.mitarel.library.toolbar.loader.network.model.NetworkDataModel;

public class BaseSomnetNetworkModel extends NetworkDataModel {

    private boolean mIsShowedMessage;

    public boolean isShowedMessage() {
        return mIsShowedMessage;
    }

    public void markShowed() {
        mIsShowedMessage = true;
    }
}
