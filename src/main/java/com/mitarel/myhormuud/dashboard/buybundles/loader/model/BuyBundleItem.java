/*
 * Groups bundle Components under one display entry that has an id, int image, title and color
 * values and a states value, and tracks which Component is selected. Components come in through
 * either addDataItem overload, and prepareData then sorts them in place from smallest to largest
 * by the number convertData gives. equals and hashCode cover every field, including the list and
 * the selection.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * BuyBundles item
 */
public class BuyBundleItem {

    @Expose
    private String mId;

    private int mImage;

    private int mTitle;

    public int mStates;

    private int mColor;

    /**
     * Keeps insertion order until prepareData sorts it; the getter hands out this same list.
     */
    private List<Component> mDataItemList;

    private Component mSelected;

    /**
     * Default constructor
     *
     * @param id     id field
     * @param image  image field
     * @param title  title field
     * @param color  color field
     * @param states states field
     */
    public BuyBundleItem(String id, int image, int title,
                         int color, int states) {
        mId = id;
        mDataItemList = new ArrayList<>();
        mImage = image;
        mTitle = title;
        mColor = color;
        mStates = states;
    }

    /**
     * getId
     */
    public String getId() {
        return mId;
    }

    /**
     * image field
     */
    public int getImage() {
        return mImage;
    }

    /**
     * title field
     */
    public int getTitle() {
        return mTitle;
    }

    /**
     * states field
     */
    public int getStates() {
        return mStates;
    }

    /**
     * selected component getter
     */
    public Component getSelected() {
        return mSelected;
    }

    /**
     * selected Component setter
     */
    public void setSelected(Component selected) {
        mSelected = selected;
    }

    /**
     * setColor
     */
    public void setColor(int color) {
        mColor = color;
    }

    /**
     * getColor
     */
    public int getColor() {
        return mColor;
    }

    /**
     * getDataItemList
     */
    public List<Component> getDataItemList() {
        return mDataItemList;
    }

    /**
     * addDataItem
     */
    public void addDataItem(Component component) {
        // Skips a component that is already present by Component.equals, which ignores the int
        // unit.
        if (!mDataItemList.contains(component)) {
            mDataItemList.add(component);
        }
    }

    public void prepareData() {
        // Sorts in ascending order of converted value; items with unknown units all map to 0 and
        // sort ahead of any positive value, keeping their insertion order among themselves because
        // Collections.sort is stable.
        Collections.sort(mDataItemList, (item1, item2) -> {
            long item1Data = convertData(item1);
            long item2Data = convertData(item2);

            if (item1Data > item2Data) {
                return 1;
            } else if (item1Data == item2Data) {
                return 0;
            } else {
                return -1;
            }
        });
    }

    /**
     * Puts quantities on a shared scale: an sms type in any case keeps its raw quantity, seconds,
     * megabytes and days stay as they are, minutes are multiplied by 60, hours by 3600 and
     * gigabytes by 1024, and the long cast drops any fraction. For example, 1.5 GIGABYTE gives
     * 1536 and 2 MINUTES give 120. Any other unit gives 0, and a null type, or a null unit on a
     * non-sms item, throws NullPointerException.
     */
    private long convertData(Component item) {

        if (item.getType().equalsIgnoreCase("sms")) {
            return (long) item.getQuantity();
        }

        switch (item.getUnit()) {
            case Component.UNIT_SECOND:
                return (long) item.getQuantity();
            case Component.UNIT_MEGABYTE:
                return (long) item.getQuantity();
            case Component.UNIT_MINUTE:
                return (long) (item.getQuantity() * 60.0);
            case Component.UNIT_HOUR:
                return (long) (item.getQuantity() * 60.0 * 60.0);
            case Component.UNIT_GIGABYTE:
                return (long) (item.getQuantity() * 1024);
            case Component.UNIT_DAY:
                return (long) item.getQuantity();
            default:
                return 0;
        }
    }

    /**
     * addDataItem
     */
    public void addDataItem(Collection<Component> collection) {
        // Unlike the single-item overload, this adds every element, duplicates included.
        mDataItemList.addAll(collection);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuyBundleItem)) {
            return false;
        }
        BuyBundleItem item = (BuyBundleItem) o;
        return mImage == item.mImage &&
                mColor == item.mColor &&
                mStates == item.mStates &&
                Objects.equals(mId, item.mId) &&
                Objects.equals(mTitle, item.mTitle) &&
                Objects.equals(mSelected, item.mSelected) &&
                Objects.equals(mDataItemList, item.mDataItemList);
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable list and selection, so an item changed after it is put in a
        // hash-based collection may no longer be found there.
        return Objects.hash(mId, mImage, mTitle, mColor, mStates, mSelected, mDataItemList);
    }
}
