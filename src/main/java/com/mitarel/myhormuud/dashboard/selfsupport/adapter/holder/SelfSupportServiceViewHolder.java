/*
 * Row holder for a self-support service item. It inflates item_self_support into the parent
 * without attaching it, then finds the icon and title views through the base class's mView; render
 * copies an IconModel's icon resource and title into them.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.adapter.model.IconModel;

public class SelfSupportServiceViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private ImageView ivServiceIcon;
    private TextView tvTitle;

    public SelfSupportServiceViewHolder(ViewGroup parent, BaseRecyclerAdapter.OnItemClick listener) {
        // Inflation sits inside the super call because Java requires super to come first, and the
        // base class needs the root view.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_support, parent, false), listener);

        ivServiceIcon = mView.findViewById(R.id.ivServiceIcon);
        tvTitle = mView.findViewById(R.id.tvTitle);
    }

    public void render(IconModel data) {
        ivServiceIcon.setImageResource(data.getIcon());
        tvTitle.setText(data.getTitle());
    }
}
