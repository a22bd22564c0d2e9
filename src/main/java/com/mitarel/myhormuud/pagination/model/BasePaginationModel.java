package com.mitarel.myhormuud.pagination.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Base pagination model. This class just handles the JSON parsing that are related to the
 * data source of the paginated.
 */
public class BasePaginationModel<Model> extends BaseSomnetNetworkModel {

    @Expose
    List<Model> mData = new ArrayList<>();
    @SerializedName("pageNumber")
    private int mPageNumber;
    @SerializedName("count")
    private int mCount;
    @SerializedName("totalSize")
    private int mSize;
    @SerializedName("searchToken")
    private String mSearchToken;
    @SerializedName("items")
    Model[] mDataList;
    @SerializedName("data")
    Model[] mDataListPage;
    private int mCapacity;

    public List<Model> getCollection() {
        return mData;
    }

    public Model[] getData() {
        return mDataList;
    }

    /**
     * Move the retrieved data model to the collection which both paginated data appended into
     */
    public void moveToCollection() {
        // "items" are appended before "data". Each array is nulled after moving, so calling this
        // twice adds nothing the second time.
        if (mDataList != null) {
            mData.addAll(Arrays.asList(mDataList));
            mDataList = null;
        }
        if (mDataListPage != null) {
            mData.addAll(Arrays.asList(mDataListPage));
            mDataListPage = null;
        }
    }

    public String getPageToken() {
        return mSearchToken;
    }

    /**
     * Falls back to "count" when "totalSize" is absent (Gson leaves it 0) or not positive.
     */
    public int getSize() {
        if (mSize <= 0) {
            return mCount;
        }
        return mSize;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
    }

}
