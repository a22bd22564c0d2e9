/*
 * Shows a self-support menu as a vertical list of four shortcut icons and acts on taps: three
 * shortcuts open other screens through the parent dashboard fragment, and the backup shortcut
 * starts a chain of loaders. That chain first checks the backup subscription, offers a
 * subscription dialog when there is none, then runs the subscribe loader, which may answer with
 * required services that need a second confirmation and another run of the same loader before the
 * backup screen opens. Loader ids select the loader in createLoader, the progress dialog in
 * onLoaderDataLoading and the result handling in onLoadSuccess and onLoadError. The progress
 * dialogs live in fields so that those later callbacks can dismiss them.
 */
package com.mitarel.myhormuud.dashboard.selfsupport;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.adapter.model.IconModel;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.backup.BackUpFragment;
import com.mitarel.myhormuud.dashboard.customerfeedback.CustomerFeedBackFragment;
import com.mitarel.myhormuud.dashboard.home.ISubscriber;
import com.mitarel.myhormuud.dashboard.home.loader.CheckBackupSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.model.SubscriptionModel;
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionServiceWithErrorLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.selfsupport.adapter.SelfSupportServiceAdapter;
import com.mitarel.myhormuud.dashboard.tickets.TicketListFragment;
import com.mitarel.myhormuud.general.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelfSupportFragment extends BaseDashboardFragment implements View.OnClickListener {

    /**
     * These ids tag each IconModel and are matched in the item click switch; the on-screen order
     * comes from the add calls in onViewCreated, not from these values.
     */
    private static final String QUICK_SHORTCUT_PIN_PUCK = "3";
    private static final String QUICK_SHORTCUT_TICKETS = "4";
    private static final String QUICK_SHORTCUT_BACKUP = "5";
    private static final String QUICK_SHORTCUT_FEEDBACK = "6";

    private RecyclerView rvList;
    private AppCompatImageView mBackBtn;
    /**
     * Each dialog field is overwritten with a new dialog every time its step runs; the two
     * progress dialogs are kept so the load callbacks can dismiss them.
     */
    private AlertDialog mSubscribtionCheck;
    private AlertDialog mDialSubscription;
    private AlertDialog mDialConfirmSubscr;
    private AlertDialog mSubscrInProg;
    private SelfSupportServiceAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar from the base class is hidden because this layout has its own back button.
        mToolbar.setVisibility(View.GONE);
        setFlag();
    }

    private void setFlag(){
        Window window = requireActivity().getWindow();
        // Setting only the light status bar flag replaces any other system UI flags on the decor
        // view, giving dark status icons that stay readable on the white status bar set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        // Only the two backup loaders are handled here; results from any other id are ignored.
        switch (loader.getId()){
            case R.id.frg_home_check_backup_subscription:
                // Closes the progress dialog that showCheckSubscription opened while the check was
                // running.
                if(mSubscribtionCheck != null){
                    mSubscribtionCheck.dismiss();
                }
                // The model is dereferenced right away, so this case expects the check loader to
                // deliver a non-null SubscriptionModel.
                SubscriptionModel service = getData(data);
                if(!service.isSubscribed){
                    mDialSubscription = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.frg_home_backup)
                            .setMessage(getOfferMessage(service))
                            .setPositiveButton(R.string.frg_home_dialog_my_market_subscribe, (dialog, which) -> {
                                // The first subscribe request sends a single id under SERVICE_ID;
                                // later requests from runSubscribeBackUp send an array under
                                // SERVICE_IDS instead.
                                Bundle args = new Bundle();
                                args.putString("SERVICE_ID", service.offerName);
                                args.putBoolean("IS_SUBSCRIBE", true);
                                // The check loader is reset before the subscribe loader starts,
                                // and Cancel resets it as well, so the check loader is released
                                // whichever button is chosen.
                                resetLoader(loader.getId());
                                restartLoader(R.id.loader_subscribe_backup, args);

                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                                resetLoader(R.id.frg_home_check_backup_subscription);

                            }).create();
                    mDialSubscription.show();
                }else{
                    // An existing subscription skips every dialog and opens the backup screen at
                    // once.
                    runBackup();
                }
                break;
            case R.id.loader_subscribe_backup:
                if(mSubscrInProg != null){
                    mSubscrInProg.dismiss();
                }

                // A null result is handled the same way as a subscription that needs nothing more:
                // the backup screen opens.
                if(data == null){
                    runBackup();
                }else{
                    OfferSubscription offerSubscribe = getData(data);
                    // For example, with two required services the dialog lists every entry of
                    // mServices, not of mRequiredServices, and OK sends the mOffer of each listed
                    // entry.
                    if (offerSubscribe.mRequiredServices != null && offerSubscribe.mRequiredServices.length > 0) {

                        buildDialog(offerSubscribe, new ISubscriber() {
                            @Override
                            public void runSubscribe(String[] services) {
                                // This restarts the same loader id, so its answer comes back into
                                // this same case; the cycle repeats until an answer is null or
                                // lists no required services.
                                runSubscribeBackUp(services);
                            }

                            @Override
                            public void resetLoader() {
                            }
                        });
                    } else {
                        runBackup();
                    }
                }
                // The subscribe loader is reset even while the confirmation dialog is still open;
                // the dialog's callbacks keep their own list of service ids, so they do not depend
                // on this loader.
                resetLoader(loader.getId());
                break;
        }
    }

    /**
     * The ids go under SERVICE_IDS as an array, together with IS_SUBSCRIBE set to true.
     */
    private void runSubscribeBackUp(String[] services){
        Bundle args = new Bundle();
        args.putStringArray("SERVICE_IDS", services);
        args.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(R.id.loader_subscribe_backup, args);
    }



    /**
     * Builds the message from mMessage and a newline, then appends one price text per service with
     * no separator. Two services A and B give message, newline, priceA, priceB. The ids are
     * collected in the same order as the texts.
     */
    private void buildDialog(final OfferSubscription offerSubscribe, final ISubscriber subscriber) {
        StringBuilder msg = new StringBuilder();
        msg.append(offerSubscribe.mMessage);
        msg.append("\n");

        final List<String> services = new ArrayList<>();
        for (OfferSubscription.Data data : offerSubscribe.mServices) {
            services.add(data.mOffer);
            msg.append(getOfferMessage(data));
        }

        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(msg.toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> subscriber.runSubscribe(services.toArray(new String[0])))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> subscriber.resetLoader()).create();
        mDialConfirmSubscr.show();
    }

    /**
     * The minutes template is used only when minutes is above zero. For minutes 0 the template
     * without minutes receives three arguments: the offer name, the price, and a period label
     * built from ceilHours and the hour measure of hours.
     */
    private String getOfferMessage(SubscriptionModel model) {
        if (model.priceModel.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message
                    , model.offerName
                    , String.valueOf(model.priceModel.price)
                    , getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(model.priceModel.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(model.priceModel.hours)))
                    , String.valueOf(model.priceModel.minutes));
        }

        return getString(R.string.frg_home_dialog_my_market_message_without_mins
                , model.offerName
                , String.valueOf(model.priceModel.price)
                , getString(R.string.text_peer_label,
                        String.valueOf(Utils.ceilHours(model.priceModel.hours)),
                        Utils.decodeMeasure(Utils.getMeasureHour(model.priceModel.hours))));
    }

    /**
     * Same shape as the overload above, but it uses the service-price templates and takes the
     * title from the PriceModel.
     */
    private String getOfferMessage(PriceModel model) {
        if (model.minutes > 0) {
            return getString(R.string.frg_home_dialog_service_price
                    , model.title
                    , String.valueOf(model.price)
                    , getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(model.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(model.hours)))
                    , String.valueOf(model.minutes));
        }

        return getString(R.string.frg_home_dialog_service_price_without_mins
                , model.title
                , String.valueOf(model.price)
                , getString(R.string.text_peer_label,
                        String.valueOf(Utils.ceilHours(model.hours)),
                        Utils.decodeMeasure(Utils.getMeasureHour(model.hours))));
    }

    /**
     * Uses the same templates as the SubscriptionModel overload, but takes the title from the
     * entry and every number from its mPrice.
     */
    private String getOfferMessage(OfferSubscription.Data model) {
        if (model.mPrice.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message
                    , model.mTitle
                    , String.valueOf(model.mPrice.price)
                    , getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(model.mPrice.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(model.mPrice.hours)))
                    , String.valueOf(model.mPrice.minutes));
        } else {
            return getString(R.string.frg_home_dialog_my_market_message_without_mins
                    , model.mTitle
                    , String.valueOf(model.mPrice.price)
                    , getString(R.string.text_peer_label,
                            String.valueOf(Utils.ceilHours(model.mPrice.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(model.mPrice.hours))));
        }
    }


    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // Both loaders share the fragment's mDb and mApi. The check loader may receive null args,
        // because the backup tap restarts it with null. Any other id returns null.
        switch (id) {
            case R.id.frg_home_check_backup_subscription:
                return new CheckBackupSubscriptionLoader(getContext(), args, mDb, mApi);
            case R.id.loader_subscribe_backup:
                return new SubscriptionServiceWithErrorLoader(getContext(), args, mDb, mApi);
            default:
                return null;
        }
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        switch (id) {
            // The id here matches the ids used in onLoadSuccess, so every progress dialog shown
            // here is dismissed there or in onLoadError.
            case R.id.frg_home_check_backup_subscription:
                showCheckSubscription();
                break;
            case R.id.loader_subscribe_backup:
                mSubscrInProg = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.subscription)
                        .setMessage(R.string.please_wait___)
                        .create();
                // The dialog cannot be cancelled by back or by an outside tap, so it stays up
                // until a load callback dismisses it.
                mSubscrInProg.setCancelable(false);
                mSubscrInProg.setCanceledOnTouchOutside(false);
                mSubscrInProg.show();
                break;
        }
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        // The superclass handles the error first; this override only closes this screen's progress
        // dialogs.
        super.onLoadError(loader, data);
        int id = loader.getId();
        // On error the progress dialog of the failed request is closed here. Other handling is
        // left to the superclass.
        if(id == R.id.loader_subscribe_backup || id == R.id.loader_subscribtions){
            if(mSubscrInProg != null){
                mSubscrInProg.dismiss();
            }
        }
        // The check dialog is dismissed only on a check failure; the subscribe dialogs are left as
        // they are.
        if(id == R.id.frg_home_check_backup_subscription && mSubscribtionCheck != null){
            mSubscribtionCheck.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // This screen has no menu items of its own, so it reports every item as unhandled.
        return false;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_home_self_support;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false, the inflated root is returned without being attached to
        // the container.
        return inflater.inflate(R.layout.frg_self_support, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(R.id.rvList);
        mBackBtn = view.findViewById(R.id.imBackBtnSelfSupport);
        mBackBtn.setOnClickListener(this);
        // Taps are dispatched by the tapped item's string id; long clicks are not consumed.
        mAdapter = new SelfSupportServiceAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
                return false;
            }

            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder) {
                IconModel model = mAdapter.getItem(viewHolder.getAdapterPosition());
                switch (model.getId()) {
                    case QUICK_SHORTCUT_PIN_PUCK:
                        runPinPuckScreen();
                        break;
                    case QUICK_SHORTCUT_TICKETS:
                        // If there is no parent dashboard fragment, the tap does nothing.
                        DashboardFragment parrentToolbarFragment = (DashboardFragment) getParrentToolbarFragment();
                        if (parrentToolbarFragment != null) {
                            parrentToolbarFragment.addFragment(new TicketListFragment.StartTicketsScreen());
                        }
                        break;
                    case QUICK_SHORTCUT_BACKUP:
                        // Starting the check loader leads to the progress dialog in
                        // onLoaderDataLoading and then to the subscription dialogs in
                        // onLoadSuccess.
                        restartLoader(R.id.frg_home_check_backup_subscription, null);
                        break;
                    case QUICK_SHORTCUT_FEEDBACK:
                        runFeedBack();
                        break;
                }
            }
        });

        // The list shows PIN/PUK, feedback, tickets and backup, in that order.
        mAdapter.add(new IconModel(QUICK_SHORTCUT_PIN_PUCK, R.drawable.ic_pin_puk_code,
                getString(R.string.frg_home_pin_puck_code_home_title)));
        mAdapter.add(new IconModel(QUICK_SHORTCUT_FEEDBACK, R.drawable.ic_customer_feedback,
                getString(R.string.frg_customer_feedback_title)));
        mAdapter.add(new IconModel(QUICK_SHORTCUT_TICKETS, R.drawable.ic_tickets,
                getString(R.string.frg_home_tickets)));
        mAdapter.add(new IconModel(QUICK_SHORTCUT_BACKUP, R.drawable.ic_backup,
                getString(R.string.frg_home_backup)));

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
    }

    /**
     * runPinPuckScreen, runFeedBack and runBackup share one pattern: they ask the parent dashboard
     * fragment to add a screen through its open command, and they do nothing when there is no
     * parent.
     */
    private void runPinPuckScreen() {
        DashboardFragment parrentToolbarFragment = (DashboardFragment) getParrentToolbarFragment();
        if (parrentToolbarFragment != null) {
            parrentToolbarFragment.addFragment(new PinPuckCodeFragment.PinPuckCodeOpenCommand());
        }
    }

    private void runFeedBack() {
        DashboardFragment parrentToolbarFragment = (DashboardFragment) getParrentToolbarFragment();
        if (parrentToolbarFragment != null) {
            parrentToolbarFragment.addFragment(new CustomerFeedBackFragment.OpenFeedbackScreenCommand());
        }
    }

    private void showOfflineMessage() {
        Snackbar.make(getView(), R.string.frg_home_offline, Snackbar.LENGTH_LONG).show();
    }

    private void showCheckSubscription() {
        // A new dialog replaces the field on every check, so onLoadSuccess and onLoadError dismiss
        // the dialog from the latest check.
        mSubscribtionCheck = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.checking_for_subscription)
                .setMessage(R.string.please_wait___)
                .create();
        mSubscribtionCheck.setCancelable(false);
        mSubscribtionCheck.setCanceledOnTouchOutside(false);
        mSubscribtionCheck.show();
    }

    private void runBackup() {
        DashboardFragment parrentToolbarFragment = (DashboardFragment) getParrentToolbarFragment();
        if (parrentToolbarFragment != null) {
            parrentToolbarFragment.addFragment(new BackUpFragment.BackupRunnerCommand());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener; it defers to the activity's back
        // handling.
        switch (v.getId()) {
            case R.id.imBackBtnSelfSupport:
                requireActivity().onBackPressed();
                break;
        }
    }

    /**
     * Command used by the dashboard to open this screen. It has tag SELF-SUPPORT and is linked to
     * the self-support navigation menu item. It adds no fields of its own, so parceling goes
     * straight to the base class.
     */
    public static class SelfSupportOpenCommand extends BaseOpenCommand {

        public SelfSupportOpenCommand() {
            super("SELF-SUPPORT");
            setDependentMenuId(R.id.frg_dashboard_navigation_self_support);
        }

        @Override
        public Fragment createFragment() {
            return new SelfSupportFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        /**
         * Used by CREATOR to rebuild the command from a Parcel through the base class constructor.
         */
        protected SelfSupportOpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable convention requires a public static CREATOR, so that a command saved into
         * a Parcel can be read back as this type.
         */
        public static final Parcelable.Creator<SelfSupportOpenCommand> CREATOR = new Parcelable.Creator<SelfSupportOpenCommand>() {
            @Override
            public SelfSupportOpenCommand createFromParcel(Parcel in) {
                return new SelfSupportOpenCommand(in);
            }

            @Override
            public SelfSupportOpenCommand[] newArray(int size) {
                return new SelfSupportOpenCommand[size];
            }
        };
    }
}
