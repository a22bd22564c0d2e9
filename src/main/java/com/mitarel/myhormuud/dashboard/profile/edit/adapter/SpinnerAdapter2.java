/*
 * Same shape as SpinnerAdapter but with the item_spinner2 and item_spinner_dropdown2 layouts; each
 * method binds to convertView when one is given and inflates a fresh binding otherwise.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.databinding.ItemSpinner2Binding;
import com.mitarel.myhormuud.databinding.ItemSpinnerDropdown2Binding;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;

/**
 * Spinner of SpinnerModel entries: the closed spinner shows item_spinner2, the open list
 * item_spinner_dropdown2, both with the entry's title.
 */
public class SpinnerAdapter2 extends ArrayAdapter<SpinnerModel> {

    /**
     * Resource id 0 is never inflated by ArrayAdapter here, since both view methods are overridden
     * and build their rows from the bindings.
     */
    public SpinnerAdapter2(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSpinner2Binding binding = convertView == null
                ? ItemSpinner2Binding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemSpinner2Binding.bind(convertView);
        binding.itemSpinnerTitle.setText(getItem(position).getTitle());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView here was produced by getDropDownView, not getView, so it holds an
        // item_spinner_dropdown2 row and bind() matches it.
        ItemSpinnerDropdown2Binding binding = convertView == null
                ? ItemSpinnerDropdown2Binding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemSpinnerDropdown2Binding.bind(convertView);
        binding.itemSpinnerTitle.setText(getItem(position).getTitle());
        return binding.getRoot();
    }
}
