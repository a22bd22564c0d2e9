/*
 * Runs a feedback screen where the user picks a city, district, agency and service from paged list
 * dialogs, gives a star rating and can type a description, then sends it. All choices live in one
 * SelectionModel, which is written to saved state and read back on restore. List data comes
 * through loaders told apart by id: the city and service lists start when the activity is created,
 * a city pick reloads the district list and a district pick reloads the agency list. Every result
 * arrives in onLoadSuccess or onLoadError. The send button stays enabled only while
 * dispatchDataPreparation finds a district, agency, service and a positive rating.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.AgencyDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.CityDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.DistrictDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.ServiceDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.loader.FeedbackDataLoader;
import com.mitarel.myhormuud.dashboard.customerfeedback.loader.SendFeedbackLoader;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.SelectionModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper;

/**
 * Implements OnItemSelected so that all four dialog wrappers report picks to the one onSelected
 * method, which tells them apart by dialog id.
 */
public class CustomerFeedBackFragment extends BaseDashboardFragment implements View.OnClickListener, AbsPagedListDialogWrapper.OnItemSelected<OptionModel> {

    /**
     * Key under which onSaveInstanceState stores the selection and onActivityCreated reads it
     * back.
     */
    private static final String BUNDLE_SELECTED_ITEMS = "BUNDLE_SELECTED_ITEMS";

    private TextView mCity;

    private TextView mDistrict;

    private TextView mAgency;

    private TextView mService;

    private RatingBar mRatingBar;

    private TextView mDescription;

    private Button mSendFeedback;

    private AppCompatImageView mBackBtn;

    private TextView mTvRite;

    /**
     * Created or restored in onActivityCreated, so the rating listener and text watcher must not
     * fire before that runs.
     */
    private SelectionModel mSelectedItems;

    /**
     * The four dialog wrappers are built in onActivityCreated with this fragment as listener, and
     * dispatchSelection reads their list adapters.
     */
    private CityDialogWrapper mCityDialog;

    private DistrictDialogWrapper mDistrictDialog;

    private AgencyDialogWrapper mAgencyDialog;

    private ServiceDialogWrapper mServiceDialog;

    /**
     * Spinner shown in place of the service chooser while its list loads; the agency spinner below
     * does the same for the agency chooser.
     */
    private View mServiceLoader;

    private View mAgencyLoader;


