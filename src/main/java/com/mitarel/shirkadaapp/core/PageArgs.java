/*
 * Holds paging parameters (page size, page number, search token) in a nested Pages object that
 * Gson writes under "paging" and that both classes can pass through a Parcel. The setters on
 * PageArgs write straight into that single Pages instance, and getPages returns the same instance,
 * so changes made through either are shared. The copy constructor builds a separate Pages with the
 * same three values.
 */
package com.mitarel.shirkadaapp.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageArgs implements Parcelable {
    @SerializedName("paging")
    private Pages mPages;

    public PageArgs() {
        // New arguments start with size 0, page 0 and a null token.
        mPages = new Pages();
    }

    /**
     * Copies field by field into a new Pages, so later changes to the copy do not affect args;
     * args must hold a non-null Pages.
     */
    public PageArgs(PageArgs args) {
        mPages = new Pages();
        mPages.mSearchToken = args.mPages.mSearchToken;
        mPages.mPageNumber = args.mPages.mPageNumber;
        mPages.mPageSize = args.mPages.mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPages.mPageSize = pageSize;
    }

    public void setPageNumber(int pageNumber) {
        mPages.mPageNumber = pageNumber;
    }

    public void setToken(String token) {
        mPages.mSearchToken = token;
    }

    public int getPageNumber() {
        return mPages.mPageNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Pages getPages() {
        return mPages;
    }

    public int getPageSize() {
        return mPages.mPageSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object is written as a Parcelable and read back with the Pages class loader
        // in the Parcel constructor below.
        dest.writeParcelable(this.mPages, flags);
    }

    protected PageArgs(Parcel in) {
        this.mPages = in.readParcelable(Pages.class.getClassLoader());
    }

    public static final Creator<PageArgs> CREATOR = new Creator<PageArgs>() {
        @Override
        public PageArgs createFromParcel(Parcel source) {
            return new PageArgs(source);
        }

        @Override
        public PageArgs[] newArray(int size) {
            return new PageArgs[size];
        }
    };

    public static class Pages implements Parcelable {
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("pageNumber")
        private int mPageNumber;
        @SerializedName("searchToken")
        private String mSearchToken;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Pages(Parcel) must read in this same order (size, number, then token); reordering
            // either side mixes up the values.
            dest.writeInt(this.mPageSize);
            dest.writeInt(this.mPageNumber);
            dest.writeString(this.mSearchToken);
        }

        public Pages() {
        }

        protected Pages(Parcel in) {
            this.mPageSize = in.readInt();
            this.mPageNumber = in.readInt();
            this.mSearchToken = in.readString();
        }

        public int getPageSize() {
            return mPageSize;
        }

        public int getPageNumber() {
            return mPageNumber;
        }

        public String getSearchToken() {
            return mSearchToken;
        }

        public void setPageSize(int pageSize) {
            this.mPageSize = pageSize;
        }

        public void setPageNumber(int pageNumber) {
            this.mPageNumber = pageNumber;
        }

        public void setSearchToken(String searchToken) {
            this.mSearchToken = searchToken;
        }

        public static final Creator<Pages> CREATOR = new Creator<Pages>() {
            @Override
            public Pages createFromParcel(Parcel source) {
                return new Pages(source);
            }

            @Override
            public Pages[] newArray(int size) {
                return new Pages[size];
            }
        };
    }
}
