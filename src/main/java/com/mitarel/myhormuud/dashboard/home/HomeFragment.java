/*
 * Runs the home dashboard screen. It shows the stored balance, name and number at once, refreshes
 * them through loaders, and offers entry points to bundle, account, VAS, notification, backup and
 * partner screens. Loader ids route the work: createLoader builds the loader for an id,
 * onLoaderDataLoading shows wait dialogs, and onLoadSuccess or onLoadError handle the result by
 * the same id. Balance and home data are first written to Utils storage, then read back into the
 * views by a delayed handler post, so storage is the state the two steps share. Subscription-gated
 * features run as a check loader, an optional confirmation dialog, a subscribe loader, and then
 * the target screen.
 */
package com.mitarel.myhormuud.dashboard.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mitarel.crbtaapp.home.CrbtHomeActivity;
import com.mitarel.library.db.LocalDataBaseOffer;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.account.AccountBalanceFragment;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.dashboard.backup.BackUpFragment;
import com.mitarel.myhormuud.dashboard.buybundles.fragmnet.buybundletab.BuyBundlesTabsFragment;
import com.mitarel.myhormuud.dashboard.customerfeedback.CustomerFeedBackFragment;
import com.mitarel.myhormuud.dashboard.datatransfer.DataTransferHistoryFragment;
import com.mitarel.myhormuud.dashboard.home.banner.Banner;
import com.mitarel.myhormuud.dashboard.home.banner.BannerPagerAdapter;
import com.mitarel.myhormuud.dashboard.home.banner.loader.BannerLoader;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerResponseModel;
import com.mitarel.myhormuud.dashboard.home.loader.BalanceDataLoader;
import com.mitarel.myhormuud.dashboard.home.loader.CheckBackupSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.CheckMyStatusSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.CheckSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.HomeDataLoader;
import com.mitarel.myhormuud.dashboard.home.loader.model.HomeDataModel;
import com.mitarel.myhormuud.dashboard.home.loader.model.MoneyModel;
import com.mitarel.myhormuud.dashboard.home.loader.model.SubscriptionModel;
import com.mitarel.myhormuud.dashboard.myvas.MyVasFragment;
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionServiceWithErrorLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.notifications.NotificationsDashboardFragment;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.status.ui.home.MyStatusHomeActivity;
import com.garmerex.market.ui.home.MyMarketSplashActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as click listener for the tiles and balance fields, as pull-to-refresh listener for the
 * swipe layout, and as Banner callback for banner clicks and slide advances.
 */
public class HomeFragment extends BaseDashboardFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Banner {
    /**
     * Filled by MitarelApp.getInjector().inject(this) in onActivityCreated, so it is null before
     * that call.
     */
    @Inject
    protected Picasso mPicasso;
    private AppCompatTextView mUserPhoneNumber, mMinutes, mBalanceUsd, mBalanceSms, mInternet, mUserName;
    /**
     * Bound to the main looper so posted work may touch views; onPause clears everything queued
     * here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout strRefresh;
    private ViewPager mBannerContent;
    private BannerPagerAdapter mBannerAdapter;
    /**
     * Kept so later callbacks can dismiss them: the check wait dialog, the subscribe wait dialog,
     * the backup offer dialog and the confirmation dialog. Each field holds only the most recent
     * instance built.
     */
    private AlertDialog mSubscribtionCheck, mSubscrInProg, mDialSubscription, mDialConfirmSubscr;
    private CardView mBannerSuccess;

