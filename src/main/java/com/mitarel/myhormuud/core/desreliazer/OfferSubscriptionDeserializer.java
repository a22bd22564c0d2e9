/*
 * Builds an OfferSubscription from the JSON shape of a subscription response. A JSON array is read
 * as a failed subscription, and its elements are parsed as SubscriptionArg entries into
 * mRequiredServices. Any other element is read as a plain success.
 */
package com.mitarel.myhormuud.core.desreliazer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.garmerex.market.ui.home.model.SubscriptionArg;

import java.lang.reflect.Type;

public class OfferSubscriptionDeserializer implements JsonDeserializer<OfferSubscription> {
    @Override
    public OfferSubscription deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Log.d("deserialize","yes");
        // An array response lists the services required before subscribing
        if (json.isJsonArray()){
            OfferSubscription subscription = new OfferSubscription();
            subscription.mSuccess = false;
            // A new Gson is used here rather than the deserialization context, so SubscriptionArg
            // is parsed with default settings and none of the caller's registered adapters.
            subscription.mRequiredServices = new Gson().fromJson(json, SubscriptionArg[].class);
            return subscription;
        }
        // An object or any other non-array element counts as success, and its content is never
        // inspected.
        OfferSubscription subscription = new OfferSubscription();
        subscription.mSuccess = true;
        return subscription;
    }

}
