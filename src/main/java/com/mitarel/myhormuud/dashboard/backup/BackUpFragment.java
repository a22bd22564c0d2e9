/*
 * Shows a paged list of contact backups and lets the user start a backup, restore one entry or
 * cancel a running job through BackUpService. Whether a job is running is read from the Operation
 * table. While a backup or restore row exists, the pie progress, status text and cancel button
 * replace the run button. onResume sets this state once and registers a content observer on the
 * operation URI, which checks it again on each change until onPause unregisters it. When no job
 * remains, the pages reload.
 */
package com.mitarel.myhormuud.dashboard.backup;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import az.plainpie.PieView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.backup.adapter.BackupDataAdapter;
import com.mitarel.myhormuud.dashboard.backup.adapter.ContactModelViewHolder;
import com.mitarel.myhormuud.dashboard.backup.datasource.BackupDataSource;
import com.mitarel.myhormuud.dashboard.backup.loader.BackupDataLoader;
import com.mitarel.myhormuud.dashboard.backup.model.BackupModel;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService;
import com.mitarel.myhormuud.pagination.BasePaginationFragment;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;

public class BackUpFragment extends BasePaginationFragment<BackupModel, PageArgs> {

    private BackupDataAdapter mAdapter;

    /**
     * Main-thread handler; the observer is built with it so onChange is delivered here, and all UI
     * changes are posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PieView mProgress;
    private TextView mLastUpdate;
    private Button mRunBackup;
    private Button btnCancelBackup;
    private TextView mProgressStatus;
    private AppCompatImageView mBackBtn;

    /**
     * setSystemUiVisibility replaces the whole flag set, so only the light status bar flag stays
     * on, giving dark icons on the white bar.
     */
    private void setFlag() {
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }

    /**
     * Registered with descendants, so a change under any child of the operation URI also arrives
     * here; both onChange overloads lead to handleChanging.
     */
    private ContentObserver mObserver = new ContentObserver(mHandler) {

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            handleChanging();
        }

