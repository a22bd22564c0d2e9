/*
 * Sets up the shared paged list dialog for choosing a city. It supplies the title, an
 * OptionPagedAdapter2 that reports row clicks to this wrapper, and a CityDataSource. This wrapper
 * needs no id before it is shown, unlike the district and agency wrappers, because the city list
 * has no parent filter.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.customerfeedback.adapter.OptionPagedAdapter2;
import com.mitarel.myhormuud.dashboard.customerfeedback.adapter.OptionViewHolder;
import com.mitarel.myhormuud.dashboard.customerfeedback.datasource.CityDataSource;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper;

import java.util.List;

public class CityDialogWrapper
        extends AbsPagedListDialogWrapper<OptionModel, PageArgs, OptionViewHolder, OptionPagedAdapter2, CityDataSource> {

    /**
     * Handed to each new CityDataSource to make its page requests.
     */
    MitarelServer mApi;

    public CityDialogWrapper(@NonNull final Context context, final int themeResId, final AbsPagedListDialogWrapper.OnItemSelected<OptionModel> onItemSelected, MitarelServer api) {
        super(context, themeResId, onItemSelected);
        mApi = api;
    }

    @Override
    protected int getTitle() {
        return R.string.frg_customer_feedback_select_city;
    }

    @Override
    protected OptionPagedAdapter2 createAdapter() {
        // Passing this as the listener makes the wrapper receive row clicks.
        return new OptionPagedAdapter2(getContext(), this);
    }

    @Override
    protected CityDataSource createDataSource(List<OptionModel> list, PageArgs pageArgs) {
        // A new data source is built from the list and page arguments the base class provides.
        return new CityDataSource(mApi, list, pageArgs);
    }
}