    /**
     * Registered in checkForAppUpdate; it stays null if registration throws, and the update
     * callback checks for that before starting the flow.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // below line is for checking
        // the update status.
        checkForAppUpdate();
    }

    /**
     * Asks Play for update info and, when an update is available and the immediate type is
     * allowed, starts the full-screen immediate flow through activityResultLauncher. The launcher
     * is registered after the listener is attached, which works because the success listener is
     * delivered asynchronously. Calling registerForActivityResult from onCreate keeps it before
     * the fragment moves past its created state, as AndroidX requires. A non-OK result is only
     * logged, so a declined or failed update leaves the app running.
     */
    private void checkForAppUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(requireContext());
        // start an immediate update when one is available
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // Skips the flow when registration below threw and left the launcher null.
                    if (activityResultLauncher != null)
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Any exception from registration is logged and leaves the launcher null.
        try {
            activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        Log.d("message", "Update flow failed");
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each loader id that this class starts or restarts to its loader; every loader gets the
     * same input bundle, mDb and mApi. An id that is not listed yields null.
     */
    @Override
    protected Loader createLoader(int id, Bundle data) {
        switch (id) {
            case R.id.frg_home_loader_data:
                return new HomeDataLoader(getContext(), data, mDb, mApi);

            case R.id.frg_home_loader_balance:
                return new BalanceDataLoader(getContext(), data, mDb, mApi);

            case R.id.loader_banners:
                return new BannerLoader(getContext(), data, mDb, mApi);

            // The three subscribe ids share one loader class. Separate ids let onLoadSuccess
            // decide which screen to open after subscribing.
            case R.id.loader_subscribe:

            case R.id.loader_subscribe_backup:

            case R.id.loader_subscribe_my_status:
                return new SubscriptionServiceWithErrorLoader(getContext(), data, mDb, mApi);

            case R.id.frg_home_check_subscription:
                return new CheckSubscriptionLoader(getContext(), data, mDb, mApi);

            case R.id.frg_home_check_backup_subscription:
                return new CheckBackupSubscriptionLoader(getContext(), data, mDb, mApi);
            case R.id.frg_home_check_my_status_subscription:
                return new CheckMyStatusSubscriptionLoader(getContext(), data, mDb, mApi);

        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending delayed balance refresh so it does not run against a paused fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delays the view refresh by 1000 ms. onLoadSuccess calls this before prepareBalance, which
     * stores its amounts synchronously, so the delayed read sees them.
     */
    private void setDataAmount() {
        handler.postDelayed(this::showAccountBalance, 1000);
    }

    /**
     * Copies every stored amount, plus the greeting and the number, from Utils storage into the
     * views. Exceptions are caught and logged; this covers requireContext throwing when the
     * fragment is no longer attached by the time the post runs.
     */
    private void showAccountBalance() {
        try {
            mBalanceUsd.setText(Utils.getUsdAmount(requireContext()));
            mMinutes.setText(Utils.getMinutesAmount(requireContext()));
            mInternet.setText(Utils.getMbAmount(requireContext()));
            mBalanceSms.setText(Utils.getSms(requireContext()));
            mUserName.setText(getString(R.string.frg_home_hello) + Utils.getUserName(requireContext()));
            mUserPhoneNumber.setText(Utils.getPrepaidPhoneNumber(requireContext()));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Clears all system UI visibility flags on the decor view (value 0) and paints the status bar
     * with colorPrimary; onActivityCreated calls it once the activity exists.
     */
    public void setFlag() {
        Window window = requireActivity().getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
    }

    /**
     * Stores the SMS, voice and 4G internet amounts from the loaded service list. Types are
     * matched case-insensitively, so "SMS" and "sms" both count. Only the first SMS entry is kept.
     * Each voice entry overwrites the previous one, so the last one wins. A kind with no entry
     * leaves its earlier stored value untouched.
     */
    private void prepareBalance(MoneyModel model) {
        List<Item> services = model.getAvalableServices();
        Item internet = null;
        boolean isSMSSet = false;
        for (Item service : services) {
            switch (service.mType.toLowerCase()) {
                case "sms":
                    if (isSMSSet) continue;
                    final String smsAmount = Utils.convert(service.mQuantity);
                    isSMSSet = true;
                    Utils.setSms(requireContext(), smsAmount);
                    continue;

                case "voice":
                    Utils.setMinutesAmount(requireContext(), Utils.convert(service.mQuantity));
                    continue;

                case "internet":
                    // Internet entries whose category is not 4g, ignoring case, never reach the
                    // total.
                    if (!"4g".equalsIgnoreCase(service.mCategory))
                        continue;

                    // The first 4G entry seeds the running total with its quantity converted by
                    // convertQuantity using its own unit. Later entries add their own converted
                    // quantities, so mixed units are normalised before summing.
                    if (internet == null) {
                        internet = new Item(service);
                        internet.mQuantity = Utils.convertQuantity(internet.mQuantity, internet.mUnit);
                        continue;
                    }
                    internet.mQuantity += Utils.convertQuantity(service.mQuantity, service.mUnit);
            }
        }

        // The summed total is rescaled to the unit that detectSize picks for it, rounded to one
        // decimal place and stored as text. Only the number is stored, not internet.mUnit.
        if (internet != null) {
            String measureUnit = Utils.detectSize(internet.mQuantity);
            internet.mUnit = measureUnit;
            internet.mQuantity = Utils.convertToSize(internet.mQuantity, measureUnit);
            internet.mQuantity = Utils.round(internet.mQuantity, 1);
            Utils.setMbAmount(requireContext(), String.valueOf(internet.mQuantity));
        }

    }

    /**
     * Routes each finished loader by its id. Subscription branches dismiss their wait dialog
     * first. They then either launch the target screen or show a confirmation dialog whose OK
     * restarts a subscribe loader.
     */
    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
        switch (loader.getId()) {
            // Stops the pull-to-refresh spinner, stores USD, schedules the view refresh, then
            // stores the other amounts. The refresh waits 1000 ms, so it reads what prepareBalance
            // writes.
            case R.id.frg_home_loader_balance:
                strRefresh.setRefreshing(false);
                MoneyModel moneyModel = (MoneyModel) getData(data);
                Utils.setUsdAmount(requireContext(), moneyModel.getUsd());
                setDataAmount();
                prepareBalance(moneyModel);
                break;

            // Name and number are only stored here; they reach the views through
            // showAccountBalance or the next onCreateFragmentView.
            case R.id.frg_home_loader_data:
                HomeDataModel homeDataModel = (HomeDataModel) getData(data);
                prepareScreen(homeDataModel);

                Utils.setUserName(requireContext(), homeDataModel.getUserName());
                // Drops the first character of the phone, so a value "A123" becomes "Prepaid -
                // 123"; an empty phone makes substring(1) throw.
                String phone = String.format("Prepaid - %s", homeDataModel.getUserPhone().substring(1));
                Utils.setPrepaidPhoneNumber(requireContext(), phone);

                break;

            // Hides the banner card when the list is empty, then replaces the adapter's
            // authorization and contents before notifying the pager.
            case R.id.loader_banners:
                BannerResponseModel bannerResponseModel = (BannerResponseModel) getData(data);
                mBannerSuccess.setVisibility(bannerResponseModel.mBanners.isEmpty() ? View.GONE : View.VISIBLE);
                mBannerAdapter.setAuthorization(bannerResponseModel.mAuthorization);
                mBannerAdapter.clear();
                mBannerAdapter.add(bannerResponseModel.mBanners);
                mBannerAdapter.notifyDataSetChanged();
                break;

            // A null result or an empty required-services list means nothing more needs
            // subscribing, so the loader is reset and the market screen opens.
            case R.id.loader_subscribe:
                if (mSubscrInProg != null) mSubscrInProg.dismiss();
                if (data == null) {
                    resetLoader(loader.getId());
                    runMyMarket();
                    break;
                }

                OfferSubscription subscription = (OfferSubscription) getData(data);
                if (subscription.mRequiredServices == null || subscription.mRequiredServices.length <= 0) {
                    resetLoader(loader.getId());
                    runMyMarket();
                    break;
                }

                // The subscriber captures this loader's id, so Cancel or back resets the loader
                // and OK restarts it with the chosen service ids.
                buildDialog(subscription, new ISubscriber() {
                    @Override
                    public void resetLoader() {
                        HomeFragment.this.resetLoader(loader.getId());
                    }

                    @Override
                    public void runSubscribe(String[] serviceIds) {
                        HomeFragment.this.runSubscribe(serviceIds, loader.getId());
                    }
                });
                break;

            // Same flow as loader_subscribe, but it opens the status screen.
            case R.id.loader_subscribe_my_status:
                if (mSubscrInProg != null) mSubscrInProg.dismiss();
                if (data == null) {
                    resetLoader(loader.getId());
                    openMyStatus();
                    break;
                }

                OfferSubscription subscriptionStatus = (OfferSubscription) getData(data);
                if (subscriptionStatus.mRequiredServices == null || subscriptionStatus.mRequiredServices.length <= 0) {
                    resetLoader(loader.getId());
                    openMyStatus();
                    break;
                }

                buildDialog(subscriptionStatus, new ISubscriber() {
                    @Override
                    public void resetLoader() {
                        HomeFragment.this.resetLoader(loader.getId());
                    }

                    @Override
                    public void runSubscribe(String[] serviceIds) {
                        HomeFragment.this.runSubscribe(serviceIds, loader.getId());
                    }
                });
                break;

            // Unlike the two cases above, the loader is reset on every path, and the dialog's
            // reset hook does nothing. OK later restarts loader_subscribe_backup with fresh input,
            // after this reset.
            case R.id.loader_subscribe_backup:
                if (mSubscrInProg != null) mSubscrInProg.dismiss();
                if (data == null) {
                    runBackup();
                    resetLoader(loader.getId());
                    break;
                }

                OfferSubscription subscriptionBackUp = (OfferSubscription) getData(data);
                if (subscriptionBackUp.mRequiredServices == null || subscriptionBackUp.mRequiredServices.length <= 0) {
                    runBackup();
                } else {
                    buildDialog(subscriptionBackUp, new ISubscriber() {
                        @Override
                        public void resetLoader() {
                        }

                        @Override
                        public void runSubscribe(String[] serviceIds) {
                            HomeFragment.this.runSubscribeBackUp(serviceIds);
                        }
                    });
                }
                resetLoader(loader.getId());
                break;

            // Subscribed users go straight to the market. Others get a dialog built from the check
            // result; its OK restarts loader_subscribe and its dismissal resets this check loader.
            case R.id.frg_home_check_subscription:
                if (mSubscribtionCheck != null) mSubscribtionCheck.dismiss();
                SubscriptionModel check = (SubscriptionModel) getData(data);
                if (check.isSubscribed) {
                    resetLoader(loader.getId());
                    runMyMarket();
                } else {
                    buildDialog(check, loader.getId(), R.id.loader_subscribe);
                }
                break;

            case R.id.frg_home_check_my_status_subscription:
                if (mSubscribtionCheck != null) mSubscribtionCheck.dismiss();
                SubscriptionModel myStatusCheck = (SubscriptionModel) getData(data);
                if (myStatusCheck.isSubscribed) {
                    resetLoader(loader.getId());
                    openMyStatus();
                } else {
                    buildDialog(myStatusCheck, loader.getId(), R.id.loader_subscribe_my_status);
                }
                break;

            // Builds its own dialog instead of calling buildDialog. OK sends the single offer name
            // under SERVICE_ID with IS_SUBSCRIBE, resets this check loader and restarts
            // loader_subscribe_backup. Cancel only resets the check loader.
            case R.id.frg_home_check_backup_subscription:
                if (mSubscribtionCheck != null) mSubscribtionCheck.dismiss();
                final SubscriptionModel checkBackUp = (SubscriptionModel) getData(data);
                if (checkBackUp.isSubscribed) {
                    resetLoader(loader.getId());
                    runBackup();
                } else {
                    mDialSubscription = new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.frg_home_backup)
                            .setMessage(getOfferMessage(checkBackUp))
                            .setPositiveButton(R.string.frg_home_dialog_my_market_subscribe, (dialog, which) -> {
                                Bundle input = new Bundle();
                                input.putString("SERVICE_ID", checkBackUp.offerName);
                                input.putBoolean("IS_SUBSCRIBE", true);
                                resetLoader(loader.getId());
                                restartLoader(R.id.loader_subscribe_backup, input);
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> resetLoader(R.id.frg_home_check_backup_subscription))
                            .create();
                    mDialSubscription.show();
                }
                break;

            // A false result restarts the active-promo loader with no input; a true result does
            // nothing.
            case R.id.loader_is_submitted_promo:

                boolean submitted = (Boolean) getData(data);
                if (!submitted) {
                    restartLoader(R.id.loader_is_active_promo, null);
                }
                break;
        }
    }

    /**
     * Lists every entry of mServices, not only mRequiredServices, and sends all their offer ids on
     * OK. The dismiss listener fires after either button or a back press, and runs
     * subscriber.resetLoader() unless OK has just restarted the loader.
     */
    private void buildDialog(final OfferSubscription subscription, final ISubscriber subscriber) {
        // The message is the server text, a newline, then one price line per service, with no
        // separator between price lines.
        final StringBuilder builder = new StringBuilder();
        builder.append(subscription.mMessage).append("\n");

        final List<String> offers = new ArrayList<>();
        for (OfferSubscription.Data data : subscription.mServices) {
            offers.add(data.mOffer);
            builder.append(getOfferMessage(data));
        }

        // A one-element array gives the lambdas a flag they can change while the variable itself
        // stays effectively final.
        final boolean[] restarted = {false};
        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(builder.toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    restarted[0] = true;
                    subscriber.runSubscribe(offers.toArray(new String[0]));
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!restarted[0]) subscriber.resetLoader();
                })
                .create();

        mDialConfirmSubscr.show();
    }

    /**
     * Lists the offers still missing for a check result and asks to subscribe to them. For a
     * bundled price, bundles already marked subscribed are skipped; titles go into the header and
     * names are sent on OK. Example: bundles A subscribed, B and C not, give the header offers
     * "B,C", two newline-separated price lines, and an OK that sends the names of B and C.
     * Dismissal always resets loaderId, even after OK, because OK restarts a different id,
     * subscribeLoaderId.
     */
    private void buildDialog(SubscriptionModel model, final int loaderId, final int subscribeLoaderId) {

        final StringBuilder messageMain = new StringBuilder();
        final StringBuilder message = new StringBuilder();

        final List<String> offers = new ArrayList<>();
        final List<String> offersName = new ArrayList<>();


        if (model.priceModel.bundled) {
            for (PriceModel modelPrice : model.priceModel.bundles) {
                // isSubscribed is a nullable Boolean; null counts as not subscribed.
                if ((modelPrice.isSubscribed != null && modelPrice.isSubscribed)) {
                    continue;
                }

                if (message.length() != 0) {
                    message.append("\n");
                }

                offers.add(modelPrice.title);
                offersName.add(modelPrice.name);
                message.append(getOfferMessage(modelPrice));
            }
        } else {
            offers.add(model.offerName);
            offersName.add(model.offerName);
            // Writing offerName into the price model makes getOfferMessage(PriceModel) print it as
            // the title.
            model.priceModel.name = model.offerName;
            model.priceModel.title = model.offerName;
            message.append(getOfferMessage(model.priceModel));
        }


        // Reached only when every bundle was already subscribed. It falls back to the main offer's
        // own price line and id, and the header is left out because offers stays empty.
        if (offers.isEmpty()) {
            if (message.length() != 0) {
                message.append("\n");
            }

            model.priceModel.name = model.offerName;
            model.priceModel.title = model.offerName;
            message.append(getOfferMessage(model.priceModel));
            offersName.add(model.offerName);
        }

        // The header names the main offer and the joined missing titles, followed by a blank line.
        if (offers.size() >= 1) {
            messageMain.append(
                    getString(R.string.frg_home_dialog_miss_subscription, model.offerName, TextUtils.join(",", offers)));
            messageMain.append("\n").append("\n");
        }

        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(messageMain.append(message.toString()).toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> runSubscribe(offersName.toArray(new String[0]), subscribeLoaderId))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> resetLoader(loaderId))
                .create();

        mDialConfirmSubscr.show();
    }

    /**
     * Restarts the given subscribe loader with the ids under SERVICE_IDS and IS_SUBSCRIBE set. For
     * these ids onLoaderDataLoading shows the blocking wait dialog.
     */
    private void runSubscribe(String[] vas, int loaderId) {
        Bundle input = new Bundle();
        input.putStringArray("SERVICE_IDS", vas);
        input.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(loaderId, input);
    }

    /**
     * Same input as runSubscribe, but fixed to the backup subscribe loader id.
     */
    private void runSubscribeBackUp(String[] vas) {
        Bundle input = new Bundle();
        input.putStringArray("SERVICE_IDS", vas);
        input.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(R.id.loader_subscribe_backup, input);
    }

    /**
     * Uses the template with a minutes argument only when minutes is positive; zero or negative
     * minutes use the shorter template. The period text fills text_peer_label with the hours
     * rounded by ceilHours and the measure label for those hours.
     */
    private String getOfferMessage(SubscriptionModel checkBackUp) {
        if (checkBackUp.priceModel.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message, checkBackUp.offerName, String.valueOf(checkBackUp.priceModel.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(checkBackUp.priceModel.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(checkBackUp.priceModel.hours))), String.valueOf(checkBackUp.priceModel.minutes));
        }
        return getString(R.string.frg_home_dialog_my_market_message_without_mins, checkBackUp.offerName, String.valueOf(checkBackUp.priceModel.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(checkBackUp.priceModel.hours)),
                        Utils.decodeMeasure(Utils.getMeasureHour(checkBackUp.priceModel.hours))));
    }

    /**
     * Same pattern as the SubscriptionModel variant, but it uses the per-service templates and the
     * price entry's own title.
     */
    private String getOfferMessage(PriceModel checkBackUp) {
        if (checkBackUp.minutes > 0) {
            return getString(R.string.frg_home_dialog_service_price, checkBackUp.title, String.valueOf(checkBackUp.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(checkBackUp.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(checkBackUp.hours))), String.valueOf(checkBackUp.minutes));
        }
        return getString(R.string.frg_home_dialog_service_price_without_mins, checkBackUp.title, String.valueOf(checkBackUp.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(checkBackUp.hours)),
                        Utils.decodeMeasure(Utils.getMeasureHour(checkBackUp.hours))));
    }

    /**
     * Same pattern for one service of an OfferSubscription, using its title and nested price.
     */
    private String getOfferMessage(OfferSubscription.Data data) {
        if (data.mPrice.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message, data.mTitle, String.valueOf(data.mPrice.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(data.mPrice.hours)),
                            Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours))), String.valueOf(data.mPrice.minutes));
        }
        return getString(R.string.frg_home_dialog_my_market_message_without_mins, data.mTitle, String.valueOf(data.mPrice.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(data.mPrice.hours)),
                        Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours))));
    }

    /**
     * A failure while storing the birth date or number is only logged, and the EVC number below is
     * still stored.
     */
    private void prepareScreen(HomeDataModel data) {

        try {
            Utils.setDateOfBirth(requireContext(), data.getDateOfBirth());
            Utils.setPhoneNumber(requireContext(), data.getUserPhone());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        LocalDataBaseOffer.setEvcPhoneNumber(requireContext(), data.getUserPhone());
    }

    /**
     * Writes the converted quantity and, on a second line, the label for its unit.
     */
    private void fillControll(Item item, TextView tvContainer) {
        tvContainer.setText(Utils.convert(item.mQuantity));
        tvContainer.append("\n");
        tvContainer.append(Utils.getMeasureLabel(item.mUnit));
    }

    /**
     * Closes the wait UI that belongs to the failed loader: the subscribe wait dialog, the check
     * wait dialog or the refresh spinner. For banners, the card is hidden.
     */
    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();
        switch (loader.getId()) {
            case R.id.loader_subscribe:
            case R.id.loader_subscribe_backup:
            case R.id.loader_subscribe_my_status:
            case R.id.loader_subscribtions:
                if (mSubscrInProg != null) mSubscrInProg.dismiss();
                break;

            case R.id.frg_home_check_subscription:
            case R.id.frg_home_check_backup_subscription:
            case R.id.frg_home_check_my_status_subscription:
                if (mSubscribtionCheck != null) mSubscribtionCheck.dismiss();
                break;

            case R.id.frg_home_loader_balance:
                strRefresh.setRefreshing(false);
                break;

            case R.id.loader_banners:
                mBannerSuccess.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a wait dialog that cannot be cancelled while a check or subscribe loader runs, so back
     * and outside taps cannot close it; onLoadSuccess and onLoadError dismiss it.
     */
    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        switch (id) {
            case R.id.frg_home_check_backup_subscription:
            case R.id.frg_home_check_my_status_subscription:
            case R.id.frg_home_check_subscription:
                showCheckSubscription();
                break;

            case R.id.loader_subscribe:
            case R.id.loader_subscribe_backup:
            case R.id.loader_subscribe_my_status:
                mSubscrInProg = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.subscription)
                        .setMessage(R.string.please_wait___)
                        .create();
                mSubscrInProg.setCancelable(false);
                mSubscrInProg.setCanceledOnTouchOutside(false);
                mSubscrInProg.show();
                break;
        }
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    /**
     * Builds a fresh dialog each time and keeps it in mSubscribtionCheck, where the check branches
     * find it to dismiss.
     */
    private void showCheckSubscription() {
        mSubscribtionCheck = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.checking_for_subscription)
                .setMessage(R.string.please_wait___)
                .create();
        mSubscribtionCheck.setCancelable(false);
        mSubscribtionCheck.setCanceledOnTouchOutside(false);
        mSubscribtionCheck.show();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_home_title;
    }

    /**
     * Wires the click handlers and fills the views from stored values, so the last known balance,
     * greeting and number appear before any loader finishes.
     */
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_home, container, false);
        mUserName = (AppCompatTextView) v.findViewById(R.id.frg_home_name);
        AppCompatImageView imNotification = (AppCompatImageView) v.findViewById(R.id.imNotificationHome);
        strRefresh = (SwipeRefreshLayout) v.findViewById(R.id.strRefresh);
        mUserPhoneNumber = (AppCompatTextView) v.findViewById(R.id.frg_home_number);
        mBannerContent = (ViewPager) v.findViewById(R.id.vpSlider);
        AppCompatTextView btnManageAccount = (AppCompatTextView) v.findViewById(R.id.btnManageAccount);
        mMinutes = (AppCompatTextView) v.findViewById(R.id.tvMinutesAmount);
        mInternet = (AppCompatTextView) v.findViewById(R.id.tvInternet);
        mBalanceUsd = (AppCompatTextView) v.findViewById(R.id.tvUsdBalance);
        mBalanceSms = (AppCompatTextView) v.findViewById(R.id.tvSmsAmount);
        mBannerSuccess = (CardView) v.findViewById(R.id.llBannerSuccess);
        LinearLayoutCompat llBuyBundles = (LinearLayoutCompat) v.findViewById(R.id.llBuyBundles);
        LinearLayoutCompat llDataTransfer = (LinearLayoutCompat) v.findViewById(R.id.llDataTransfer);
        LinearLayoutCompat llOffers = (LinearLayoutCompat) v.findViewById(R.id.llOffers);
        LinearLayoutCompat llMyVas = (LinearLayoutCompat) v.findViewById(R.id.llMyVas);
        LinearLayoutCompat llKudhan = (LinearLayoutCompat) v.findViewById(R.id.llKudhan);
        LinearLayoutCompat llKeydPlus = (LinearLayoutCompat) v.findViewById(R.id.llKeydPlus);
        LinearLayoutCompat ll5GWireless = (LinearLayoutCompat) v.findViewById(R.id.ll5GWireless);


        btnManageAccount.setOnClickListener(this);
        imNotification.setOnClickListener(this);
        llBuyBundles.setOnClickListener(this);
        llDataTransfer.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llMyVas.setOnClickListener(this);
        llKudhan.setOnClickListener(this);
        llKeydPlus.setOnClickListener(this);
        ll5GWireless.setOnClickListener(this);

        mBalanceUsd.setOnClickListener(this);
        mBalanceSms.setOnClickListener(this);
        mInternet.setOnClickListener(this);
        mMinutes.setOnClickListener(this);
        strRefresh.setOnRefreshListener(this);

        mBalanceUsd.setText(Utils.getUsdAmount(requireContext()));
        mMinutes.setText(Utils.getMinutesAmount(requireContext()));
        mInternet.setText(Utils.getMbAmount(requireContext()));
        mBalanceSms.setText(Utils.getSms(requireContext()));

        mUserPhoneNumber.setText(Utils.getPrepaidPhoneNumber(requireContext()));
        mUserName.setText(getString(R.string.frg_home_hello) + Utils.getUserName(requireContext()));

        return v;
    }

    /**
     * Runs the steps that need the activity. It hides the toolbar, sets the status bar and injects
     * dependencies. It then attaches the banner adapter and starts the home data, balance and
     * banner loaders. The adapter is created before the banner loader starts because onLoadSuccess
     * fills it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbar.setVisibility(View.GONE);
        setFlag();

        MitarelApp.getInjector().inject(this);
        mBannerAdapter = new BannerPagerAdapter(getChildFragmentManager());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBannerContent.setAdapter(mBannerAdapter);
        startLoader(new int[]{R.id.frg_home_loader_data, R.id.frg_home_loader_balance});
        startLoader(R.id.loader_banners, null);
    }

    /**
     * Each navigation helper casts the parent toolbar fragment to DashboardFragment and adds an
     * open command to it; with no parent it does nothing.
     */
    private void runOffers() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new BuyBundlesTabsFragment.OfferOpenCommand());
        }
    }


    private void runBackup() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new BackUpFragment.BackupRunnerCommand());
        }
    }

    private void runDataTransfer() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new DataTransferHistoryFragment.DataTransferHistoryOpenCommand());
        }
    }

    /**
     * Partner features start as separate activities rather than fragments in the dashboard.
     */
    private void runCRBT() {
        startActivity(new Intent(getContext(), CrbtHomeActivity.class));
    }

    /**
     * Dismisses every dialog still referenced, so none stays attached to the activity window after
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mSubscribtionCheck != null) mSubscribtionCheck.dismiss();
        if (mSubscrInProg != null) mSubscrInProg.dismiss();
        if (mDialSubscription != null) mDialSubscription.dismiss();
        if (mDialConfirmSubscr != null) mDialConfirmSubscr.dismiss();
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    private void runFeedBack() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new CustomerFeedBackFragment.OpenFeedbackScreenCommand());
        }
    }

    private void runMyVasScreen() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new MyVasFragment.OpenMyVasScreen());
        }
    }

    private void runNotificationScreen() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new NotificationsDashboardFragment.OpenNotificationsScreen());
        }
    }

    /**
     * Needs a created view, because Snackbar.make anchors on getView().
     */
    private void showOfflineMessage() {
        Snackbar.make(getView(), R.string.frg_home_offline, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void runBundleMarket(final int type) {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new BuyBundlesTabsFragment.OpenCommand(type));
        }

    }

    /**
     * Request code 1000 reloads the balance; other codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            restartLoader(R.id.frg_home_loader_balance, null);
        }
    }

    private void runMyMarket() {
        startActivity(new Intent(getContext(), MyMarketSplashActivity.class));
    }

    private void openMyStatus() {
        startActivity(new Intent(getContext(), MyStatusHomeActivity.class));
    }

    /**
     * Some tiles share a destination: Buy Bundles and Kudhan both open the bundle market with type
     * 2. The USD field and Manage Account both open account tab 0. Minutes opens tab 2, SMS tab 5
     * and internet tab 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imNotificationHome:
                runNotificationScreen();
                break;

            case R.id.llBuyBundles:
                runBundleMarket(2);
                break;

            case R.id.llDataTransfer:
                runDataTransfer();
                break;

            case R.id.llOffers:
                runOffers();
                break;

            case R.id.ll5GWireless:
                runBundleMarket(7);
                break;

            case R.id.llKudhan:
                runBundleMarket(2);
                break;

            case R.id.llKeydPlus:
                runBundleMarket(5);
                break;

            case R.id.tvUsdBalance:
            case R.id.btnManageAccount:
                openAccountTab(0);
                break;
            case R.id.item_home_account_balance_container_min:
            case R.id.item_home_account_balance_min:
                openVoiceTab();
                break;
            case R.id.tvInternet:
                openAccountTab(1);
                break;

            case R.id.llMyVas:
                runMyVasScreen();
                break;

            case R.id.item_home_account_balance_internet:
                openInternetTab();
                break;

            case R.id.tvMinutesAmount:
                openAccountTab(2);
                break;

            case R.id.tvSmsAmount:
                openAccountTab(5);
                break;

            default:
                break;
        }
    }


    /**
     * Reloads only balance and banners; home data loads once, from onActivityCreated. The spinner
     * stops when the balance loader succeeds or fails.
     */
    @Override
    public void onRefresh() {
        restartLoader(R.id.frg_home_loader_balance, null);
        restartLoader(R.id.loader_banners, null);
    }


    /**
     * Opens the account balance screen at the given tab index.
     */
    private void openAccountTab(int index) {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new AccountBalanceFragment.AccountOpenCommand(index));
        }
    }

    /**
     * Fixed-index shortcuts for tabs 1, 2 and 4 of the account screen follow.
     */
    private void openInternetTab() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new AccountBalanceFragment.AccountOpenCommand(1));
        }
    }

    private void openVoiceTab() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new AccountBalanceFragment.AccountOpenCommand(2));
        }
    }

    private void openSmsTab() {
        DashboardFragment fragment = (DashboardFragment) getParrentToolbarFragment();
        if (fragment != null) {
            fragment.addFragment(new AccountBalanceFragment.AccountOpenCommand(4));
        }
    }

    /**
     * No menu items are handled; returning false leaves the click unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Opens the banner link in a viewer app. resolveActivity with MATCH_DEFAULT_ONLY first checks
     * that a handler exists; when none does, a toast appears instead of startActivity failing.
     */
    private void runViewBanner(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "There are no browser apps on device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBannerClick(String url) {
        runViewBanner(url);
    }

    /**
     * Banner callback; advances one slide through scheduleSwitch.
     */
    @Override
    public void onSlideToNext() {
        scheduleSwitch();
    }

    /**
     * Moves the pager one page forward and wraps around. With 3 banners on page 2, the next index
     * 3 reaches the count and becomes 0. With no banners the index is also set to 0.
     */
    private void scheduleSwitch() {
        int curr = mBannerContent.getCurrentItem();
        int count = mBannerAdapter.getCount();

        if (++curr >= count) {
            curr = 0;
        }

        mBannerContent.setCurrentItem(curr);
    }

    /**
     * Parcelable open command for this screen; the tag "HOME_FRAGMENT" and the home
     * bottom-navigation id are handed to the base command.
     */
    public static class OpenHomeScreen extends BaseDashboardFragment.BaseOpenCommand {
        /**
         * Rebuilds the command through the protected Parcel constructor, which reads only what the
         * base class wrote; this class parcels no fields of its own.
         */
        public final static Parcelable.Creator<OpenHomeScreen> CREATOR = new Parcelable.Creator<OpenHomeScreen>() {
            @Override
            public OpenHomeScreen createFromParcel(Parcel parcel) {
                return new OpenHomeScreen(parcel);
            }

            @Override
            public OpenHomeScreen[] newArray(int size) {
                return new OpenHomeScreen[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public OpenHomeScreen() {
            super("HOME_FRAGMENT");
            setDependentMenuId(R.id.frg_dashboard_bottom_navigation_home);
        }

        /**
         * Returns a new HomeFragment on each call.
         */
        @Override
        public Fragment createFragment() {
            return new HomeFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected OpenHomeScreen(Parcel parcel) {
            super(parcel);
        }
    }
}
