/*
 * Shows the user's value-added services and lets them subscribe or unsubscribe, with all network
 * work run through loader ids handled by the base fragment. onActivityCreated starts the
 * subscriptions loader, and its result fills the adapter and stores the market id. Toggling a row
 * opens a confirmation dialog whose OK restarts the subscribe or unsubscribe loader with a Bundle
 * of ids. Success shows a snackbar and reloads the list. A subscribe reply with non-empty
 * mRequiredServices instead opens a second dialog that offers every listed service in one request.
 */
package com.mitarel.myhormuud.dashboard.myvas;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.myvas.adapter.ServiceAdapter;
import com.mitarel.myhormuud.dashboard.myvas.adapter.ServiceViewHolder;
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionDataLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionServiceWithErrorLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModelData;
import com.mitarel.myhormuud.general.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyVasFragment extends BaseDashboardFragment {

    private RecyclerView mServiceList;
    private ServiceAdapter mServiceListAdapter;
    /**
     * Holds only the most recently built confirmation dialog; onDestroy dismisses it if it is
     * still showing.
     */
    private AlertDialog mDialConfirmSubscr;
    private ProgressBar pbLoading;
    private AppCompatImageView imBackBtn;

    private String mBackupService;
    /**
     * Set from each subscriptions result. It stays null until then, so every unsubscribe dialog
     * uses the generic wording.
     */
    private String mMarketServiceId;
    private String mMyStatusServiceId;

    /**
     * Set by the injector in onCreate and passed to the adapter in onCreateFragmentView, so
     * injection must finish before the view is created.
     */
    @Inject
    protected Picasso mPicasso;

    /**
     * Every successful load first hides the progress bar and shows content, then dispatches on the
     * loader id.
     */
    @Override
    protected void onLoadSuccess(final Loader loader, final Object data) {
        pbLoading.setVisibility(View.GONE);

        showContent();
        switch (loader.getId()) {
            case R.id.loader_subscribtions:
                pbLoading.setVisibility(View.GONE);
                ServiceModelData serviceModelData = getData(data);
                mBackupService = serviceModelData.getBackupId();
                mMarketServiceId = serviceModelData.getMarketId();
                mMyStatusServiceId = serviceModelData.getMyStatusId();
                // The adapter is given the new models, then fully redrawn with
                // notifyDataSetChanged rather than per-row updates.
                mServiceListAdapter.add(serviceModelData.getServiceModels());
                mServiceListAdapter.notifyDataSetChanged();
                break;
            case R.id.loader_subscribe:
                // A null reply counts as plain success. A reply whose mRequiredServices is null or
                // empty counts as success too. Only a non-empty array opens the follow-up dialog,
                // and in that case the loader is neither reset nor the list reloaded.
                if (data == null) {
                    Snackbar.make(getView(), R.string.subscribed_successfully, Snackbar.LENGTH_LONG).show();
                    // Each success path follows the same order: snackbar, reload the subscriptions
                    // list, then reset the finished loader's id.
                    restartLoader(R.id.loader_subscribtions, null);
                    resetLoader(loader.getId());
                } else {
                    OfferSubscription subscription = getData(data);
                    if (subscription.mRequiredServices != null && subscription.mRequiredServices.length > 0) {
                        buildDialog(subscription);
                    } else {
                        Snackbar.make(getView(), R.string.subscribed_successfully, Snackbar.LENGTH_LONG).show();
                        restartLoader(R.id.loader_subscribtions, null);
                        resetLoader(loader.getId());
                    }
                }
                break;
            case R.id.loader_unsubscribe:
                Snackbar.make(getView(), R.string.unsubscribed_successfully, Snackbar.LENGTH_LONG).show();
                restartLoader(R.id.loader_subscribtions, null);
                resetLoader(loader.getId());
                break;
        }
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        pbLoading.setVisibility(View.GONE);
        super.onLoadError(loader, data);
        switch (loader.getId()) {
            case R.id.loader_subscribe:
            case R.id.loader_unsubscribe:
                pbLoading.setVisibility(View.GONE);
                restartLoader(R.id.loader_subscribtions, null);
                break;
        }
    }

    /**
     * The message is the reply's mMessage, a newline, then each service's offer text appended in
     * order. The offers list collects each mOffer in the same order and is captured by the OK
     * lambda. For example, services with offers "A" and "B" send SERVICE_IDS ["A","B"] in one
     * request. mServices is iterated without a null check.
     */
    private void buildDialog(OfferSubscription mOfferSubscription) {
        StringBuilder messageDesc = new StringBuilder();
        messageDesc.append(mOfferSubscription.mMessage);
        messageDesc.append("\n");
        List<String> offers = new ArrayList<>();
        for (OfferSubscription.Data service : mOfferSubscription.mServices) {
            offers.add(service.mOffer);
            messageDesc.append(getOfferMessage(service));
        }
        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(messageDesc.toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> runSubscrybe(offers.toArray(new String[0])))
                .setNegativeButton(R.string.cancel, null)
                .create();
        mDialConfirmSubscr.show();
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // Subscribe and unsubscribe share one loader class; the direction travels in the
        // IS_SUBSCRIBE argument set by the run methods. Any other id yields null.
        switch (id) {
            case R.id.loader_subscribtions:
                return new SubscriptionDataLoader(getContext(), args, mDb, mApi);
            case R.id.loader_subscribe:
            case R.id.loader_unsubscribe:
                return new SubscriptionServiceWithErrorLoader(getContext(), args, mDb, mApi);
        }
        return null;
    }

    @Override
    protected void onLoaderReseted(Loader loader) {
        showContent();
    }

    @Override
    protected void onLoaderDataLoading(int finalId, Loader loader) {
        pbLoading.setVisibility(View.VISIBLE);
        switch (loader.getId()) {
            case R.id.loader_subscribtions:
            case R.id.loader_unsubscribe:
                pbLoading.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after super.onCreate and before any view is built, so mPicasso and the mDb and mApi
        // used by createLoader are set in time.
        super.onCreate(savedInstanceState);
        MitarelApp.getInjector().inject(this);
    }

    @Override
    protected View onCreateFragmentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my_vas, container, false);

        mServiceList = view.findViewById(R.id.frg_my_vas_list);
        pbLoading = view.findViewById(R.id.pbLoadingDataVas);
        imBackBtn = view.findViewById(R.id.imBackBtnMyVas);
        imBackBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        mServiceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mServiceListAdapter = new ServiceAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder) {
                ServiceModel model = mServiceListAdapter.getItem(viewHolder.getAdapterPosition());
                // Only multi-offer rows react to a click: appendExpanded records the row's id and
                // notifyItemChanged rebinds just that row.
                if (model.isMultiOffer()) {
                    mServiceListAdapter.appendExpanded(model.getId());
                    mServiceListAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        }, new ServiceViewHolder.OnServiceSubscription() {
            @Override
            public void onSubscriptionChanged(final boolean isSubscibe, final BaseRecyclerAdapter.BaseViewHolder holder) {
                ServiceModel mService = (ServiceModel) mServiceListAdapter.getItem(holder.getAdapterPosition());
                if (!mService.getIsSubscribed()) {
                    mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.subscription)
                            .setMessage(getOfferMessage(mService))
                            .setPositiveButton(R.string.ok, (dialog, which) -> runSubscrybe(mService))
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> mServiceListAdapter.notifyItemChanged(holder.getAdapterPosition())))
                            .create();
                    // Cancelling by back press or an outside touch does not fire the negative
                    // button, so the same rebind is attached here too.
                    mDialConfirmSubscr.setOnCancelListener(dialog -> mServiceListAdapter.notifyItemChanged(holder.getAdapterPosition()));
                    mDialConfirmSubscr.show();
                } else {
                    String message;
                    // The market wording is used only when a market id is known and equals this
                    // service's id. For example, market id "7" and service id "7" pick
                    // un_subscription_my_market_text; any other id, or an empty market id, picks
                    // un_subscription_text.
                    if (TextUtils.isEmpty(mMarketServiceId) || !mService.getId().equals(mMarketServiceId)) {
                        message = getString(R.string.un_subscription_text, mService.getTitle());
                    } else {
                        message = getString(R.string.un_subscription_my_market_text, mService.getTitle());
                    }
                    mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.unsubscribe)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, (dialog, which) -> runUnSubscrybe(mService))
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> mServiceListAdapter.notifyItemChanged(holder.getAdapterPosition())))
                            .create();
                    mDialConfirmSubscr.setOnCancelListener(dialog -> mServiceListAdapter.notifyItemChanged(holder.getAdapterPosition()));
                    mDialConfirmSubscr.show();
                }
            }

            @Override
            public void onSubscriptionChanged(final boolean isSubscibe, final BaseRecyclerAdapter.BaseViewHolder holder, ServiceAdapter adapter) {
                ServiceModel mService = adapter.getItem(holder.getAdapterPosition());

                if (!mService.getIsSubscribed()) {
                    mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.subscription)
                            .setMessage(getOfferMessage(mService))
                            .setPositiveButton(R.string.ok, (dialog, which) -> runSubscrybe(mService))
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> adapter.notifyItemChanged(holder.getAdapterPosition())))
                            .create();
                    mDialConfirmSubscr.setOnCancelListener(dialog -> adapter.notifyItemChanged(holder.getAdapterPosition()));
                    mDialConfirmSubscr.show();
                } else {
                    String message;
                    if (TextUtils.isEmpty(mMarketServiceId) || !mService.getId().equals(mMarketServiceId)) {
                        message = getString(R.string.un_subscription_text, mService.getTitle());
                    } else {
                        message = getString(R.string.un_subscription_my_market_text, mService.getTitle());
                    }
                    mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.unsubscribe)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, (dialog, which) -> runUnSubscrybe(mService))
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> adapter.notifyItemChanged(holder.getAdapterPosition())))
                            .create();
                    mDialConfirmSubscr.setOnCancelListener(dialog -> adapter.notifyItemChanged(holder.getAdapterPosition()));
                    mDialConfirmSubscr.show();
                }
            }
        }, mPicasso);
        mServiceList.setAdapter(mServiceListAdapter);
        return view;
    }

    /**
     * Formats the confirmation text from title, price and period. The period is itself formatted
     * from the hours rounded by Utils.ceilHours and a unit from Utils.getMeasureHour and
     * decodeMeasure. Minutes above zero select the resource with a fourth argument; zero or less
     * selects the one without.
     */
    private String getOfferMessage(ServiceModel serviceModel) {
        if (serviceModel.getMinutes() > 0) {
            return getString(R.string.frg_home_dialog_my_market_message,
                    serviceModel.getTitle(),
                    String.valueOf(serviceModel.getPrice()),
                    getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(serviceModel.getHours())),
                            Utils.decodeMeasure(Utils.getMeasureHour(serviceModel.getHours()))),
                    String.valueOf(serviceModel.getMinutes())
            );
        } else {
            return getString(R.string.frg_home_dialog_my_market_message_without_mins,
                    serviceModel.getTitle(),
                    String.valueOf(serviceModel.getPrice()),
                    getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(serviceModel.getHours())),
                            Utils.decodeMeasure(Utils.getMeasureHour(serviceModel.getHours())))
            );
        }
    }

    /**
     * Same layout as the ServiceModel version, reading title, price, hours and minutes from one
     * offer entry of a subscribe reply; mPrice is dereferenced without a check.
     */
    private String getOfferMessage(OfferSubscription.Data data) {
        if (data.mPrice.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message,
                    data.mTitle,
                    String.valueOf(data.mPrice.price),
                    getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(data.mPrice.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours))),
                    String.valueOf(data.mPrice.minutes)
            );
        } else {
            return getString(R.string.frg_home_dialog_my_market_message_without_mins,
                    data.mTitle,
                    String.valueOf(data.mPrice.price),
                    getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(data.mPrice.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours)))
            );
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The shared toolbar is hidden, and the layout's own back arrow is used instead.
        // setFlagLightStatus is called only on API 23 (M) and above, then the first subscriptions
        // load starts with no arguments.
        super.onActivityCreated(savedInstanceState);
        mToolbar.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagLightStatus();
        }
        startLoader(R.id.loader_subscribtions, null);
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_my_vas_title;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Only the last dialog built is tracked, so only that one is dismissed here.
        if (mDialConfirmSubscr != null && mDialConfirmSubscr.isShowing()) {
            mDialConfirmSubscr.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The run methods all set IS_SUBSCRIBE. Single-service requests send SERVICE_ID, while the
     * multi-offer request sends SERVICE_IDS.
     */
    private void runUnSubscrybe(ServiceModel service) {
        Bundle args = new Bundle();
        args.putString("SERVICE_ID", service.getId());
        args.putBoolean("IS_SUBSCRIBE", false);
        restartLoader(R.id.loader_unsubscribe, args);
    }

    private void runSubscrybe(ServiceModel service) {
        Bundle args = new Bundle();
        args.putString("SERVICE_ID", service.getId());
        args.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(R.id.loader_subscribe, args);
    }

    /**
     * Used by buildDialog to send every offer id in one subscribe request.
     */
    private void runSubscrybe(String[] offers) {
        Bundle args = new Bundle();
        args.putStringArray("SERVICE_IDS", offers);
        args.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(R.id.loader_subscribe, args);
    }

    /**
     * Parcelable command whose createFragment returns a new MyVasFragment. It passes the "MY_VAS"
     * key to BaseOpenCommand and adds no fields of its own, so the Parcel constructor and
     * writeToParcel only delegate to the superclass.
     */
    public static class OpenMyVasScreen extends BaseOpenCommand {

        /**
         * Android needs this static CREATOR to rebuild the command from a Parcel; it routes to the
         * protected Parcel constructor.
         */
        public static final Parcelable.Creator<OpenMyVasScreen> CREATOR =
                new Parcelable.Creator<OpenMyVasScreen>() {
                    @Override
                    public OpenMyVasScreen createFromParcel(Parcel source) {
                        return new OpenMyVasScreen(source);
                    }

                    @Override
                    public OpenMyVasScreen[] newArray(int size) {
                        return new OpenMyVasScreen[size];
                    }
                };

        public OpenMyVasScreen() {
            super("MY_VAS");
        }

        protected OpenMyVasScreen(Parcel in) {
            super(in);
        }

        @Override
        public Fragment createFragment() {
            return new MyVasFragment();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
}
