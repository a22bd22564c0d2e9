/*
 * Bundle row holder for a single component: it shows the first component's type and a title line
 * built from the title or the converted speed plus a unit label, and INTERNET-SPEED entries get
 * the unlimited text on a line before it.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Component;
import com.mitarel.myhormuud.general.Utils;

public class SingleBuyBundleServerItemViewHolder extends AbsBuyBundleServerItemViewHolder {

    private final TextView tvServiceTitle;
    /**
     * Assigned once in the constructor, though it is not final.
     */
    private TextView tvServiceType;

    public SingleBuyBundleServerItemViewHolder(ViewGroup view, BaseRecyclerAdapter.OnItemClick listener) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_buy_bundle, view, false), listener);
        tvServiceTitle = itemView.findViewById(R.id.tvServiceTitle);
        tvServiceType = itemView.findViewById(R.id.tvServiceType);

    }


    @Override
    public void render(BuyBundleServerItem item) {
         super.render(item);
         // Cleared first, because the title is built by appends.
         tvServiceTitle.setText("");
         // Requires at least one component; a null or empty array would throw here.
         Component component = item.mComponents[0];
         // GONE removes the space entirely, unlike the INVISIBLE used for components.
         tvServiceType.setVisibility(TextUtils.isEmpty(component.getType())? View.GONE : View.VISIBLE);

         // Any type containing INTERNET is hidden, and its text is left unchanged.
         if(component.getType() != null && component.getType().contains("INTERNET")) {
             tvServiceType.setVisibility(View.GONE);
         }
         else {
             tvServiceType.setText(component.getType());
         }

         Log.i("BuyBundlesLogs", "Rendering: " + component);

         // Only an exact INTERNET-SPEED type gets the unlimited text and the newline before the
         // title.
         if("INTERNET-SPEED".equals(component.getType())) {
             String unlimitedText = tvServiceTitle.getContext().getString(R.string.home_loader_internet_measure_unlimited);
             tvServiceTitle.append(unlimitedText);
             tvServiceTitle.append("\n");
         }

         if(component.getSpeed() == 0F) {
             tvServiceTitle.append(component.getTitle());
         } else {
             tvServiceTitle.append(Utils.convert(component.getSpeed()));
         }

         // The space is always added here, even for an UNLIMITED unit.
         tvServiceTitle.append(" ");
         // Same label rule as in the component holder: a speed unit for a nonzero speed, otherwise
         // the unit label only when unitInt is -1 and the unit is not empty.
         if(component.getSpeed() != 0) {
             tvServiceTitle.append(Utils.getMeasureLabel(component.getSpeedUnit()));
         } else if(component.getUnitInt() == -1 && !TextUtils.isEmpty(component.getUnit()))
             tvServiceTitle.append(Utils.getMeasureLabel(component.getUnit()));
         else if (component.getUnitInt() == -1)
             tvServiceTitle.append("");
    }
}
