/*
 * ArrayAdapter that draws PinPuckModel items in the item_pin_puck_dialog layout, showing each
 * item's title and code. getView inflates a row only when no recycled view is passed in. It stores
 * a ViewHolder in the row's tag and reads it back on reuse, so a recycled row's tag must always be
 * a ViewHolder.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckModel;

public class PinPuckArrayAdapter extends ArrayAdapter<PinPuckModel> {

    public PinPuckArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {

            // Inflating with a null root means the row's root layout parameters are not resolved
            // against the parent.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pin_puck_dialog, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        PinPuckModel data = getItem(position);
        viewHolder.mTitle.setText(data.getTitle());
        viewHolder.mCode.setText(data.getCode());

        return convertView;
    }

    class ViewHolder {

        TextView mTitle;
        TextView mCode;

        ViewHolder(View view) {

            mTitle = view.findViewById(R.id.item_pin_puck_title);
            mCode = view.findViewById(R.id.item_pin_puck_code);
        }
    }
}
