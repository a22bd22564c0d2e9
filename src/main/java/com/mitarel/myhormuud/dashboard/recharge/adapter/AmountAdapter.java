/*
 * Shows bundle Components as list rows, each built in one TextView as the quantity, a space, the
 * unit text from Utils.getMeasure and, when present, a space and the category. Quantities print
 * without a trailing ".0" when they are whole.
 */
package com.mitarel.myhormuud.dashboard.recharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Component;
import com.mitarel.myhormuud.general.Utils;

public class AmountAdapter extends BaseRecyclerAdapter<Component, ComponentViewHolder> {

    public AmountAdapter(Context context, OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params declared on the XML root of
        // item_component.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_component, null);
        return new ComponentViewHolder(view, getListener());
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        Component component = getItem(position);
        // setText comes before the appends so a recycled holder loses the previous row's text
        // instead of growing it.
        holder.mServiceAmount.setText(convert(component.getQuantity()));
        holder.mServiceAmount.append(" ");
        holder.mServiceAmount.append(Utils.getMeasure(component.getUnit(), component.getType()));
        // The category and its leading space are added only when the category is neither null nor
        // empty.
        if (!TextUtils.isEmpty(component.getCategory())) {
            holder.mServiceAmount.append(" ");
            holder.mServiceAmount.append(component.getCategory());
        }

    }

    /**
     * Whole values lose the fraction, so 3.0f becomes "3", while 2.5f stays "2.5"; zero returns
     * "0" directly.
     */
    private String convert(float component) {
        if (component == 0) {
            return "0";
        } else if (component % 1 == 0) {
            return String.valueOf((int) component);
        }
        return String.valueOf(component);
    }
}
