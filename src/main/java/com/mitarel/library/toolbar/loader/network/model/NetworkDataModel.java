package com.mitarel.library.toolbar.loader.network.model;

/**
 * Base of every network result: the HTTP status of the call, or Integer.MIN_VALUE when the
 * request failed with an I/O error (no connection).
 */
public class NetworkDataModel {

    private int networkCode;

    public int getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(int networkCode) {
        this.networkCode = networkCode;
    }

    public boolean isSuccess() {
        return networkCode >= 200 && networkCode < 300;
    }

    public boolean isInformation() {
        return networkCode >= 100 && networkCode < 200;
    }

    public boolean isRedirection() {
        return networkCode >= 300 && networkCode < 400;
    }

    public boolean isClientError() {
        return networkCode >= 400 && networkCode < 500;
    }

    public boolean isServerError() {
        return networkCode >= 500 && networkCode < 600;
    }

    public boolean hasInternetConnection() {
        return networkCode != Integer.MIN_VALUE;
    }

    /**
     * Hook for results that read extra fields from the response JSON; nothing to read here.
     */
    public void parseData(org.json.JSONObject data) {
    }

    /**
     * Called by NetworkLoader after an I/O failure, once the network code is set.
     */
    public void onError() {
    }
}