    /**
     * Only afterTextChanged does work: it copies the whole text into the selection and re-checks
     * the send button. It is added in onResume and removed in onPause.
     */
    private TextWatcher mEditorObserver = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mSelectedItems.setDescription(s.toString());
            dispatchDataPreparation();
        }
    };

    /**
     * Branches on loader id. showContent runs for every id, including district, agency and
     * service, which never called showLoader.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
        switch (loader.getId()) {
            // The first page goes to the dialog with a PageArgs of size 50 and the token from the
            // result, then the chooser comes back in place of its spinner.
            case R.id.loader_service_list: {
                BasePaginationModel<OptionModel> paginationModel = (BasePaginationModel<OptionModel>) getData(data);
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(50);
                pageArgs.setToken(paginationModel.getPageToken());
                mServiceDialog.initData(paginationModel.getCollection(), pageArgs);
                mService.setEnabled(true);
                mService.setVisibility(View.VISIBLE);
                mServiceLoader.setVisibility(View.GONE);

                // Re-applies all labels without starting loaders, which also restores the service
                // label if a stored choice exists.
                dispatchSelection(false);
                break;
            }
            case R.id.loader_agency_list: {
                BasePaginationModel<OptionModel> paginationModel = (BasePaginationModel<OptionModel>) getData(data);
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(50);
                pageArgs.setToken(paginationModel.getPageToken());
                dispatchSelection(false);
                mAgencyDialog.initData(paginationModel.getCollection(), pageArgs);
                // A non-null tag marks the agency list as loaded, so a city result arriving later
                // does not disable this chooser.
                mAgency.setTag(new Object());
                mAgency.setEnabled(true);
                mAgency.setVisibility(View.VISIBLE);
                mAgencyLoader.setVisibility(View.GONE);
                break;
            }

            // Choosers whose lists never loaded have a null tag and stay disabled until their
            // parent is picked; on restore, a district or agency list that finished before the
            // city list keeps its chooser enabled.
            case R.id.loader_city_list: {
                BasePaginationModel<OptionModel> paginationModel = (BasePaginationModel<OptionModel>) getData(data);
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(50);
                pageArgs.setToken(paginationModel.getPageToken());
                if (mDistrict.getTag() == null) {
                    mDistrict.setEnabled(false);
                }
                if (mAgency.getTag() == null) {
                    mAgency.setEnabled(false);
                }
                mCityDialog.initData(paginationModel.getCollection(), pageArgs);
                break;
            }
            case R.id.loader_district_list: {
                BasePaginationModel<OptionModel> paginationModel = (BasePaginationModel<OptionModel>) getData(data);
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(50);
                pageArgs.setToken(paginationModel.getPageToken());
                mDistrict.setEnabled(true);
                // Tags the district chooser as loaded, for the same check the city branch makes.
                mDistrict.setTag(new Object());
                if (mAgency.getTag() == null) {
                    mAgency.setEnabled(false);
                }
                // The dialog receives the city id from the stored selection before it gets the
                // page, when a city is set.
                if (mSelectedItems.getCity() != null) {
                    mDistrictDialog.setCityId(mSelectedItems.getCity().mId);
                }
                mDistrictDialog.initData(paginationModel.getCollection(), pageArgs);
                break;
            }
            case R.id.loader_sender_feedback: {
                Toast.makeText(getContext(),
                        R.string.frg_customer_feedback_message_sent_success,
                        Toast.LENGTH_LONG)
                        .show();
                // Clears the selection and form. setRating(0) runs the rating listener: 0 matches
                // no label, so the rating text keeps its last value, while the stored rating
                // becomes 0 and the send button turns off.
                mSelectedItems.reset();
                dispatchSelection(false);
                mRatingBar.setRating(0);
                mDescription.setText("");
                // Drops the finished send loader before the screen is left.
                resetLoader(loader.getId());
                requireActivity().onBackPressed();
                break;
            }
        }
    }

    /**
     * The base handler runs first. City errors get no case here, so they get only the base
     * handling.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        switch (loader.getId()) {
            case R.id.loader_service_list: {
                mService.setVisibility(View.VISIBLE);
                mService.setText(R.string.frg_customer_feedback_select_service_error);
                mService.setEnabled(false);
                mServiceLoader.setVisibility(View.GONE);
                break;
            }

            // The district chooser has no inline spinner, so there is nothing to hide here.
            case R.id.loader_district_list: {
                mDistrict.setText(R.string.frg_customer_feedback_select_district_error);
                mDistrict.setEnabled(false);
                mDistrict.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.loader_agency_list: {
                mAgency.setText(R.string.frg_customer_feedback_select_agency_error);
                mAgency.setEnabled(false);
                mAgency.setVisibility(View.VISIBLE);
                mAgencyLoader.setVisibility(View.GONE);
                break;
            }

            // The selection is kept, so the user can press send again. resetLoader clears the
            // failed loader under this id.
            case R.id.loader_sender_feedback: {
                Toast.makeText(getContext(),
                        R.string.frg_customer_feedback_message_sent_error,
                        Toast.LENGTH_LONG)
                        .show();
                resetLoader(loader.getId());
                break;
            }
        }
    }


    /**
     * The four list ids share FeedbackDataLoader, and the caller's bundle tells it what to fetch.
     * Unknown ids yield null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Loader createLoader(int loaderId, Bundle bundle) {
        switch (loaderId) {
            case R.id.loader_service_list:
            case R.id.loader_agency_list:
            case R.id.loader_city_list:
            case R.id.loader_district_list: {
                return new FeedbackDataLoader(
                        getContext(),
                        bundle,
                        mDb,
                        mApi
                );
            }

            case R.id.loader_sender_feedback: {
                return new SendFeedbackLoader(
                        getContext(),
                        bundle,
                        mDb,
                        mApi
                );
            }
            default:
                return null;
        }
    }

    /**
     * Service and agency swap their chooser for an inline spinner, while city and sending use the
     * full-screen loader. District loads show nothing.
     */
    @Override
    protected void onLoaderDataLoading(int loaderId, Loader loader) {
        switch (loaderId) {

            case R.id.loader_service_list: {
                mService.setVisibility(View.GONE);
                mServiceLoader.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.loader_agency_list: {
                mAgency.setVisibility(View.GONE);
                mAgencyLoader.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.loader_city_list:
            case R.id.loader_sender_feedback: {
                showLoader();
                break;
            }
        }
    }

    /**
     * No view state depends on a loader reset, so nothing is cleared.
     */
    @Override
    protected void onLoaderReseted(Loader loader) {
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_customer_feedback_title;
    }

    /**
     * Returning false leaves menu clicks unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Replaces every system UI flag with only the light status bar flag, so the icons are drawn
     * dark on the white bar set next.
     */
    public void setFlag() {
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the form views and routes every chooser, the send button and the back image to
        // onClick.
        View view = inflater.inflate(R.layout.frg_customer_feedback,
                container,
                false);
        mCity = view.findViewById(R.id.frg_customer_feedback_city_chooser);
        mDistrict = view.findViewById(R.id.frg_customer_feedback_district_chooser);
        mAgency = view.findViewById(R.id.frg_customer_feedback_agency_chooser);
        mService = view.findViewById(R.id.frg_customer_feedback_service_chooser);
        mRatingBar = view.findViewById(R.id.frg_customer_feedback_ratio);
        mDescription = view.findViewById(R.id.frg_customer_feedback_description);
        mSendFeedback = view.findViewById(R.id.frg_customer_feedback_send);
        mBackBtn = view.findViewById(R.id.imBackCustomerFeedback);
        mBackBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mTvRite = view.findViewById(R.id.tv_rate);
        mServiceLoader = view.findViewById(R.id.frg_customer_feedback_service_chooser_loader);
        mAgencyLoader = view.findViewById(R.id.frg_customer_feedback_agency_chooser_loader);
        mCity.setOnClickListener(this);
        mDistrict.setOnClickListener(this);
        mAgency.setOnClickListener(this);
        mService.setOnClickListener(this);
        mSendFeedback.setOnClickListener(this);

        // Whole ratings from 1 to 5 map to a label. Any other value leaves the label unchanged; a
        // fractional value such as 3.5 is stored as 3 by the int cast.
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {

            if (rating == 1.0F) {
                mTvRite.setText(getString(R.string.frg_customer_feedback_very_bad));
            } else if (rating == 2.0F) {
                mTvRite.setText(getString(R.string.frg_customer_feedback_bad));
            } else if (rating == 3.0F) {
                mTvRite.setText(getString(R.string.frg_customer_feedback_normal));
            } else if (rating == 4.0F) {
                mTvRite.setText(getString(R.string.frg_customer_feedback_good));
            } else if (rating == 5.0F) {
                mTvRite.setText(getString(R.string.frg_customer_feedback_very_good));
            }
            mSelectedItems.setRating((int) rating);
            dispatchDataPreparation();


        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen draws its own back image, so the shared toolbar is hidden.
        mToolbar.setVisibility(View.GONE);
        setFlag();
        // A fresh model on first start; otherwise the parcel saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            mSelectedItems = new SelectionModel();
        } else {
            mSelectedItems = savedInstanceState.getParcelable(BUNDLE_SELECTED_ITEMS);
        }
        mCityDialog = new CityDialogWrapper(getContext(),
                R.id.dialog_select_city,
                this,
                mApi);
        mAgencyDialog = new AgencyDialogWrapper(getContext(),
                R.id.dialog_select_agency,
                this,
                mApi);
        mDistrictDialog = new DistrictDialogWrapper(getContext(),
                R.id.dialog_select_district,
                this,
                mApi);
        mServiceDialog = new ServiceDialogWrapper(getContext(),
                R.id.dialog_select_service,
                this,
                mApi);
        // Runs after the dialogs exist because it calls their adapters. On restore it passes true,
        // which reloads the district and agency lists of the saved choices.
        dispatchSelection(savedInstanceState != null);
        // The city bundle stays empty, while the service bundle names the service list under
        // BUNDLE_DATA_TO_LOAD.
        Bundle cityBundle = new Bundle();
        Bundle serviceBundle = new Bundle();
        serviceBundle.putString("BUNDLE_DATA_TO_LOAD", "BUNDLE_ARG_DATA_TO_LOAD_SERVICE");
        startLoader(R.id.loader_city_list, cityBundle);
        startLoader(R.id.loader_service_list, serviceBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the send button before the watcher is attached, so it also matches a restored
        // selection.
        dispatchDataPreparation();
        mDescription.addTextChangedListener(mEditorObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the watcher here pairs with adding it in onResume, so it is never attached
        // twice.
        mDescription.removeTextChangedListener(mEditorObserver);
        if (getView() != null) Utils.hideKeyboard(getView());
    }

    /**
     * City is not checked and the description is optional. For example, rating 4 with a district
     * and service but no agency keeps the button off.
     */
    private void dispatchDataPreparation() {
        mSendFeedback.setEnabled(mSelectedItems.getAgency() != null
                && mSelectedItems.getService() != null
                && mSelectedItems.getDistrict() != null
                && mSelectedItems.getRating() > 0);
    }

    // Shows the current selection; when restoring, reloads the dependent lists.
    private void dispatchSelection(boolean fromRestore) {
        // Each chosen level hands its id to the dialog of the next level and marks itself in its
        // own adapter.
        if (mSelectedItems.getCity() != null) {
            OptionModel city = mSelectedItems.getCity();
            mDistrictDialog.setCityId(city.mId);
            mCity.setText(city.mName);
            mCityDialog.getListAdapter().setSelected(city.mId);
            // The district list of the chosen city is loaded again, as with the city pick.
            if (fromRestore) {
                Bundle districtBundle = new Bundle();
                districtBundle.putString("BUNDLE_DATA_TO_LOAD", "BUNDLE_ARG_DATA_TO_LOAD_DISTRICT");
                districtBundle.putString("BUNDLE_DATA_CITY", city.mId);
                startLoader(R.id.loader_district_list, districtBundle);
            }
        } else {
            mCity.setText(R.string.frg_customer_feedback_select_city);
        }
        if (mSelectedItems.getDistrict() != null) {
            OptionModel district = mSelectedItems.getDistrict();
            mAgencyDialog.setDistrictId(district.mId);
            mDistrict.setText(district.mName);
            mDistrictDialog.getListAdapter().setSelected(district.mId);
            // The agency list of the chosen district is loaded again, as with the district pick.
            if (fromRestore) {
                Bundle agencyBundle = new Bundle();
                agencyBundle.putString("BUNDLE_DATA_TO_LOAD", "BUNDLE_ARG_DATA_TO_LOAD_AGENCY");
                // The district id goes under the BUNDLE_DATA_CITY key, just as in the bundle built
                // when a district is picked.
                agencyBundle.putString("BUNDLE_DATA_CITY", district.mId);
                startLoader(R.id.loader_agency_list, agencyBundle);
            }
        } else {
            mDistrict.setText(R.string.frg_customer_feedback_select_district);
        }
        // Reads the district without a null check, so this branch needs a district whenever an
        // agency is set.
        if (mSelectedItems.getAgency() != null) {
            OptionModel district = mSelectedItems.getDistrict();
            OptionModel agency = mSelectedItems.getAgency();
            mAgency.setText(agency.mName);
            mAgencyDialog.getListAdapter().setSelected(agency.mId);
            mAgencyDialog.setDistrictId(district.mId);
        } else {
            mAgency.setText(R.string.frg_customer_feedback_select_agency);
        }

        // Service has no parent level, so only its label and highlight are set.
        if (mSelectedItems.getService() != null) {
            OptionModel service = mSelectedItems.getService();
            mService.setText(service.mName);
            mServiceDialog.getListAdapter().setSelected(service.mId);
        } else {
            mService.setText(R.string.frg_customer_feedback_select_service);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_customer_feedback_city_chooser: {
                mCityDialog.show();
                break;
            }
            case R.id.imBackCustomerFeedback: {
                requireActivity().onBackPressed();
                break;
            }
            case R.id.frg_customer_feedback_district_chooser: {
                mDistrictDialog.show();
                break;
            }
            case R.id.frg_customer_feedback_service_chooser: {
                mServiceDialog.show();
                break;
            }
            case R.id.frg_customer_feedback_agency_chooser: {
                mAgencyDialog.show();
                break;
            }
            case R.id.frg_customer_feedback_send: {
                Bundle feedbackBundle = new Bundle();
                // Reads service and agency without null checks. It relies on the button being
                // enabled only when dispatchDataPreparation found both.
                feedbackBundle.putString("BUNDLE_FEEDBACK_SERVICE", mSelectedItems.getService().mId);
                feedbackBundle.putString("BUNDLE_FEEDBACK_AGENCY", mSelectedItems.getAgency().mId);
                feedbackBundle.putString("BUNDLE_FEEDBACK_DESCRIPTION", mSelectedItems.getDescription());
                feedbackBundle.putInt("BUNDLE_FEEDBACK_RATE", mSelectedItems.getRating());
                startLoader(R.id.loader_sender_feedback, feedbackBundle);
                break;
            }
        }
    }

    @Override
    public void onSelected(int dialogId, OptionModel item) {
        // Each pick stores the item, updates the label and redraws the dialog list so the
        // highlight moves.
        switch (dialogId) {
            case R.id.dialog_select_city: {
                mSelectedItems.setCity(item);
                mDistrictDialog.setCityId(item.mId);
                mCity.setText(item.mName);
                mCityDialog.getListAdapter().setSelected(item.mId);
                mCityDialog.getListAdapter().notifyDataSetChanged();
                Bundle districtArg = new Bundle();
                districtArg.putString("BUNDLE_DATA_TO_LOAD", "BUNDLE_ARG_DATA_TO_LOAD_DISTRICT");
                districtArg.putString("BUNDLE_DATA_CITY", item.mId);
                // Uses restartLoader with the new city id, so each city pick fetches its own
                // districts, where the restore path calls startLoader.
                restartLoader(R.id.loader_district_list, districtArg);
                dispatchDataPreparation();
                break;
            }

            case R.id.dialog_select_district: {
                // Picking a district restarts the agency loader with this district's id under the
                // BUNDLE_DATA_CITY key.
                mSelectedItems.setDistrict(item);
                mDistrict.setText(item.mName);
                mAgencyDialog.setDistrictId(item.mId);
                mDistrictDialog.getListAdapter().setSelected(item.mId);
                mDistrictDialog.getListAdapter().notifyDataSetChanged();
                Bundle agencyArg = new Bundle();
                agencyArg.putString("BUNDLE_DATA_TO_LOAD", "BUNDLE_ARG_DATA_TO_LOAD_AGENCY");
                agencyArg.putString("BUNDLE_DATA_CITY", item.mId);
                restartLoader(R.id.loader_agency_list, agencyArg);
                dispatchDataPreparation();
                break;
            }
            // Agency and service picks start no further loads. They only record the choice and
            // re-check the send button.
            case R.id.dialog_select_agency: {
                mSelectedItems.setAgency(item);
                mAgency.setText(item.mName);
                mAgencyDialog.getListAdapter().setSelected(item.mId);
                mAgencyDialog.getListAdapter().notifyDataSetChanged();
                dispatchDataPreparation();
                break;
            }

            case R.id.dialog_select_service: {
                mSelectedItems.setService(item);
                mService.setText(item.mName);
                mServiceDialog.getListAdapter().setSelected(item.mId);
                mServiceDialog.getListAdapter().notifyDataSetChanged();
                dispatchDataPreparation();
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole selection, rating and description included, is saved as one Parcelable.
        outState.putParcelable(BUNDLE_SELECTED_ITEMS, mSelectedItems);
    }

    /**
     * Command that opens this screen under the CUSTOMER_FEEDBACK key by creating a new fragment;
     * it carries no fields of its own.
     */
    @SuppressWarnings("WeakerAccess")
    public static class OpenFeedbackScreenCommand extends BaseOpenCommand {

        public OpenFeedbackScreenCommand() {
            super("CUSTOMER_FEEDBACK");
        }

        @Override
        public Fragment createFragment() {
            return new CustomerFeedBackFragment();
        }

        /**
         * Lets the command be rebuilt from a Parcel through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<OpenFeedbackScreenCommand> CREATOR = new Parcelable.Creator<OpenFeedbackScreenCommand>() {
            @Override
            public OpenFeedbackScreenCommand createFromParcel(Parcel in) {
                return new OpenFeedbackScreenCommand(in);
            }

            @Override
            public OpenFeedbackScreenCommand[] newArray(int size) {
                return new OpenFeedbackScreenCommand[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only base state is written, matching the Parcel constructor, which reads only
            // through super.
            super.writeToParcel(dest, flags);
        }

        protected OpenFeedbackScreenCommand(Parcel dest) {
            super(dest);
        }
    }
}
