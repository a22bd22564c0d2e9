/*
 * Draws one bundle component as a type label and a content line. The content line is built by
 * appending the title or the converted speed, then an optional space, then a unit label chosen
 * from the speed or the unit fields.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Component;
import com.mitarel.myhormuud.general.Utils;

import java.util.Objects;

public class BundleComponenetViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private final TextView tvServiceType;
    private final TextView tvServiceContent;

    public BundleComponenetViewHolder(ViewGroup view, BaseRecyclerAdapter.OnItemClick listener) {
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_bundle_component, view, false), listener);
        tvServiceType = itemView.findViewById(R.id.tvServiceType);
        tvServiceContent = itemView.findViewById(R.id.tvServiceContent);
    }

    public void render(Component component){
        // Cleared first, because everything below appends.
        tvServiceContent.setText("");
        // INVISIBLE rather than GONE keeps the row's space when there is no type.
        tvServiceType.setVisibility(TextUtils.isEmpty(component.getType())? View.INVISIBLE : View.VISIBLE);
        tvServiceType.setText(component.getType());

        // A zero speed means the title is shown; any other speed is passed through Utils.convert.
        if(component.getSpeed() == 0F) {
            tvServiceContent.append(component.getTitle());
        } else {
            tvServiceContent.append(Utils.convert(component.getSpeed()));
        }
        // Only the UNLIMITED unit suppresses the separating space.
        if (!Objects.equals(component.getUnit(), "UNLIMITED")) {
            tvServiceContent.append(" ");
        }
        // Label choice: a nonzero speed uses the speed unit; otherwise a unitInt of -1 with a
        // non-empty unit uses the unit label; any other case adds nothing. Example: speed 0,
        // unitInt -1, unit "MB" gives the title, a space and the label for "MB".
        if(component.getSpeed() != 0) {
            tvServiceContent.append(Utils.getMeasureLabel(component.getSpeedUnit()));
        } else if(component.getUnitInt() == -1 && !TextUtils.isEmpty(component.getUnit()))
            tvServiceContent.append(Utils.getMeasureLabel(component.getUnit()));
        else if (component.getUnitInt() == -1)
             tvServiceContent.append("");
    }

}
