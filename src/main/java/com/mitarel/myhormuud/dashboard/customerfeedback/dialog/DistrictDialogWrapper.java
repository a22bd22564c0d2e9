/*
 * Sets up the shared paged list dialog for choosing a district. It supplies the title, an
 * OptionPagedAdapter2 that reports row clicks to this wrapper, and a DistrictDataSource limited to
 * one city. setCityId must be called with a numeric string before the base class asks for a data
 * source, because createDataSource parses it.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.customerfeedback.adapter.OptionPagedAdapter2;
import com.mitarel.myhormuud.dashboard.customerfeedback.adapter.OptionViewHolder;
import com.mitarel.myhormuud.dashboard.customerfeedback.datasource.DistrictDataSource;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper;

import java.util.List;

public class DistrictDialogWrapper
        extends AbsPagedListDialogWrapper<OptionModel, PageArgs, OptionViewHolder, OptionPagedAdapter2, DistrictDataSource> {

    /**
     * Kept as a string and parsed only when a data source is created, so a change affects only
     * data sources created afterward.
     */
    private String mCityId;

    MitarelServer mApi;

    public DistrictDialogWrapper(@NonNull final Context context, final int themeResId, final AbsPagedListDialogWrapper.OnItemSelected<OptionModel> onItemSelected, MitarelServer api) {
        super(context, themeResId, onItemSelected);
        mApi = api;
    }

    @Override
    protected int getTitle() {
        return R.string.frg_customer_feedback_select_district;
    }

    @Override
    protected OptionPagedAdapter2 createAdapter() {
        // Passing this as the listener makes the wrapper receive row clicks.
        return new OptionPagedAdapter2(getContext(), this);
    }

    @Override
    protected DistrictDataSource createDataSource(List<OptionModel> list, PageArgs pageArgs) {
        // A city id of "3" becomes 3 here. A null, empty or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        return new DistrictDataSource(mApi, list, pageArgs, Integer.parseInt(mCityId));
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }
}
