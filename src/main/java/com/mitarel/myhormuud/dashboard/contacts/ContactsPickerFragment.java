/*
 * Lists the device's phone contacts in a paged list, lets the user search them by name, and
 * returns the tapped contact's number to the calling activity. onResume starts loader 0 once
 * READ_CONTACTS is held, or onPermissionGranted starts it after the grant. ContactLoader fetches
 * the first batch through the repository. onLoadSuccess then seeds a ContactsDataSource with that
 * batch and wraps it in a PagedList of 50-item pages, fetched on one background thread. The search
 * button restarts the loader with the typed text, and tapping a row runs checkPattern, which
 * either finishes with RESULT_OK or shows a toast.
 */
package com.mitarel.myhormuud.dashboard.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader;
import com.mitarel.myhormuud.dashboard.contacts.adapter.ContactAdapter;
import com.mitarel.myhormuud.dashboard.contacts.datasource.ContactsDataSource;
import com.mitarel.myhormuud.dashboard.contacts.loader.ContactLoader;
import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;
import com.squareup.picasso.Picasso;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contact picker
 * Can fetch user contacts
 */
public class ContactsPickerFragment extends BaseMitarelToolbarLoader implements View.OnClickListener {
    /**
     * Extra key under which the picked number is put in the result intent.
     */
    static public String BUNDLE_NUMBER = "BUNDLE_NUMBER";

    private ContactAdapter mAdapter;
    private Picasso mPicasso;
    private ContactsRepository mRepository;
    private RecyclerView rvList;
    private EditText etSearch;
    private Button btnSearch;
    private TextView tvEmptyMessage;
    /**
     * One single-thread executor shared by every PagedList built here; created lazily in
     * onLoadSuccess, so repeated searches reuse the same thread, and shut down in onDestroy.
     */
    private ExecutorService mFetchExecutor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRepository = MitarelApp.getInjector().getContactRepo();
        mPicasso = MitarelApp.getInjector().getPicasso();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new page fetches from being accepted; nulling the field lets a later
        // onLoadSuccess create a fresh executor.
        if (mFetchExecutor != null) {
            mFetchExecutor.shutdown();
            mFetchExecutor = null;
        }
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
        // The cast assumes the loader's payload is a pagination model of ContactModel; any other
        // payload fails here with ClassCastException.
        BasePaginationModel<ContactModel> result = (BasePaginationModel<ContactModel>) getData(data);
        result.moveToCollection();

        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50).build();

        // The data source is seeded with the first batch and with the text in etSearch at this
        // moment, which may differ from the keyword the loader was started with if the field was
        // edited during the load.
        ContactsDataSource dataSource = new ContactsDataSource(result.getCollection(), new PageArgs(), mRepository, etSearch.getText().toString());
        if (mFetchExecutor == null)
            mFetchExecutor = Executors.newSingleThreadExecutor();
        // Page results are posted to the main thread through MainThreadExecutor, while the loading
        // itself runs on mFetchExecutor.
        PagedList<ContactModel> pagedList = new PagedList.Builder<Integer, ContactModel>(dataSource, config)
                .setNotifyExecutor(new MainThreadExecutor())
                .setFetchExecutor(mFetchExecutor)
                .build();
        // In the empty branch submitList is not called, so any earlier list stays in the adapter
        // but is hidden behind tvEmptyMessage.
        if (!pagedList.isEmpty()) {
            mAdapter.submitList(pagedList);
            rvList.setVisibility(View.VISIBLE);
            tvEmptyMessage.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            tvEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        return new ContactLoader(getContext(), args, mRepository);
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        showLoader();
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected void onLoadError(Loader loader, Object e) {
        super.onLoadError(loader, e);
        showEmptyMessage();
    }


    @Override
    protected String getEmptyTextMessage() {
        return "There is no contacts";
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_contact_peaker, container, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(R.id.rvList);
        etSearch = view.findViewById(R.id.etSearch);
        btnSearch = view.findViewById(R.id.btnSearch);
        tvEmptyMessage = view.findViewById(R.id.tv_messages);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults the result to cancelled, so leaving without a pick, or closing after a
        // permission denial, reports RESULT_CANCELED; checkPattern overwrites it only on a
        // successful match.
        getActivity().setResult(Activity.RESULT_CANCELED);
        mAdapter = new ContactAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {
                PagedList<ContactModel> collections = mAdapter.getCurrentList();
                // Guards taps that arrive before any list has been submitted.
                if (collections == null || collections.isEmpty())
                    return;
                ContactModel model = collections.get(holder.getAdapterPosition());
                checkPattern(model);
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        }, mPicasso);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads from scratch with an empty
        // bundle, meaning no keyword.
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            startLoader(0, new Bundle());
        } else {
            requestPermission(Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * Strips dashes, spaces and parentheses, then matches NumberFilter's pattern and returns
     * capture group 3 after the default number prefix (+252), as the transfer form checks it.
     * Example: "(61) 5-123" becomes "615123" before matching. A leading "+" is kept.
     */
    private void checkPattern(ContactModel contactModel) {
        Pattern p = Pattern.compile(NumberFilter.REGEXP_PROGRESS_FILTER_VALIDATE);
        Matcher m = p.matcher(contactModel.mNumber.replace("-", "").replace(" ", "").replace(")", "").replace("(", ""));
        if (m.find()) {
            // Only capture group 3 is kept and put after default_number_prefix, so whatever the
            // earlier groups matched is dropped from the returned number.
            String number = getString(R.string.default_number_prefix) + m.group(3);
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_NUMBER, number);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Toast.makeText(getContext(), "This number is not compatible", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        // Permission callbacks may cover other permissions handled by the base class; only
        // READ_CONTACTS starts the load here.
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            startLoader(0, new Bundle());
        }
    }

    @Override
    protected void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        // No contacts can be read without the permission, so the picker closes and the caller gets
        // the RESULT_CANCELED set in onActivityCreated.
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            Toast.makeText(getContext(), "Need to grant permission", Toast.LENGTH_LONG).show();
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnSearch) {
            Bundle bundle = new Bundle();
            // The keyword travels under "BUNDLE_TITLE"; reusing loader id 0 makes the new search
            // take the place of the previous load.
            bundle.putString("BUNDLE_TITLE", etSearch.getText().toString());
            restartLoader(0, bundle);
        }
    }
}
