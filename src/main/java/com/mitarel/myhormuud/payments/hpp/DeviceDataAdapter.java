/*
 * ArrayAdapter of plain strings, each shown as the title of an item_device row; a recycled row is
 * rebound instead of inflated again.
 */
package com.mitarel.myhormuud.payments.hpp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.databinding.ItemDeviceBinding;

/**
 * The mapped numbers/devices that the payment flow lets the user pick from, one item_device row
 * per number.
 */
public class DeviceDataAdapter extends ArrayAdapter<String> {

    public DeviceDataAdapter(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemDeviceBinding binding = convertView == null
                ? ItemDeviceBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemDeviceBinding.bind(convertView);
        // getItem returns the string itself, so the row shows each entry exactly as it was added
        // to the adapter.
        binding.itemDeviceTitle.setText(getItem(position));
        return binding.getRoot();
    }
}
