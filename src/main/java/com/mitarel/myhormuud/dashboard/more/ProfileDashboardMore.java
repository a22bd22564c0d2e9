/*
 * Shows the dashboard's "More" tab, which holds the user's profile summary and menu rows that
 * either push other dashboard fragments or start separate activities. A profile loader is started
 * in onActivityCreated. Its result is written into Utils storage, and the views then read it back
 * from there. The My Market and My Status rows run a loader chain: a check loader either opens the
 * activity or shows a confirmation dialog, and that dialog's OK runs a subscribe loader, which may
 * ask for more services before opening. Logout goes through a confirmation dialog, kept across
 * recreation by a saved-state flag, then a logout loader, then the login screen. Progress dialogs
 * appear in onLoaderDataLoading and close in onLoadSuccess or onLoadError.
 */
package com.mitarel.myhormuud.dashboard.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.crbtaapp.home.CrbtHomeActivity;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.LanguageFragment;
import com.mitarel.myhormuud.dashboard.about.AboutUsFragment;
import com.mitarel.myhormuud.dashboard.estatements.EStatementsFragment;
import com.mitarel.myhormuud.dashboard.home.loader.CheckMyStatusSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.CheckSubscriptionLoader;
import com.mitarel.myhormuud.dashboard.home.loader.model.SubscriptionModel;
import com.mitarel.myhormuud.dashboard.invitation.InvitationFragment;
import com.mitarel.myhormuud.dashboard.loader.LogoutLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionServiceWithErrorLoader;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.profile.edit.EditProfileFragment;
import com.mitarel.myhormuud.dashboard.profile.loader.ProfileDataLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.sign_in.LoginActivity;
import com.mitarel.status.ui.home.MyStatusHomeActivity;
import com.garmerex.market.ui.home.MyMarketSplashActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One listener serves every clickable row, and onClick tells them apart by view id.
 */
public class ProfileDashboardMore extends BaseDashboardFragment implements View.OnClickListener {

    /**
     * Saved-state key that records whether the logout confirmation was on screen.
     * onSaveInstanceState writes it and onActivityCreated reads it to show the dialog again.
     */
    private static final String BUNDLE_CONFIRM_LOGOUT = "BUNDLE_CONFIRM_LOGOUT";

    private AppCompatTextView mViewUserName;
    private ImageView         mViewUserAvatar;
    private AppCompatTextView mViewDate;
    private AppCompatTextView mViewAddress;
    private AppCompatTextView mPhoneNumber;
    private AppCompatTextView mVersion;
    private AppCompatTextView mLanguage;

