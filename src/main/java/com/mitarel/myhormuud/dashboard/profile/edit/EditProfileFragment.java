/*
 * Runs a screen where the user edits their profile: name, birth date, e-mail, EVC number, city and
 * avatar. Loaders keyed by resource id fetch the profile, the city list and a local copy of a
 * chosen image, and send the save. Results come back through onLoadSuccess, which fills the
 * fields. Text watchers, attached only while the fragment is resumed, copy edits into the shared
 * ProfileDataModel. Save validates the fields, packs them into a Bundle for the save loader, and
 * goes back once the server reports success. The avatar path, model, city and date-dialog state
 * survive recreation through the saved-state Bundle.
 */
package com.mitarel.myhormuud.dashboard.profile.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.profile.ProfileDashboardFragment;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.AvatarSaveLoader;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.ProfileSaveLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.ProfileDataLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.dialog.CityDialogWrapper;
import com.mitarel.myhormuud.signup.loader.LocationLoader;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.core.filter.EVCNumberFilter;
import com.mitarel.shirkadaapp.core.core.filter.LettersOnlyInputFilter;
import com.garmerex.market.filter.adapter.OptionArrayAdapter;
import com.garmerex.market.filter.model.OptionModel;
import com.squareup.picasso.Cache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Controller for editing screen profile data
 */
public class EditProfileFragment extends BaseDashboardFragment implements View.OnClickListener {
    /**
     * Request codes that tell a gallery pick apart from a camera shot when onActivityResult is
     * called.
     */
    private static final int FILE_SELECT_CODE = 10000;
    private static final int CODE_MAKE_PHOTO  = 1001;

    /**
     * Saved-state keys; the city id uses the literal key "location" instead of a constant.
     */
    private static final String BUNDLE_DATA_MODEL = "BUNDLE_DATA_MODEL";
    private static final String PATH_AVATAR       = "PATH_AVATAR";
    private static final String BUNDLE_CITY_NAME  = "BUNDLE_CITY_NAME";

    /**
     * Set by the app injector at the start of onActivityCreated, so refreshAvatar must not run
     * before that point.
     */
    @Inject
    protected Picasso mPicasso;
    /**
     * Cleared after each new avatar file is written, because the camera always reuses the same
     * cache file name.
     */
    @Inject
    protected Cache   mImageCache;

    private ImageView mUserAvatar;
    private ImageView mUserPhotoGallery;

    private Spinner   mGender;
    private EditText  mUserName, mDate, mEmail;
    private TextView mEvcNumber, mLocations;

    private Button     mSave;
    private DatePickerDialog mDatePickerDialog;

    private AlertDialog     mDialPermission;

    /**
     * Chosen city id, where 0 means no city has been chosen and isValid rejects it. save sends it
     * as both the city and the address.
     */
    private long mLocationId;
    private String mLocationName;
    private CityDialogWrapper mCityPicker;

    /**
     * Stays null until the profile loader delivers or a saved copy is restored. Every writer
     * checks for null, so edits made before then only reach the views.
     */
    private ProfileDataModel mDataModel;

