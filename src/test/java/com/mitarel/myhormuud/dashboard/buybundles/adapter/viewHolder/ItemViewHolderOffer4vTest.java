/*
 * Binds Offer4vResultModel values, parsed from JSON, to an ItemViewHolderOffer4v built on the
 * inflated item_buy_offer4u layout, then reads its name, price and validity text views. The second
 * test binds two offers to one holder, as happens to a recycled card. It expects the validity text
 * to be cleared when the second offer has no validity fields.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemViewHolderOffer4vTest {

    private static final String ANFAC_1_GB = "{\"id\":7,\"name\":\"Anfac 1 GB\",\"price\":\"1.0\",\"priceUnit\":\"USD\",\"validity\":\"7\",\"validityUnit\":\"days\"}";

    /** An offer card of the bundles list, in the app's theme. */
    private static ItemViewHolderOffer4v card(Context context) {
        // The theme is set before inflation so that the layout's theme attributes resolve.
        context.setTheme(R.style.AppTheme);
        // The view is inflated with a parent for its layout params but with attachToRoot false, so
        // the holder gets a detached item view.
        return new ItemViewHolderOffer4v(LayoutInflater.from(context).inflate(R.layout.item_buy_offer4u, new FrameLayout(context), false));
    }

    @Test
    public void showsNamePriceWithItsUnitAndValidity() {
        Context context = RuntimeEnvironment.getApplication();
        ItemViewHolderOffer4v holder = card(context);
        View row = holder.itemView;

        holder.bindData(new Gson().fromJson(ANFAC_1_GB, Offer4vResultModel.class));
        assertEquals("Anfac 1 GB", ((TextView) row.findViewById(R.id.item_offer_test_name)).getText().toString());
        // Price and unit are formatted through offer4u_bound_price, and validity and its unit
        // through offer4u_bound_validity_period.
        assertEquals(context.getString(R.string.offer4u_bound_price, "1.0", "USD"), ((TextView) row.findViewById(R.id.item_offer_test_price)).getText().toString());
        assertEquals(context.getString(R.string.offer4u_bound_validity_period, "7", "days"), ((TextView) row.findViewById(R.id.item_offer_test_validity)).getText().toString());
    }

    @Test
    public void aRecycledCardDropsTheValidityOfItsLastOffer() {
        Context context = RuntimeEnvironment.getApplication();
        ItemViewHolderOffer4v holder = card(context);
        View row = holder.itemView;

        holder.bindData(new Gson().fromJson(ANFAC_1_GB, Offer4vResultModel.class));
        // This offer's JSON has no validity or validityUnit, so anything shown afterwards could
        // only be left over from the first offer.
        holder.bindData(new Gson().fromJson("{\"id\":8,\"name\":\"Anfac 2 GB\",\"price\":\"2.0\",\"priceUnit\":\"USD\"}", Offer4vResultModel.class));
        assertEquals("", ((TextView) row.findViewById(R.id.item_offer_test_validity)).getText().toString());
    }
}
