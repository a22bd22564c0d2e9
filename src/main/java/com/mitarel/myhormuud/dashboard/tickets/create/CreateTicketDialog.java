/*
 * Full-screen dialog that gathers a ticket's subject, description, location and service and
 * submits it through loaders. Four loaders share one set of callbacks: a startup loader, a city
 * list loader and a service list loader run on open, and a save loader runs only when submit is
 * pressed. City and service are picked in paged list dialogs whose choices return through
 * onSelected, are stored in mSelectedLocation and mSelectedService, and survive recreation through
 * the saved-state Bundle. A shared text watcher refreshes the required-field hints and enables
 * submit, and a successful save notifies the target fragment and closes the dialog.
 */
package com.mitarel.myhormuud.dashboard.tickets.create;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.mitarel.library.toolbar.loader.network.model.NetworkDataModel;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.CityDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.dialog.ServiceDialogWrapper;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.CityDataLoader;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.CreateTicketDataLoader;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.ServiceDataLoader;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.TicketSaveLoader;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.model.CreateTicketModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Dialog for ticket create
 */

public class CreateTicketDialog extends DialogFragment implements
        LoaderManager.LoaderCallbacks,
        AdapterView.OnItemSelectedListener, AbsPagedListDialogWrapper.OnItemSelected<OptionModel> {


    /**
     * Bundle keys for the chosen location and service; onSaveInstanceState writes them and
     * onCreateView reads them back.
     */
    private static final String BUNDLE_KEY_LOCATION = "BUNDLE_KEY_LOCATION";
    private static final String BUNDLE_KEY_SERVICES = "BUNDLE_KEY_SERVICES";
    private static final String BUNDLE_KEY_LABEL = "BUNDLE_KEY_LABEL";
    private static final String BUNDLE_KEY_PRIORITY = "BUNDLE_KEY_PRIORITY";

    private View backBtn, mConnectionOff, mConnectionOffTryAgain;
    private Button cancelBtn, submitBtn;

    private EditText mSubject, mDescription;

    @Inject
    protected MitarelServer mApi;

    @Inject
    protected Db mDb;

    /**
     * The target fragment must implement this: after a successful save onLoadFinished casts
     * getTargetFragment() to it, and the cast fails otherwise.
     */
    public interface OnSaveSuccess {
        void onSaveSuccess();
    }

    private View mContent;
    private View mLoader;
    private TextView mService;
    private TextView mCity;
    private View ctcLocation;
    private View ctcService;
    /**
     * Null until chosen in a picker or restored from saved state; startSaving reads the id of
     * both, so submit must stay disabled until both names have been written into mCity and
     * mService.
     */
    private OptionModel mSelectedService;
    private OptionModel mSelectedLocation;
    private TextView mTVSubject;
    private TextView mTVDescription;
    private TextView mTVLocation;
    private TextView mTVService;


    /**
     * One watcher serves all four inputs, so a change in any field re-checks every required hint,
     * and the submit state is re-evaluated once the edit is applied.
     */
    private TextWatcher mDescriptionTxtWat = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hideMessage(mSubject, mTVSubject);
            hideMessage(mDescription, mTVDescription);
            hideMessage(mCity, mTVLocation);
            hideMessage(mService, mTVService);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            dispatchSendingTicket();
        }
    };

    /**
     * The hint hides only when the trimmed input has more than one character: "a" keeps it visible
     * and "ab" hides it, matching the length of at least 2 that submit requires.
     */
    private void hideMessage(TextView input, TextView hint) {
        if (input.getText().toString().trim().length() > 1) {
            hint.setVisibility(View.INVISIBLE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run first, because initDialog hands mApi to the picker wrappers and
        // onCreateLoader passes mApi and mDb to the loaders.
        MitarelApp.getInjector().inject(this);

        // Restored choices are kept in fields only; they reach the labels when the startup loader
        // finishes and prepareScreen runs.
        if (savedInstanceState != null) {
            this.mSelectedLocation = savedInstanceState.getParcelable(BUNDLE_KEY_LOCATION);
            this.mSelectedService = savedInstanceState.getParcelable(BUNDLE_KEY_SERVICES);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.dialog_create_ticket, null);
        this.mConnectionOff = view.findViewById(R.id.connection_off_root);
        this.mConnectionOffTryAgain = view.findViewById(R.id.connection_off_try_again);
        this.mCity = (TextView) view.findViewById(R.id.dialog_create_ticket_locations);
        this.mService = (TextView) view.findViewById(R.id.dialog_create_ticket_services);
        // restartLoader drops the earlier failed result, so the startup data is fetched again
        // instead of the cached offline answer being delivered.
        this.mConnectionOffTryAgain.setOnClickListener(v -> {
            mConnectionOff.setVisibility(View.GONE);
            getLoaderManager().restartLoader(R.id.loader_dialog_create_ticket, null, this);
        });
        mContent = view.findViewById(R.id.dialog_create_ticket_content);
        mLoader = view.findViewById(R.id.dialog_create_ticket_loader);
        mSubject = (EditText) view.findViewById(R.id.dialog_create_ticket_subject);
        mDescription = (EditText) view.findViewById(R.id.dialog_create_ticket_description);
        backBtn = view.findViewById(R.id.dialog_create_ticket_back_btn);
        submitBtn = (Button) view.findViewById(R.id.dialog_create_ticket_submit_button);
        cancelBtn = (Button) view.findViewById(R.id.dialog_create_ticket_cancel_button);

        mTVSubject = view.findViewById(R.id.tvSubRequired);
        mTVDescription = view.findViewById(R.id.tvDescRequired);
        mTVLocation = view.findViewById(R.id.tvLocRequired);
        mTVService = view.findViewById(R.id.tvServRequired);

        ctcLocation = view.findViewById(R.id.container_select_location);
        ctcService = view.findViewById(R.id.container_select_service);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBtn.setOnClickListener(v -> dismiss());
        cancelBtn.setOnClickListener(v -> dismiss());
        submitBtn.setOnClickListener(v -> startSaving());
        initDialog();
    }

    private CityDialogWrapper mCityDialog;
    private ServiceDialogWrapper mServiceDialog;

    /**
     * Each wrapper gets the loader id that onSelected later uses to tell the two pickers apart.
     * Below, any loader still running from before recreation brings the spinner back, and
     * initLoader reconnects it to these callbacks or creates it fresh.
     */
    private void initDialog() {
        mCityDialog = new CityDialogWrapper(getContext(), R.id.loader_dialog_create_location, this, mApi);
        mServiceDialog = new ServiceDialogWrapper(getContext(), R.id.loader_dialog_create_services, this, mApi);

        mCity.setOnClickListener(view -> mCityDialog.show());
        mService.setOnClickListener(view -> mServiceDialog.show());


        Loader loader = getLoaderManager().getLoader(R.id.loader_dialog_create_ticket);
        if (loader != null && loader.isStarted() && !loader.isReset()) {
            onDataLoading(loader.getId());
        }

        // The save loader is reattached only when a save is already running, so opening the dialog
        // never starts a save with no arguments.
        loader = getLoaderManager().getLoader(R.id.loader_dialog_create_ticket_saver);
        if (loader != null && loader.isStarted() && !loader.isReset()) {
            onDataLoading(loader.getId());
            getLoaderManager().initLoader(R.id.loader_dialog_create_ticket_saver, null, this);
        }

        // Both branches call initLoader; the running check only decides whether the spinner is
        // shown first. The services block below works the same way.
        loader = getLoaderManager().getLoader(R.id.loader_dialog_create_location);
        if (loader != null && loader.isStarted() && !loader.isReset()) {
            onDataLoading(loader.getId());
            getLoaderManager().initLoader(R.id.loader_dialog_create_location, null, this);
        } else {
            getLoaderManager().initLoader(R.id.loader_dialog_create_location, null, this);
        }

        loader = getLoaderManager().getLoader(R.id.loader_dialog_create_services);
        if (loader != null && loader.isStarted() && !loader.isReset()) {
            onDataLoading(loader.getId());
            getLoaderManager().initLoader(R.id.loader_dialog_create_services, null, this);
        } else {
            getLoaderManager().initLoader(R.id.loader_dialog_create_services, null, this);
        }
        getLoaderManager().initLoader(R.id.loader_dialog_create_ticket, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window is built, for the
        // full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watchers are added only while resumed and removed in onPause, so each resume adds them
        // once and they do not stack.
        mSubject.addTextChangedListener(mDescriptionTxtWat);
        mDescription.addTextChangedListener(mDescriptionTxtWat);
        mCity.addTextChangedListener(mDescriptionTxtWat);
        mService.addTextChangedListener(mDescriptionTxtWat);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSubject.removeTextChangedListener(mDescriptionTxtWat);
        mDescription.removeTextChangedListener(mDescriptionTxtWat);
        mCity.removeTextChangedListener(mDescriptionTxtWat);
        mService.removeTextChangedListener(mDescriptionTxtWat);
    }

    /**
     * Both selections must be non-null, and their ids must be numeric strings, or parseInt throws
     * NumberFormatException.
     */
    private void startSaving() {
        String subject = mSubject.getText().toString();
        String description = mDescription.getText().toString();
        Bundle args = new Bundle();
        args.putString("SUBJECT", subject);
        args.putString("DESCRIPTION", description);
        args.putInt("BUNDLE_SERVICE", Integer.parseInt(mSelectedService.mId));
        args.putInt("BUNDLE_LOCATION", Integer.parseInt(mSelectedLocation.mId));
        // restartLoader sends each submit again, also after a failed one, with the current input.
        getLoaderManager().restartLoader(R.id.loader_dialog_create_ticket_saver, args, this);
    }

    /**
     * Enables submit only when subject and description each have at least 2 non-space characters
     * and neither picker label equals the empty string.
     */
    private void dispatchSendingTicket() {
        submitBtn.setEnabled(mSubject.getText().toString().trim().length() >= 2 && mDescription.getText().toString().trim().length() >= 2
                && !mCity.getText().equals("") && !mService.getText().equals(""));

    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Every loader created here switches to the spinner first; an unknown id gets no loader,
        // and null is returned.
        onDataLoading(id);
        switch (id) {
            case R.id.loader_dialog_create_ticket:
                return new CreateTicketDataLoader(getContext(), args, mApi);
            case R.id.loader_dialog_create_ticket_saver:
                return new TicketSaveLoader(getContext(), args, mDb, mApi);

            case R.id.loader_dialog_create_services:
                return new ServiceDataLoader(getContext(), args, mDb, mApi);

            case R.id.loader_dialog_create_location:
                return new CityDataLoader(getContext(), args, mDb, mApi);
        }
        return null;
    }

    /**
     * The id is ignored: all four loaders share the single spinner view.
     */
    private void onDataLoading(int id) {
        showLoader();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // do nothing
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Any finished loader reveals the content, except when the offline panel is showing, which
        // must stay in front.
        if (mConnectionOff.getVisibility() != View.VISIBLE) {
            showContent();
        }
        switch (loader.getId()) {
            case R.id.loader_dialog_create_ticket:

                // The startup result is a HashMap, and only its first value is used, as a
                // CreateTicketModel.
                Object[] objects = ((HashMap) data).values().toArray();

                if (objects.length > 0) {
                    CreateTicketModel o = (CreateTicketModel) objects[0];

                    // A network code of Integer.MIN_VALUE is handled as no connection: submit is
                    // disabled and content and spinner give way to the offline panel with its
                    // try-again button. In both cases the result goes to the target fragment's
                    // showServerMessage, so that fragment must be a BaseToolbarLoader.
                    if (o.getNetworkCode() != Integer.MIN_VALUE) {
                        prepareScreen(o);
                    } else {
                        submitBtn.setEnabled(false);
                        mContent.setVisibility(View.GONE);
                        mLoader.setVisibility(View.GONE);
                        mConnectionOff.setVisibility(View.VISIBLE);
                    }
                    ((BaseToolbarLoader) getTargetFragment()).showServerMessage((NetworkDataModel) objects[0]);
                }
                break;

            case R.id.loader_dialog_create_ticket_saver:
                // Only success closes the dialog; otherwise the content stays on screen with the
                // entered values so the user can submit again.
                if (((BaseSomnetNetworkModel) data).isSuccess()) {
                    ((OnSaveSuccess) getTargetFragment()).onSaveSuccess();
                    dismiss();
                }
                break;
            case R.id.loader_dialog_create_location:
                // The first page of cities fills the picker, with a page size of 50 and the
                // returned page token for loading later pages; the city label becomes clickable
                // only from here.
                BaseResultModel<BasePaginationModel<OptionModel>> result = (BaseResultModel<BasePaginationModel<OptionModel>>) data;
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(50);
                pageArgs.setToken(result.getData().getPageToken());
                mCity.setEnabled(true);

                mCityDialog.initData(result.getData().getCollection(), pageArgs);


                break;
            case R.id.loader_dialog_create_services:
                // Same paging setup as for cities, feeding the service picker and then enabling
                // the service label.
                BaseResultModel<BasePaginationModel<OptionModel>> result2 = (BaseResultModel<BasePaginationModel<OptionModel>>) data;
                PageArgs pageArgs2 = new PageArgs();
                pageArgs2.setPageSize(50);
                pageArgs2.setToken(result2.getData().getPageToken());

                mServiceDialog.initData(result2.getData().getCollection(), pageArgs2);
                mService.setEnabled(true);
                break;
        }
    }

    /**
     * The loaded model is not read; this only shows any selections restored from saved state.
     */
    private void prepareScreen(CreateTicketModel o) {
        dispatchSelection();
    }

    /**
     * Writing the names into the labels also triggers the shared watcher while the dialog is
     * resumed, which updates the hints and the submit state.
     */
    private void dispatchSelection() {
        if (mSelectedLocation != null) {
            mCity.setText(mSelectedLocation.mName);
        }
        if (mSelectedService != null) {
            mService.setText(mSelectedService.mName);
        }
    }

    private void showContent() {
        mContent.setVisibility(View.VISIBLE);
        mLoader.setVisibility(View.GONE);
    }

    private void showLoader() {
        mContent.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // not used, selection arrives through onSelected
    }

    /**
     * The id is the loader id given to each wrapper in initDialog, which is how a choice lands in
     * the right field.
     */
    @Override
    public void onSelected(int id, OptionModel item) {
        switch (id) {
            case R.id.loader_dialog_create_location:
                mSelectedLocation = item;
                dispatchSelection();
                break;
            case R.id.loader_dialog_create_services:
                mSelectedService = item;
                dispatchSelection();
                break;
        }
    }

    /**
     * Only the two picked options are stored here; onCreateView restores them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_KEY_LOCATION, mSelectedLocation);
        outState.putParcelable(BUNDLE_KEY_SERVICES, mSelectedService);
    }
}
