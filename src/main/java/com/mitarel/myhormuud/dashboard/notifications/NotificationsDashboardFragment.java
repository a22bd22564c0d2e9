/*
 * Shows a paged list of notifications in which a row's delete button asks for confirmation and
 * then runs a delete loader. The row to delete is held in item from the click until Cancel or a
 * successful delete clears it. It is saved in the instance state so the confirmation dialog
 * reappears after recreation. Loader ids choose the work: loader_load_content builds a
 * NotificationLoader, and loader_delete_notification builds a DeleteNotificationLoader. For the
 * delete id, the callbacks show a wait dialog, close it, show a toast and force the pages to
 * reload.
 */
package com.mitarel.myhormuud.dashboard.notifications;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.notifications.adapter.NotificationViewHolder;
import com.mitarel.myhormuud.dashboard.notifications.adapter.NotificationsAdapter;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.dashboard.notifications.datasource.NotificationDataSource;
import com.mitarel.myhormuud.dashboard.notifications.loader.DeleteNotificationLoader;
import com.mitarel.myhormuud.dashboard.notifications.loader.NotificationLoader;
import com.mitarel.myhormuud.pagination.BasePaginationFragment;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;

public class NotificationsDashboardFragment
        extends BasePaginationFragment<NotificationModel, PageArgs>
        implements NotificationsAdapter.OnNotificationClickListener {

    /**
     * The confirmation dialog is kept so that onDestroy can dismiss it.
     */
    private AlertDialog mDeleteRequest;
    /**
     * A wait dialog that cannot be cancelled, shown while the delete loader runs. It is dismissed
     * on the loader's success or error and in onDestroy.
     */
    private AlertDialog mDeleteInProg;
    private NotificationsAdapter mAdapter;
    private String BUNDLE_ITEM_TO_DELETE = "BUNDLE_ITEM_TO_DELETE";
    /**
     * The notification awaiting deletion. It is set by the delete click, cleared by Cancel or by a
     * successful delete, and saved across recreation; after a failed delete it stays set.
     */
    private NotificationModel item;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbar.setVisibility(View.VISIBLE);

        // A saved non-null item means a confirmation was pending, so the dialog is shown again;
        // with no saved state or a null item, nothing reopens.
        if (savedInstanceState != null) {
            item = savedInstanceState.getParcelable(BUNDLE_ITEM_TO_DELETE);

            if (item != null) {
                showDeleteRequestDial();
            }
        }
    }

    private void setFlag() {
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }

    @Override
    protected String getEmptyTextMessage() {
        return getString(R.string.frg_notification_not_found);
    }

    @Override
    protected PageArgs getPageArgs() {
        return new PageArgs();
    }

    @Override
    protected AbsPaginationDataSource<NotificationModel, PageArgs> getDataSource(List<NotificationModel> data,
                                                                                 PageArgs pageArgs) {
        // Pages come from a NotificationDataSource built on mApi, using the list and args the base
        // class supplies.
        return new NotificationDataSource(mApi, data, pageArgs);
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        super.onLoadSuccess(loader, data);
        showContent();

        // Only the delete loader gets extra handling here; every other loader id relies on the
        // base class alone.
        switch (loader.getId()) {
            case R.id.loader_delete_notification:
                if (mDeleteInProg != null)
                    mDeleteInProg.dismiss();
                Toast.makeText(getContext(), R.string.notification_delete_success, Toast.LENGTH_LONG).show();
                // Clearing item before the reload keeps a later state save from bringing the
                // confirmation back.
                item = null;
                // The reload makes the deleted row drop out of the list, and the delete loader is
                // then reset.
                forceReloadPages();
                resetLoader(loader.getId());
                break;
        }
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();

        switch (loader.getId()) {
            case R.id.loader_delete_notification:
                // On a failed delete only the wait dialog closes. item stays set, so a state save
                // from now on would reopen the confirmation.
                if (mDeleteInProg != null)
                    mDeleteInProg.dismiss();
                resetLoader(loader.getId());
                break;
        }
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // Maps a loader id to its loader; any other id yields null.
        switch (id) {
            case R.id.loader_load_content:
                return new NotificationLoader(getContext(), args, mDb, mApi);
            case R.id.loader_delete_notification:
                return new DeleteNotificationLoader(getContext(), args, mDb, mApi);
        }

        return null;
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        super.onLoaderDataLoading(id, loader);

        // For the delete id it shows a wait dialog that the user cannot cancel; only the success
        // or error callback, or onDestroy, dismisses it.
        switch (id) {
            case R.id.loader_delete_notification:
                mDeleteInProg = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.general_warning)
                        .setMessage(R.string.please_wait)
                        .setCancelable(false)
                        .create();

                mDeleteInProg.show();
                break;
        }
    }

    /**
     * Does not call super; it only returns the screen to its content view.
     */
    @Override
    protected void onLoaderReseted(Loader loader) {
        showContent();
    }

    @Override
    public void onDeleteNotificationClick(NotificationViewHolder viewHolder) {
        // The holder's adapter position picks the row from the current paged list. A null entry,
        // such as a placeholder that has not loaded yet, is skipped.
        if (mAdapter.getCurrentList() != null) {
            item = mAdapter.getCurrentList().get(viewHolder.getAdapterPosition());
            if (item == null)
                return;

            // ANNOUNCEMENT rows only get a toast saying they cannot be deleted; every other action
            // opens the confirmation.
            if (item.getAction().equals("ANNOUNCEMENT")) {
                Toast.makeText(getContext(), R.string.notification_delete_cant, Toast.LENGTH_LONG).show();
            } else {
                showDeleteRequestDial();
            }
        }
    }

    /**
     * Builds a confirmation that names item's description. OK puts item's id in a Bundle and
     * restarts the delete loader with it, while Cancel clears item. Neither back nor an outside
     * touch closes it, so one of the two buttons decides. item must be non-null when this is
     * called.
     */
    private void showDeleteRequestDial() {
        mDeleteRequest = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.general_warning)
                .setMessage(getString(R.string.notification_delete, item.getDescription()))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Bundle args = new Bundle();
                    args.putString(DeleteNotificationLoader.BUNDLE_NOTIFICATION_ID, item.getId());
                    restartLoader(R.id.loader_delete_notification, args);
                })
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> item = null)
                .create();
        mDeleteRequest.setCanceledOnTouchOutside(false);
        mDeleteRequest.show();
    }

    @Override
    protected NotificationsAdapter getAdapter() {
        // The base class asks for the adapter here, and the same instance is kept in mAdapter for
        // the row lookup in onDeleteNotificationClick.
        return mAdapter = new NotificationsAdapter(getContext(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves item, which may be null, so a pending confirmation survives recreation.
        outState.putParcelable(BUNDLE_ITEM_TO_DELETE, item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialog is open so that neither stays attached once the fragment is
        // gone.
        if (mDeleteRequest != null)
            mDeleteRequest.dismiss();

        if (mDeleteInProg != null)
            mDeleteInProg.dismiss();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Toolbar menu clicks are not handled on this screen.
        return false;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_notifications_title;
    }

    /**
     * A Parcelable command that opens this screen. CREATOR rebuilds it from a Parcel through the
     * base constructor, and createFragment returns a new NotificationsDashboardFragment.
     */
    public static class OpenNotificationsScreen extends BaseDashboardFragment.BaseOpenCommand {

        public static final Parcelable.Creator<OpenNotificationsScreen> CREATOR = new Parcelable.Creator<OpenNotificationsScreen>() {
            @Override
            public OpenNotificationsScreen createFromParcel(Parcel in) {
                return new OpenNotificationsScreen(in);
            }

            @Override
            public OpenNotificationsScreen[] newArray(int size) {
                return new OpenNotificationsScreen[size];
            }
        };

        public OpenNotificationsScreen() {
            super("PROFILE_FRAGMENT");
        }

        @Override
        public Fragment createFragment() {
            return new NotificationsDashboardFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes no fields of its own, so the parcel holds only what the base class writes,
            // which matches the Parcel constructor.
            super.writeToParcel(dest, flags);
        }

        protected OpenNotificationsScreen(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