    /**
     * Injected in onActivityCreated, not at construction. It is only used from showAvatar, which
     * runs after the profile loader, and that loader is started after injection.
     */
    @Inject
    protected Picasso mPicasso;
    /**
     * Built lazily once and shown while the logout loader runs.
     */
    private   AlertDialog mPleaseWaitDialog;
    /**
     * Check-progress dialog. It is recreated on every check load, which is why callers null-check
     * it before dismissing.
     */
    private AlertDialog mSubscribtionCheck;
    /**
     * Subscribe-progress dialog, replaced each time a subscribe loader starts loading.
     */
    private AlertDialog mSubscrInProg;
    /**
     * Holds whichever confirmation dialog was built last, by either buildDialog overload.
     */
    private AlertDialog mDialConfirmSubscr;
    /**
     * Bound to the main looper so the delayed refresh touches views on the UI thread. onPause
     * clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once by prepareConfirmLogout and reused on every later tap.
     */
    private AlertDialog mConfirmLogout;

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_profile_title;
    }

    /**
     * Parcelable command the dashboard uses to open this fragment, under the tag "MORE_FRAGMENT"
     * and tied to the bottom navigation's more item.
     */
    public static class OpenFragmentMore extends BaseDashboardFragment.BaseOpenCommand {
        /**
         * Parcelable requires this creator to rebuild the command from a Parcel.
         */
        public static final Creator<OpenFragmentMore> CREATOR = new Creator<OpenFragmentMore>() {
            @Override
            public OpenFragmentMore createFromParcel(Parcel in) {
                return new OpenFragmentMore(in);
            }

            @Override
            public OpenFragmentMore[] newArray(int size) {
                return new OpenFragmentMore[size];
            }
        };

        public OpenFragmentMore() {
            super("MORE_FRAGMENT");
            setDependentMenuId(R.id.frg_dashboard_bottom_navigation_more);
        }

        @Override
        public Fragment createFragment() {
            return new ProfileDashboardMore();
        }

        /**
         * Adds no fields of its own, so the Parcel constructor only needs what the base class
         * wrote.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
        }

        protected OpenFragmentMore(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_more_dashboard, container, false);
        mViewUserAvatar = view.findViewById(R.id.frg_profile_dashboard_view_avatar);
        // With a null outline provider the avatar has no outline, so no elevation shadow is drawn
        // around it.
        mViewUserAvatar.setOutlineProvider(null);
        mViewUserName = view.findViewById(R.id.frg_profile_dashboard_view_user_name);
        mPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        mViewDate =  view.findViewById(R.id.frg_profile_dashboard_view_date);
        mViewAddress =  view.findViewById(R.id.frg_profile_dashboard_view_address);
        mVersion =  view.findViewById(R.id.tvAppVersion);
        mLanguage =  view.findViewById(R.id.tvLanguage);

        ConstraintLayout clLocation = view.findViewById(R.id.clLocation);

        AppCompatTextView tvLogout = view.findViewById(R.id.tvLogout);
        AppCompatTextView tvAboutUs = view.findViewById(R.id.tvAboutUs);
        AppCompatTextView tvInviteFriend = view.findViewById(R.id.tvInviteFriend);
        AppCompatTextView tvEditProfile = view.findViewById(R.id.tvEditProfile);
        AppCompatTextView tvLocation = view.findViewById(R.id.tvLocation);
        AppCompatTextView tvMyMarket = view.findViewById(R.id.tvMyMarket);
        AppCompatTextView tvMyStatus = view.findViewById(R.id.tvMyStatus);
        AppCompatTextView tvStatement = view.findViewById(R.id.tvStatement);

        // Shows the name and city cached by an earlier session at once. onLoadSuccess replaces
        // them once fresh profile data arrives.
        mViewUserName.setText(Utils.getUserName(requireContext()));
        mViewAddress.setText(Utils.getCity(requireContext()));

        // The avatar, the location block and the edit row all end in openEditProfile, so the whole
        // header acts as a single entry to editing.
        mViewUserAvatar.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvEditProfile.setOnClickListener(this);
        clLocation.setOnClickListener(this);
        tvInviteFriend.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvMyMarket.setOnClickListener(this);
        tvMyStatus.setOnClickListener(this);
        mLanguage.setOnClickListener(this);
        tvStatement.setOnClickListener(this);


        return view;
    }

    // Refreshes the name and city a second after the profile data was stored
    private void setDataUserInfo() {
        // If the fragment pauses within that second, onPause drops the runnable and the older text
        // stays until the next profile load.
        handler.postDelayed(this::showDataUser, 1000);
    }

    private void showDataUser() {
        // requireContext throws IllegalStateException when the fragment is no longer attached by
        // the time the delayed runnable fires. The catch keeps that from crashing.
        try {
            mViewUserName.setText(Utils.getUserName(requireContext()));
            mViewAddress.setText(Utils.getCity(requireContext()));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes before the loader starts so mPicasso is set before any profile result
        // reaches showAvatar.
        MitarelApp.getInjector().inject(this);
        startLoader(R.id.frg_profile_dashboard_data_loader, null);
        // Hides the base fragment's shared toolbar while this tab is shown.
        mToolbar.setVisibility(View.GONE);
        mVersion.setText("1.1.4");
        setFlag();
        // onSaveInstanceState dismissed the confirmation and stored whether it was showing. Here
        // the dialog is rebuilt and shown again after recreation.
        if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_CONFIRM_LOGOUT, false)) {
            prepareConfirmLogout();
            mConfirmLogout.show();
        }
        mViewDate.setText(Utils.getDateOfBirth(requireContext()));
        mPhoneNumber.setText(Utils.getPhoneNumber(requireContext()));

        // Only "en" and "so" are mapped to a label. Any other locale code leaves the language row
        // with the layout's own text.
        String locale = Utils.getCurrentLocale(requireContext());
        if (locale.equals("en")) {
            mLanguage.setText(getString(R.string.frg_profile_dashboard_view_language_eng));
        }
        if (locale.equals("so")) {
            mLanguage.setText(getString(R.string.frg_profile_dashboard_view_language_somali));
        }

    }

    private void setFlag() {
        Window window = requireActivity().getWindow();

        // setSystemUiVisibility replaces the whole flag set with this one flag, giving dark
        // status-bar icons that stay visible on the white color set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white_background));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false means this fragment handles no toolbar menu items.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so although each check is its own if, at most one branch runs per
        // click.
        if (v.getId() == R.id.frg_profile_dashboard_view_edit) {
            openEditMode();
        }
        if (v.getId() == R.id.tvLogout) {
            prepareConfirmLogout();
            mConfirmLogout.show();
        }
        if (v.getId() == R.id.tvAboutUs) {
            openAboutUs();
        }
        if (v.getId() == R.id.tvInviteFriend) {
            openInviteFriend();
        }
        if (v.getId() == R.id.tvLanguage) {
            openLanguage();
        }
        if (v.getId() == R.id.tvEditProfile || v.getId() == R.id.frg_profile_dashboard_view_avatar || v.getId() == R.id.clLocation) {
            openEditProfile();
        }
        if (v.getId() == R.id.tvStatement) {
            runStatement();
        }
        if (v.getId() == R.id.tvMyMarket) {
            // Restarts the check loader. Its result continues in onLoadSuccess under this same id,
            // where subscription status decides between a dialog and opening the activity.
            restartLoader(R.id.frg_home_check_subscription, null);
        }
        if (v.getId() == R.id.tvMyStatus) {
            restartLoader(R.id.frg_home_check_my_status_subscription, null);
        }

    }

    /**
     * This and each open method below cast the parent toolbar fragment to DashboardFragment. Any
     * other parent type would throw ClassCastException. Each one pushes a new fragment through the
     * dashboard's own addFragment.
     */
    private void runStatement() {

        ((DashboardFragment)getParrentToolbarFragment()).addFragment(new EStatementsFragment.OpenCommandStatementNew());
    }



    private void openAboutUs() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new AboutUsFragment.AboutUsCommand());
    }
    private void openInviteFriend() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new InvitationFragment.OpenCommand());
    }
    private void openLanguage() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new LanguageFragment.OpenCommand());
    }

    private void openEditProfile() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new EditProfileFragment.OpenEditProfile());
    }

    private void openEditMode() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new EditProfileFragment.OpenEditProfile());
    }



    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        switch (id) {
            case R.id.frg_profile_dashboard_data_loader:
                return new ProfileDataLoader(getContext(), args, mDb, mApi);

            case R.id.frg_home_check_my_status_subscription:
                return new CheckMyStatusSubscriptionLoader(getContext(), args, mDb, mApi);
            case R.id.loader_subscribe_my_status:
                return new SubscriptionServiceWithErrorLoader(getContext(), args, mDb, mApi);

            case R.id.frg_home_check_subscription:
                return new CheckSubscriptionLoader(getContext(), args, mDb, mApi);

            case R.id.loader_logout:
                return new LogoutLoader(getContext(), args, mDb, mApi);

            case R.id.loader_subscribe:
                return new SubscriptionServiceWithErrorLoader(getContext(), args, mDb, mApi);

        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every pending callback, including the delayed showDataUser, so it cannot run
        // against views after the fragment has paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        switch (loader.getId()) {
            case R.id.frg_profile_dashboard_data_loader:
                ProfileDataModel profileData = getData(data);
                // Name, city and avatar URL are stored first, because showAvatar and the delayed
                // showDataUser read them back from Utils rather than from profileData. The phone
                // number is shown straight from the response and is not stored.
                Utils.setUserName(requireContext(), profileData.getUserName());
                Utils.setCity(requireContext(), profileData.getAddress());
                Utils.setAvatarUrl(requireContext(), profileData.getAvatarUrl());
                showAvatar();
                setDataUserInfo();
                mPhoneNumber.setText(profileData.getPhoneNumber());
                break;
            case R.id.frg_home_check_my_status_subscription:
                // The check dialog exists only if onLoaderDataLoading ran for this id, hence the
                // null check.
                if (mSubscribtionCheck != null) {
                    mSubscribtionCheck.dismiss();
                }
                SubscriptionModel mobileMoneyModel = getData(data);
                // When the user is not subscribed, the dialog is paired with the subscribe loader
                // id for My Status. When the user is subscribed, the finished check is reset
                // before the activity opens.
                if (!mobileMoneyModel.isSubscribed) {
                    buildDialog(mobileMoneyModel, loader.getId(), R.id.loader_subscribe_my_status);
                } else {
                    resetLoader(loader.getId());
                    openMyStatus();
                }
                break;

            case R.id.frg_home_check_subscription:
                if (mSubscribtionCheck != null) {
                    mSubscribtionCheck.dismiss();
                }
                mobileMoneyModel = getData(data);
                if (!mobileMoneyModel.isSubscribed) {
                    buildDialog(mobileMoneyModel, loader.getId(), R.id.loader_subscribe);
                } else {
                    resetLoader(loader.getId());
                    runMyMarket();
                }
                break;
            case R.id.loader_logout:
                openLogin();
                break;
            case R.id.loader_subscribe_my_status:
                if (mSubscrInProg != null) {
                    mSubscrInProg.dismiss();
                }
                // A null result is treated as a completed subscription with nothing more needed,
                // and the activity is opened.
                if (data == null) {
                    resetLoader(loader.getId());
                    openMyStatus();
                } else {
                    OfferSubscription services = getData(data);
                    // A non-empty mRequiredServices leads to a second confirmation. That dialog
                    // lists mServices and reruns this same subscribe id on OK.
                    if (services.mRequiredServices != null && services.mRequiredServices.length > 0) {
                        buildDialog(services, loader.getId());
                    } else {
                        resetLoader(loader.getId());
                        openMyStatus();
                    }
                }
                break;
            case R.id.loader_subscribe:
                if (mSubscrInProg != null) {
                    mSubscrInProg.dismiss();
                }
                if (data == null) {
                    resetLoader(loader.getId());
                    runMyMarket();
                } else {
                    OfferSubscription services = getData(data);
                    if (services.mRequiredServices != null && services.mRequiredServices.length > 0) {
                        buildDialog(services, loader.getId());
                    } else {
                        resetLoader(loader.getId());
                        runMyMarket();
                    }
                }
                break;
        }
    }

    /**
     * Builds the first confirmation after a failed subscription check. builder2 collects one price
     * line per service to subscribe, and builder1 prepends the header sentence. Example: bundled
     * offer with bundle A subscribed true, B null and C false gives titles [B.title, C.title] and
     * ids [B.name, C.name], with header titles joined as "B.title,C.title".
     */
    private void buildDialog(SubscriptionModel mobileMoneyModel, int loaderId, int subscribeLoaderId) {
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        ArrayList<String> servicesTitles = new ArrayList<>();
        ArrayList<String> serviceIds = new ArrayList<>();

        if (mobileMoneyModel.priceModel.bundled) {
            for (PriceModel priceModel : mobileMoneyModel.priceModel.bundles) {
                // A null isSubscribed counts as not subscribed, so such entries are offered too.
                if (priceModel.isSubscribed == null || !priceModel.isSubscribed) {
                    if (builder2.length() != 0) {
                        builder2.append("\n");
                    }
                    servicesTitles.add(priceModel.title);
                    serviceIds.add(priceModel.name);
                    builder2.append(getOfferMessage(priceModel));
                }
            }
        } else {
            servicesTitles.add(mobileMoneyModel.offerName);
            serviceIds.add(mobileMoneyModel.offerName);
            // The offer's name is copied into its price model so the PriceModel message shows the
            // offer name as its title.
            mobileMoneyModel.priceModel.name = mobileMoneyModel.offerName;
            mobileMoneyModel.priceModel.title = mobileMoneyModel.offerName;
            builder2.append(getOfferMessage(mobileMoneyModel.priceModel));
        }

        // Reached only when a bundled offer has every entry already subscribed. The offer itself
        // is then offered by name, but servicesTitles stays empty, so the header sentence below is
        // left out.
        if (servicesTitles.isEmpty()) {
            if (builder2.length() != 0) {
                builder2.append("\n");
            }
            mobileMoneyModel.priceModel.name = mobileMoneyModel.offerName;
            mobileMoneyModel.priceModel.title = mobileMoneyModel.offerName;
            builder2.append(getOfferMessage(mobileMoneyModel.priceModel));
            serviceIds.add(mobileMoneyModel.offerName);

        }

        if (servicesTitles.size() >= 1) {
            builder1.append(getString(R.string.frg_home_dialog_miss_subscription, mobileMoneyModel.offerName, TextUtils.join(",", servicesTitles)));
            builder1.append("\n\n");
        }

        builder1.append(builder2.toString());

        // Closing the dialog by any button fires the dismiss listener, so the check loader is
        // reset even after OK. That causes no clash because OK restarts a different id,
        // subscribeLoaderId.
        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(builder1.toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> runSubscribe(serviceIds.toArray(new String[0]), subscribeLoaderId))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> resetLoader(loaderId))
                .create();
        mDialConfirmSubscr.show();
    }

    /**
     * Follow-up dialog for an OfferSubscription. OK subscribes to every entry in mServices by
     * rerunning the same subscribe loader, and a dismissal without OK resets it.
     */
    private void buildDialog(OfferSubscription services, int loaderId) {

        StringBuilder builder = new StringBuilder();
        builder.append(services.mMessage);
        builder.append("\n");
        ArrayList<String> serviceIds = new ArrayList<>();
        for (OfferSubscription.Data service : services.mServices) {
            serviceIds.add(service.mOffer);
            builder.append(getOfferMessage(service));
        }


        // A one-element array lets the lambda flip a flag that must be effectively final. The OK
        // listener runs before the dismiss listener, so the loader OK just restarted under the
        // same id is not reset straight after.
        final boolean[] restarted = {false};
        mDialConfirmSubscr = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(builder.toString())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    restarted[0] = true;
                    runSubscribe(serviceIds.toArray(new String[0]), loaderId);
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!restarted[0]) resetLoader(loaderId);
                })
                .create();
        mDialConfirmSubscr.show();
    }

    /**
     * The bundle reaches the subscribe loader as args through createLoader. "IS_SUBSCRIBE" true
     * marks the request as a subscribe call for the listed ids.
     */
    private void runSubscribe(String[] serviceIds, int subscriptLoader) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("SERVICE_IDS", serviceIds);
        bundle.putBoolean("IS_SUBSCRIBE", true);
        restartLoader(subscriptLoader, bundle);
    }

    /**
     * Picks the message template by minutes. When minutes is above zero, the template with a
     * fourth minutes argument is used. When minutes is zero or less, the three-argument template
     * is used. The period text fills text_peer_label with ceilHours of hours and the unit that
     * Utils decodes for that hour count.
     */
    private String getOfferMessage(SubscriptionModel mobileMoneyModel) {
        if (mobileMoneyModel.priceModel.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message,
                    mobileMoneyModel.offerName,
                    String.valueOf(mobileMoneyModel.priceModel.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(mobileMoneyModel.priceModel.hours)), Utils.decodeMeasure(Utils.getMeasureHour(mobileMoneyModel.priceModel.hours))),
                    String.valueOf(mobileMoneyModel.priceModel.minutes));
        }
        return getString(R.string.frg_home_dialog_my_market_message_without_mins,
                mobileMoneyModel.offerName,
                String.valueOf(mobileMoneyModel.priceModel.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(mobileMoneyModel.priceModel.hours)), Utils.decodeMeasure(Utils.getMeasureHour(mobileMoneyModel.priceModel.hours))));

    }

    /**
     * Same minutes rule as above, but it uses the per-service price templates and model.title.
     * That is why buildDialog copies offerName into title for single offers.
     */
    private String getOfferMessage(PriceModel model) {
        if (model.minutes > 0) {
            return getString(R.string.frg_home_dialog_service_price,
                    model.title,
                    String.valueOf(model.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(model.hours)), Utils.decodeMeasure(Utils.getMeasureHour(model.hours))),
                    String.valueOf(model.minutes));
        }
        return getString(R.string.frg_home_dialog_service_price_without_mins,
                model.title,
                String.valueOf(model.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(model.hours)), Utils.decodeMeasure(Utils.getMeasureHour(model.hours))));
    }

    /**
     * Same minutes rule, applied to a follow-up service. Its title and price come from mTitle and
     * mPrice.
     */
    private String getOfferMessage(OfferSubscription.Data data) {
        if (data.mPrice.minutes > 0) {
            return getString(R.string.frg_home_dialog_my_market_message,
                    data.mTitle,
                    String.valueOf(data.mPrice.price),
                    getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(data.mPrice.hours)), Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours))),
                    String.valueOf(data.mPrice.minutes));
        }
        return getString(R.string.frg_home_dialog_my_market_message_without_mins,
                data.mTitle,
                String.valueOf(data.mPrice.price),
                getString(R.string.text_peer_label, String.valueOf(Utils.ceilHours(data.mPrice.hours)), Utils.decodeMeasure(Utils.getMeasureHour(data.mPrice.hours))));
    }


    private void runMyMarket() {
        // Started with no extras, so the launched activity works out its own state.
        Intent intent = new Intent(getContext(), MyMarketSplashActivity.class);
        startActivity(intent);
    }

    private void openMyStatus() {
        Intent intent = new Intent(getContext(), MyStatusHomeActivity.class);
        startActivity(intent);
    }

    private void runCrbt() {

        Intent intent = new Intent(getContext(), CrbtHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Only the title and a wait message, with no buttons. It is built once and shown while the
     * logout loader runs.
     */
    private void preparePleaseWaitDialog() {
        if (mPleaseWaitDialog == null) {
            mPleaseWaitDialog = new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.frg_dashboard_logout)
                    .setMessage(R.string.frg_dashboard_please_wait)
                    .create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The showing state is read before dismiss, because dismissing makes isShowing false.
        // Dismissing keeps the dialog from leaking its window when the activity is torn down.
        boolean isConfirmShowing = mConfirmLogout != null && mConfirmLogout.isShowing();
        if (mConfirmLogout != null) {
            mConfirmLogout.dismiss();
        }
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_CONFIRM_LOGOUT, isConfirmShowing);
    }

    /**
     * OK restarts the logout loader. Its loading phase shows the please-wait dialog, and its
     * success calls openLogin.
     */
    private void prepareConfirmLogout() {
        if (mConfirmLogout == null) {
            mConfirmLogout = new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.frg_dashboard_logout)
                    .setMessage(R.string.frg_dashboard_are_you_sure)
                    .setPositiveButton(R.string.ok, (dialog, which) -> restartLoader(R.id.loader_logout, null))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }


    private void openLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TOP opens login, and finishing the host activity afterwards removes
        // the dashboard from the back path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();


    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        // On error the progress dialog of the failed request is dismissed. Other ids just return
        // to content.
        showContent();
        switch (loader.getId()) {
            case R.id.loader_subscribe:
            case R.id.loader_subscribe_my_status:
            case R.id.loader_subscribtions:
                if (mSubscrInProg != null) {
                    mSubscrInProg.dismiss();
                }
                break;
            case R.id.frg_home_check_subscription:
            case R.id.frg_home_check_my_status_subscription:
                if (mSubscribtionCheck != null) {
                    mSubscribtionCheck.dismiss();
                }
                break;
        }

    }
    /**
     * These auth hooks of the base fragment are answered by mAuthDispatcher without changes.
     */
    @Override
    protected boolean isLoginScreen() {
        return mAuthDispatcher.isLoginScreen(getClass());
    }

    @Override
    protected void doOnLogOut() {
        mAuthDispatcher.doOnLogout();
    }

    @Override
    protected Intent getLoginIntent() {
        return mAuthDispatcher.getLoginIntent();
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        switch (id) {
            case R.id.loader_logout:
                preparePleaseWaitDialog();
                mPleaseWaitDialog.show();
                break;

            case R.id.frg_home_check_my_status_subscription:
            case R.id.frg_home_check_subscription:
            case R.id.frg_home_check_backup_subscription:
                showCheckSubscription();
                break;
            case R.id.loader_subscribe:
            case R.id.loader_subscribe_backup:
            case R.id.loader_subscribe_my_status:
                // A fresh dialog replaces the field each time. Making it non-cancelable stops the
                // user from closing it by back or an outside tap while the subscription request
                // runs.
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


    /**
     * Non-cancelable, so the user waits for the check. The check result in onLoadSuccess, or its
     * failure in onLoadError, dismisses it.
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
    /**
     * Reads the URL that onLoadSuccess just stored. The default profile drawable shows while
     * loading and stays if the load fails.
     */
    private void showAvatar() {
        mPicasso.load(Utils.getAvatarUrl(requireContext()))
                .error(R.drawable.ic_profile_default)
                .placeholder(R.drawable.ic_profile_default)
                .into(mViewUserAvatar);
    }
}
