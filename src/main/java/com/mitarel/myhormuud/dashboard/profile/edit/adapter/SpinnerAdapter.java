/*
 * ArrayAdapter of SpinnerModel that builds both of its row kinds with view binding, and reuses a
 * recycled view by binding to it instead of inflating again.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.databinding.ItemSpinnerBinding;
import com.mitarel.myhormuud.databinding.ItemSpinnerDropdownBinding;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;

/**
 * Spinner of SpinnerModel entries: the closed spinner shows item_spinner, the open list
 * item_spinner_dropdown, both with the entry's title.
 */
public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {

    /**
     * Passes 0 as the layout resource because getView and getDropDownView both inflate their own
     * bindings, so ArrayAdapter never inflates that resource for this class.
     */
    public SpinnerAdapter(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A convertView handed back here was built by this same method, so bind() finds the
        // item_spinner views in it; inflating with attachToRoot false leaves adding the row to the
        // spinner itself.
        ItemSpinnerBinding binding = convertView == null
                ? ItemSpinnerBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemSpinnerBinding.bind(convertView);
        binding.itemSpinnerTitle.setText(getItem(position).getTitle());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSpinnerDropdownBinding binding = convertView == null
                ? ItemSpinnerDropdownBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemSpinnerDropdownBinding.bind(convertView);
        binding.itemSpinnerTitle.setText(getItem(position).getTitle());
        return binding.getRoot();
    }
}