        private void handleChanging() {
            // Queries the Operation table again instead of reading the URI, so every notification
            // re-checks both operation keys.
            if (isOperationsEnded()) {
                mHandler.post(() -> {
                    mRunBackup.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    btnCancelBackup.setVisibility(View.GONE);
                    mProgressStatus.setVisibility(View.GONE);
                    // Reloads the backup list once no backup or restore row remains.
                    forceReloadPages();
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is read again only if a backup or restore row still exists when
                        // the posted task runs; the widgets are switched to running state either
                        // way.
                        if (hasOperation("backup")
                                || hasOperation("restore")) {
                            refreshProgress();
                        }
                        mProgressStatus.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.VISIBLE);
                        mRunBackup.setVisibility(View.GONE);
                        btnCancelBackup.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            handleChanging();
        }
    };

    /**
     * Dashboard command that opens this fragment under the key "backup". It is Parcelable with no
     * fields beyond the base command's, so parceling is delegated to the base class.
     */
    public static class BackupRunnerCommand extends BaseDashboardFragment.BaseOpenCommand {

        public BackupRunnerCommand() {
            super("backup");
        }

        @Override
        public Fragment createFragment() {
            return new BackUpFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        /**
         * Rebuilds the base command state from a parcel; CREATOR uses it.
         */
        protected BackupRunnerCommand(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<BackupRunnerCommand> CREATOR = new Parcelable.Creator<BackupRunnerCommand>() {
            @Override
            public BackupRunnerCommand createFromParcel(Parcel in) {
                return new BackupRunnerCommand(in);
            }

            @Override
            public BackupRunnerCommand[] newArray(int size) {
                return new BackupRunnerCommand[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Reads total and progress from the first matching backup or restore row of the operation
     * provider. If the context is detached or no row matches, both stay 0.
     */
    private void refreshProgress() {
        int total = 0;
        int progress = 0;

        if (getContext() != null) {
            Cursor cursor = getContext().getContentResolver().query(BackUpService.URI_OPERATION_CONTENT_PROVIDER,
                    new String[]{"total", "progress"},
                    "operationKey=? OR operationKey=?",
                    new String[]{"backup", "restore"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                total = cursor.getInt(0);
                progress = cursor.getInt(1);
            }

            if (cursor != null)
                cursor.close();
        }

        // With total 200 and progress 50 this gives 25.0; total 0 gives 0 instead of dividing by
        // zero.
        float percentageVal = total > 0 ? ((float) progress / total) * 100f : 0f;
        mProgress.setMaxPercentage(100);
        mProgress.setPercentage(percentageVal);
    }

    /**
     * True only when the Operation table has no row keyed backup or restore.
     */
    private boolean isOperationsEnded() {
        return !hasOperation("backup") && !hasOperation("restore");
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        super.onLoadSuccess(loader, data);
        showContent();
        // Only the content loader changes the backup container's visibility.
        if (loader.getId() == R.id.loader_load_content) {
            prepareScreen((BasePaginationModel<BackupModel>) getData(data));
        }
    }


    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    /**
     * Built once on first use and then reused. Only restore taps act; plain taps do nothing and
     * long taps are not consumed.
     */
    @Override
    protected BackupDataAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new BackupDataAdapter(getContext(), new BackupDataAdapter.BackupClickListener() {

                @Override
                public void onClick(RecyclerView.ViewHolder holder) {

                }

                @Override
                public boolean onLongClick(RecyclerView.ViewHolder holder) {
                    return false;
                }

                @Override
                public void onClickRestore(ContactModelViewHolder holder) {
                    // The holder's adapter position picks the matching backup from the fragment's
                    // data model.
                    runBackup(getDataModel().get(holder.getAdapterPosition()));
                }
            });
        }
        return mAdapter;
    }

    /**
     * Starts a restore of the given backup, not a backup. If any of the account or contact
     * permissions is missing, it requests all three and returns, so the user must tap again after
     * granting. A Google account is needed as the target; without one a toast is shown and nothing
     * starts.
     */
    private void runBackup(BackupModel backupModel) {
        if (!hasPermission(Manifest.permission.GET_ACCOUNTS) || !hasPermission(Manifest.permission.READ_CONTACTS) || !hasPermission(Manifest.permission.WRITE_CONTACTS)) {
            requestPermission(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
            return;
        }


        Account defaultAccount = getDefaultAccountNameAndType();
        if (defaultAccount == null) {
            Toast.makeText(getContext(), R.string.need_google_account_for_syncing, Toast.LENGTH_LONG).show();
            return;
        }

        runOperation("restore", defaultAccount, backupModel.mUid);
    }

    /**
     * Hides the backup container when the loaded page has no entries, and shows it otherwise.
     */
    private void prepareScreen(BasePaginationModel<BackupModel> model) {
        if (model.getCollection().isEmpty()) {
            getView().findViewById(R.id.frg_backup_backup_container).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.frg_backup_backup_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // Only the content loader id is known here; any other id gets null.
        switch (id) {
            case R.id.loader_load_content:
                return new BackupDataLoader(getContext(), args, mDb, mApi);
        }
        return null;
    }

    @Override
    protected void onLoaderDataLoading(int loaderId, Loader loader) {
        super.onLoaderDataLoading(loaderId, loader);
    }

    @Override
    protected AbsPaginationDataSource<BackupModel, PageArgs> getDataSource(List<BackupModel> data, PageArgs pageArgs) {
        return new BackupDataSource(mApi, data, pageArgs);
    }

    /**
     * Returns false, so menu clicks are not consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The base toolbar is hidden because the layout has its own back button; the status bar is
        // then styled.
        mToolbar.setVisibility(View.GONE);
        setFlag();

    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // The base class inflates the layout, and the views are looked up in it afterwards.
        View contentView = super.onCreateFragmentView(inflater, container, savedInstanceState);
        mLastUpdate = (TextView) contentView.findViewById(R.id.frg_backup_last_update);
        mRunBackup = (Button) contentView.findViewById(R.id.frg_backup_backup_btn);
        btnCancelBackup = contentView.findViewById(R.id.btnCancelBackup);
        mBackBtn = contentView.findViewById(R.id.imBackBtnBackup);
        mProgress = (PieView) contentView.findViewById(R.id.frg_backup_status);
        mProgress.setPercentageBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mProgress.setInnerBackgroundColor(getResources().getColor(R.color.color_white));
        mProgress.setTextColor(getResources().getColor(R.color.color_black));
        mProgress.setMainBackgroundColor(getResources().getColor(R.color.color_white));
        mProgressStatus = (TextView) contentView.findViewById(R.id.frg_backup_status_text);
        // Starts a full backup with no backup uid or target account, unlike a restore.
        mRunBackup.setOnClickListener(v -> runOperation("backup"));

        // Cancelling only sends the "backup.stop" broadcast; the widgets change later through the
        // observer as the Operation table changes.
        btnCancelBackup.setOnClickListener(v -> getContext().sendBroadcast(new Intent("backup.stop")));

        mBackBtn.setOnClickListener(v -> requireActivity().onBackPressed());

        return contentView;
    }

    /**
     * Starts BackUpService with the operation key and, if an active Account row exists, its id.
     * Only contact read access is checked; without it a toast explains why, the permission is
     * requested, and the user must tap again.
     */
    private void runOperation(String operationType) {
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            Toast.makeText(getContext(), R.string.need_access_to_the_contacts_data, Toast.LENGTH_LONG).show();
            requestPermission(Manifest.permission.READ_CONTACTS);
            return;
        }
        Intent intent = new Intent(getContext(), BackUpService.class);
        intent.putExtra("operation", operationType);

        // With several active accounts only the first row returned is used; with none, account_id
        // is left out.
        Cursor cursor = mDb.select("SELECT acc._id FROM Account acc WHERE acc.active=1");
        if (cursor.moveToFirst()) {
            intent.putExtra("account_id", cursor.getInt(0));
        }
        cursor.close();

        getContext().startService(intent);

    }

    /**
     * Restore variant: also passes the backup uid under the key "backup" and the chosen account's
     * type and name, with the same active-account lookup.
     */
    private void runOperation(String operationType, Account defaultAccountNameType, String uid) {
        Intent intent = new Intent(getContext(), BackUpService.class);
        intent.putExtra("operation", operationType);
        intent.putExtra("backup", uid);
        intent.putExtra("accountType", defaultAccountNameType.type);
        intent.putExtra("accountName", defaultAccountNameType.name);

        Cursor cursor = mDb.select("SELECT acc._id FROM Account acc WHERE acc.active=1");
        if (cursor.moveToFirst()) {
            intent.putExtra("account_id", cursor.getInt(0));
        }
        cursor.close();
        getContext().startService(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the widgets from the database before observing, so the screen is correct even if a
        // job started or ended while paused.
        boolean endedOperations = isOperationsEnded();
        mRunBackup.setVisibility(endedOperations ? View.VISIBLE : View.GONE);
        mProgress.setVisibility(endedOperations ? View.GONE : View.VISIBLE);
        btnCancelBackup.setVisibility(endedOperations ? View.GONE : View.VISIBLE);
        mProgressStatus.setVisibility(endedOperations ? View.GONE : View.VISIBLE);
        if (!endedOperations) {
            refreshProgress();
        }

        Uri uri = Uri.parse("content://com.mitarel.myhormuud/operation");
        getContext().getContentResolver().registerContentObserver(uri, true, mObserver);

        getDefaultAccountNameAndType();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no change notifications arrive while the
        // fragment is paused.
        getContext().getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    protected void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        // Granting contact read access starts BackUpService with no extras; other permissions get
        // only the base handling.
        if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            getContext().startService(new Intent(getContext(), BackUpService.class));
        }
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_backup_title;
    }

    @Override
    protected int getLayoutFragment() {
        return R.layout.frg_backup;
    }

    /**
     * True if at least one Operation row has the given key; the cursor is closed before the result
     * is returned.
     */
    private boolean hasOperation(String type) {
        Cursor cursor = mDb.select("SELECT 1 FROM Operation WHERE operationKey=?", new String[]{type});
        boolean toReturn = cursor.moveToFirst();
        cursor.close();
        return toReturn;
    }

    @Override
    protected PageArgs getPageArgs() {
        return new PageArgs();
    }

    /**
     * Returns the first account of type com.google in the order AccountManager lists them, or null
     * if there is none; runBackup treats null as no restore target.
     */
    public Account getDefaultAccountNameAndType() {
        AccountManager accountManager = (AccountManager) getContext().getSystemService(Context.ACCOUNT_SERVICE);
        Account[] googleAccounts = accountManager.getAccounts();
        for (int i = 0; i < googleAccounts.length; i++) {
            Account account = googleAccounts[i];
            if (account.type.equals("com.google")) {
                return account;
            }
        }
        return null;
    }
}