    /**
     * Copies the name into the model after each change, while the watcher is attached between
     * onResume and onPause.
     */
    private TextWatcher mNameTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mDataModel != null) {
                mDataModel.setUserName(s.toString());
            }
        }
    };

    /**
     * Converts the displayed day-month-year text to the server date format before storing it, so
     * the model never holds the display format.
     */
    private TextWatcher mDateBirth = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mDataModel != null) {
                mDataModel.setDate(Utils.convertToServerFormatDate(s.toString()));
            }
        }
    };

    /**
     * Stores the EVC number exactly as typed, after EVCNumberFilter has screened the input.
     */
    private TextWatcher mEvcNumberTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mDataModel != null) {
                mDataModel.setEvcNumber(s.toString());
            }
        }
    };

    /**
     * Stores the e-mail as typed; an empty field stores an empty string.
     */
    private TextWatcher mEmailTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mDataModel != null) {
                mDataModel.setEmail(s.toString());
            }
        }
    };

    /**
     * Local file path of a newly chosen avatar. While it is empty, prepareScreen shows the server
     * URL and save sends no AVATAR_PATH.
     */
    private String mAvatarPath = "";

    /**
     * Saved-state key recording whether the birth-date dialog was open.
     */
    private String BUNDLE_DIALOG_STATE = "BUNDLE_DIALOG_STATE";

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
        // Routes each finished loader by its id; an id with no case gets only showContent.
        switch (loader.getId()) {
            case R.id.frg_profile_dashboard_data_loader:
                // The profile model becomes the shared edit target, then fills the views, and the
                // loader is reset afterwards.
                mDataModel = (ProfileDataModel) getData(data);
                prepareScreen(mDataModel);
                resetLoader(loader.getId());
                break;
            case R.id.frg_profile_dashboard_data_save_loader:
                // The save loader answers a boolean: true leaves the screen, false keeps the user
                // here with their edits.
                if ((boolean) getData(data)) {
                    onNavigationBackClick();
                }
                break;
            case R.id.loader_save_image:
                // The image loader answers a local path. The image cache is cleared so a file
                // rewritten under the same name is not served from memory.
                mAvatarPath = (String) getData(data);
                mImageCache.clear();
                refreshAvatar("file://" + mAvatarPath);
                resetLoader(loader.getId());
                break;
            // Re-enables the city field and gives the picker its first page of cities, together
            // with the token for the next page, 25 per page.
            case R.id.loader_sign_up_locations:
                mLocations.setEnabled(true);
                BasePaginationModel paginationModel = (BasePaginationModel) getData(data);
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(25);
                pageArgs.setToken(paginationModel.getPageToken());
                mCityPicker.initData(paginationModel.getCollection(), pageArgs);
                break;
        }
    }

    /**
     * Fills the views from the model. A pending local avatar takes precedence over the server URL,
     * and the date is written only into an empty field, so a date already present is kept.
     */
    private void prepareScreen(ProfileDataModel data) {
        if (TextUtils.isEmpty(mAvatarPath)) {
            refreshAvatar(data.getAvatarUrl());
        } else {
            refreshAvatar("file://" + mAvatarPath);
        }
        mUserName.setText(data.getUserName());
        if (mDate.getText().toString().isEmpty()) {
            mDate.setText(Utils.convertServerToInternalDate(data.getDate()));
        }
        mEmail.setText(data.getEmail());

        mLocations.setText(data.getAddress());
        mLocationId = data.getCityId();

        // Shows the EVC number only when it passes the final validation pattern; otherwise the
        // field stays empty with a prefix hint.
        if (!TextUtils.isEmpty(data.getEvcNumber())
                && data.getEvcNumber().matches(EVCNumberFilter.REGEXP_FINAL_VALIDATE)) {
            mEvcNumber.setText(data.getEvcNumber());
        } else {
            mEvcNumber.setHint(R.string.default_number_prefix_evc);
        }
    }

    /**
     * An empty URL leaves the current image. Picasso skips its memory cache on both read and
     * write, and the default profile drawable covers both loading and failure.
     */
    private void refreshAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            mPicasso.load(url)
                    .error(R.drawable.ic_profile_default)
                    .placeholder(R.drawable.ic_profile_default)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(mUserAvatar);
        }
    }

    /**
     * From API 33 gallery access needs READ_MEDIA_IMAGES. Once it is granted the chooser opens;
     * otherwise only the request is made.
     */
    private void checkTiramisuPermission() {
        String permission = Manifest.permission.READ_MEDIA_IMAGES;
        if (hasPermission(permission)) {
            openFileChooser();
        } else {
            requestPermission(permission);
        }
    }

    /**
     * A failed city load leaves the city field disabled, so the picker cannot open with no data.
     */
    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();
        if (loader.getId() == R.id.loader_sign_up_locations) {
            mLocations.setEnabled(false);
        }
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    /**
     * Maps each loader id to its loader; any other id yields null.
     */
    @Override
    protected Loader createLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case R.id.frg_profile_dashboard_data_loader:
                loader = new ProfileDataLoader(getContext(), args, mDb, mApi);
                break;
            case R.id.frg_profile_dashboard_data_save_loader:
                loader = new ProfileSaveLoader(getContext(), args, mDb, mApi);
                break;
            case R.id.loader_save_image:
                loader = new AvatarSaveLoader(getContext(), args);
                break;
            case R.id.loader_sign_up_locations:
                loader = new LocationLoader(getContext(), args, mDb, mApi);
                break;
        }
        return loader;
    }

    /**
     * Shows progress for every loader. The city field stays disabled while cities load and is
     * re-enabled in onLoadSuccess.
     */
    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        showLoader();
        if (id == R.id.loader_sign_up_locations) {
            mLocations.setEnabled(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Builds a city picker whose callback stores the chosen id and name, writes the name into the
     * model's address, marks the choice as selected and shows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCityPicker = new CityDialogWrapper(mApi, getContext(), 1, (number, model) -> {
            mLocationId = model.id;
            mLocationName = model.name;
            if (mDataModel != null) {
                mDataModel.setAddress(mLocationName);
            }
            mCityPicker.setSelected(String.valueOf(mLocationId));
            mLocations.setText(mLocationName);
        });
    }

    /**
     * Inflates the layout, binds the views, routes taps to onClick, and limits the EVC input
     * through EVCNumberFilter.
     */
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_edit_profile, container, false);

        mUserAvatar = v.findViewById(R.id.frg_edit_profile_avatar);
        mUserPhotoGallery = v.findViewById(R.id.frg_edit_profile_ic_add_photo_camera);
        mUserName = v.findViewById(R.id.frg_edit_profile_name);
        mDate = v.findViewById(R.id.frg_edit_profile_date);
        mEvcNumber = v.findViewById(R.id.frg_edit_profile_evc_number);
        mEmail = v.findViewById(R.id.frg_edit_profile_email);
        mLocations = v.findViewById(R.id.tvLocations);
        mSave = v.findViewById(R.id.frg_edit_profile_save);

        mUserAvatar.setOnClickListener(this);
        mUserPhotoGallery.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mDate.setOnClickListener(this);
        mLocations.setOnClickListener(this);

        mEvcNumber.setFilters(new InputFilter[]{
                new EVCNumberFilter()
        });
        return v;
    }

    /**
     * Builds a two-option adapter with ids 1 and 2, each labelled from a string resource.
     */
    private void prepareSpinner() {
        final OptionArrayAdapter spinnerGender = new OptionArrayAdapter(getContext());

        spinnerGender.add(
                new OptionModel(
                        1,
                        getString(R.string.frg_profile_dashboard_view_language_eng)));
        spinnerGender.add(
                new OptionModel(
                        2,
                        getString(R.string.frg_profile_dashboard_view_language_somali)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first, because mPicasso, mApi and mDb are read below by
        // refreshAvatar, the city picker and the loaders.
        MitarelApp.getInjector().inject(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagSystem();
        }
        // Builds the city picker again with the same callback now that injection has set mApi.
        // This instance replaces the one from onCreate.
        mCityPicker = new CityDialogWrapper(mApi, getContext(), 1, (number, model) -> {
            mLocationId = model.id;
            mLocationName = model.name;
            if (mDataModel != null) {
                mDataModel.setAddress(mLocationName);
            }
            mCityPicker.setSelected(String.valueOf(mLocationId));
            mLocations.setText(mLocationName);
        });

        // Restores the pending avatar path and the chosen city. A missing city id reads as 0,
        // meaning none.
        if (savedInstanceState != null) {
            mAvatarPath = savedInstanceState.getString(PATH_AVATAR);
            mLocationId = savedInstanceState.getLong("location", 0L);
            mLocationName = savedInstanceState.getString(BUNDLE_CITY_NAME);
            if (!TextUtils.isEmpty(mAvatarPath)) {
                refreshAvatar(mAvatarPath);
            }
        }
        mUserName.setFilters(new LettersOnlyInputFilter[]{new LettersOnlyInputFilter(50)});
        // Marks the current city in the picker; the value is "0" when none is chosen.
        mCityPicker.setSelected(String.valueOf(mLocationId));

        if (!TextUtils.isEmpty(mLocationName)) {
            mLocations.setText(mLocationName);
        }
        prepareSpinner();

        // A fresh start loads the profile from the server. On recreation a saved model is shown
        // instead, with no network call; without one the profile is loaded.
        if (savedInstanceState == null) {
            startLoader(R.id.frg_profile_dashboard_data_loader, null);
        } else {
            mDataModel = savedInstanceState.getParcelable(BUNDLE_DATA_MODEL);
            if (mDataModel != null) {
                prepareScreen(mDataModel);
                // A city picked before recreation stays chosen; prepareScreen put back the loaded one.
                mLocationId = savedInstanceState.getLong("location", mLocationId);
            } else {
                startLoader(R.id.frg_profile_dashboard_data_loader, null);
            }
        }

        // Reopens the birth-date dialog if it was showing when the state was saved; the dialog
        // starts from the date in the field.
        if (savedInstanceState != null) {
            final boolean isDialogShowing = savedInstanceState.getBoolean(BUNDLE_DIALOG_STATE, false);
            if (isDialogShowing) {
                getDateDialogPicker().show();
            }
        }
        // The city list is requested on every creation, whether fresh or restored.
        startLoader(R.id.loader_sign_up_locations, null);
    }

    /**
     * Watchers attach only here, so text that prepareScreen sets during onActivityCreated does not
     * write back into the model. Pairing each attach with a removal in onPause keeps a repeated
     * resume from adding duplicates that would fire twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserName.addTextChangedListener(mNameTW);
        mDate.addTextChangedListener(mDateBirth);
        mEvcNumber.addTextChangedListener(mEvcNumberTW);
        mEmail.addTextChangedListener(mEmailTW);
    }

    @Override
    public void onPause() {
        super.onPause();
        mUserName.removeTextChangedListener(mNameTW);
        mDate.removeTextChangedListener(mDateBirth);
        mEvcNumber.removeTextChangedListener(mEvcNumberTW);
        mEmail.removeTextChangedListener(mEmailTW);
    }

    @Override
    public void onClick(View v) {
        // The avatar opens the gallery, behind the permission that fits the API level. The camera
        // icon takes a photo, the date field opens the picker, and Save runs validation before
        // saving.
        switch (v.getId()) {
            case R.id.frg_edit_profile_avatar:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkTiramisuPermission();
                } else {
                    checkPermission();
                }
                break;
            case R.id.frg_edit_profile_date:
                getDateDialogPicker().show();
                break;
            case R.id.tvLocations:
                mCityPicker.show();
                break;
            case R.id.frg_edit_profile_ic_add_photo_camera:
                openCamera();
                break;
            case R.id.frg_edit_profile_save:
                if (isValid()) {
                    save();
                }
                break;
        }
    }

    /**
     * Below API 33 gallery access needs READ_EXTERNAL_STORAGE. The chooser opens only when the
     * permission is already granted; otherwise the permission is requested.
     */
    private void checkPermission() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openFileChooser();
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void openCamera() {
        // From API 33 the legacy storage permissions are never granted, so the camera asks for the
        // CAMERA permission instead. Below API 33 it needs both storage permissions; if either is
        // missing, both are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.CAMERA)) {
                takePhoto();
            } else {
                requestPermission(Manifest.permission.CAMERA);
            }
        } else if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            takePhoto();
        } else {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * No output file is given, so the camera returns only a small bitmap in the "data" extra,
     * which onActivityResult reads.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CODE_MAKE_PHOTO);
    }

    /**
     * Builds a new dialog on each call and keeps it in mDatePickerDialog for state saving and
     * dismissal. It starts at the date in the field when that date parses, otherwise at today, and
     * dates after today are blocked.
     */
    private DatePickerDialog getDateDialogPicker() {
        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar pickerCalendar = (Calendar) currentCalendar.clone();
        final String date = mDate.getText().toString();
        if (!TextUtils.isEmpty(date)) {
            Date pickerDate = Utils.convertDateStrToDate(date);
            if (pickerDate != null) {
                pickerCalendar.setTime(pickerDate);
            }
        }
        mDatePickerDialog = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .dialogTheme(R.style.MitarelAlertDialogTheme)
                .callback((view, year, monthOfYear, dayOfMonth) -> {
                    // Formats the choice as dd-MM-yyyy; monthOfYear starts at 0. For example day
                    // 5, monthOfYear 0 and year 1990 give "05-01-1990".
                    final String pickedDateString = (dayOfMonth < 10? "0" + dayOfMonth : dayOfMonth)
                            + "-" + (monthOfYear + 1 < 10? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                            + "-" + year;

                    if (mDataModel != null) {
                        final String serverFormatDate = Utils.convertToServerFormatDate(pickedDateString);
                        mDataModel.setDate(serverFormatDate);
                    }
                    // Setting the field text also fires the date watcher while resumed, so the
                    // model gets the same server date twice.
                    mDate.setText(pickedDateString);
                })
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(pickerCalendar.get(Calendar.YEAR),
                        pickerCalendar.get(Calendar.MONTH),
                        pickerCalendar.get(Calendar.DAY_OF_MONTH))
                .maxDate(currentCalendar.get(Calendar.YEAR),
                        currentCalendar.get(Calendar.MONTH),
                        currentCalendar.get(Calendar.DAY_OF_MONTH))
                .build();
        return mDatePickerDialog;
    }

    /**
     * Checks in order: name empty, trimmed name shorter than 2, no city, empty date. The first
     * failure shows a toast and stops; for example " A " trims to "A", length 1, and gets the
     * length error.
     */
    private boolean isValid() {
        if (mUserName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.frg_edit_profile_error_name_empty, Toast.LENGTH_LONG).show();
            return false;
        } else if (mUserName.getText().toString().trim().length() < 2) {
            Toast.makeText(getContext(), R.string.frg_edit_profile_error_length_name, Toast.LENGTH_LONG).show();
            return false;
        } else if (mLocationId == 0) {
            Toast.makeText(getContext(), R.string.frg_sign_up_error_city_empty, Toast.LENGTH_LONG).show();
            return false;
        } else if (mDate.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.frg_edit_profile_error_date_empty, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the views, not the model. Empty e-mail, EVC number and avatar path are left out of the
     * Bundle, and a restart of the save loader sends the request again on each valid tap.
     */
    private void save() {
        final String name = mUserName.getText().toString();
        final String email = mEmail.getText().toString();
        final String address = String.valueOf(mLocationId);
        final String date = mDate.getText().toString();
        final String evcNumber = mEvcNumber.getText().toString();
        final String city = String.valueOf(mLocationId);

        Bundle args = new Bundle();
        args.putString("NAME", name);
        args.putString("DATE", date);
        // The text always comes from String.valueOf of a long, so parseLong cannot fail here.
        args.putLong("CITY", Long.parseLong(city));
        if (!TextUtils.isEmpty(email)) {
            args.putString("EMAIL", email);
        }
        args.putString("ADDRESS", address);
        if (!TextUtils.isEmpty(evcNumber)) {
            args.putString("BUNDLE_EVC_NUMBER", evcNumber);
        }
        if (!TextUtils.isEmpty(mAvatarPath)) {
            args.putString("AVATAR_PATH", mAvatarPath);
        }
        restartLoader(R.id.frg_profile_dashboard_data_save_loader, args);
    }

    /**
     * Lets the user choose any image type from any app through a system chooser; the answer
     * arrives with FILE_SELECT_CODE.
     */
    private void openFileChooser() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), FILE_SELECT_CODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PATH_AVATAR, mAvatarPath);
        outState.putParcelable(BUNDLE_DATA_MODEL, mDataModel);
        outState.putLong("location", mLocationId);
        outState.putString(BUNDLE_CITY_NAME, mLocationName);
        if (mDatePickerDialog != null) {
            outState.putBoolean(BUNDLE_DIALOG_STATE, mDatePickerDialog.isShowing());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful gallery picks and camera shots are handled. The content URI is passed as a
        // string to the image loader, which turns it into a local file path.
        if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            Bundle args = new Bundle();
            args.putString("uri", data.getData().toString());
            restartLoader(R.id.loader_save_image, args);
        } else if (requestCode == CODE_MAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // Given no output file, the camera answers a small picture; it goes to the image loader
            // from a file, as a picked one does.
            Bitmap photo = data.getParcelableExtra("data");
            // Each shot overwrites the same cache file as JPEG at quality 100. If the write fails,
            // the result is dropped and no image loader starts.
            File file = new File(requireContext().getCacheDir(), "camera.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Bundle args = new Bundle();
            args.putString("uri", Uri.fromFile(file).toString());
            restartLoader(R.id.loader_save_image, args);
        }
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_profile_title;
    }

    /**
     * Parcelable page descriptor whose createFragment opens this screen. It adds no fields, so the
     * parcel holds only what the parent class writes.
     */
    public static class OpenEditProfile extends ProfileDashboardFragment.OpenMyProfile {

        /**
         * Rebuilds a descriptor from a parcel through the protected constructor that reads the
         * parent's fields.
         */
        public static final Parcelable.Creator<OpenEditProfile> CREATOR = new Parcelable.Creator<OpenEditProfile>() {
            @Override
            public OpenEditProfile createFromParcel(Parcel source) {
                return new OpenEditProfile(source);
            }

            @Override
            public OpenEditProfile[] newArray(int size) {
                return new OpenEditProfile[size];
            }
        };

        @Override
        public Fragment createFragment() {
            return new EditProfileFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        public OpenEditProfile() {
            super();
        }

        protected OpenEditProfile(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
