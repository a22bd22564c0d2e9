/*
 * Shows the user's data-transfer history as a paged list by overriding the hooks of the pagination
 * base class. getDataSource and getAdapter supply the page source and row adapter. createLoader
 * builds the content loader from mDb and mApi and shows a progress bar, which onLoadSuccess and
 * onLoadError hide again. A floating button opens the new-transfer screen through the parent
 * DashboardFragment, and a back image acts as back navigation. The nested open command is the
 * parcelable entry point that creates this fragment.
 */
package com.mitarel.myhormuud.dashboard.datatransfer;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.datatransfer.adapter.TransferHistoryDataAdapter;
import com.mitarel.myhormuud.dashboard.datatransfer.datasource.DataTransferHistoryDataHistory;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.DataTransferHistoryLoader;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.myhormuud.pagination.BasePaginationFragment;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;

public class DataTransferHistoryFragment extends
        BasePaginationFragment<TransferHistoryModel, PageArgs> implements View.OnClickListener{

    /**
     * Button that opens the new transfer request screen; it is found and wired in onViewCreated.
     */
    private FloatingActionButton mAddTransferRequest;
  /**
   * Progress indicator made visible when the content loader is created and hidden on load success
   * or error.
   */
  private ProgressBar pbLoading;



    /**
     * Returning false leaves menu clicks unconsumed by this fragment.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    protected String getEmptyTextMessage() {
        return getString(R.string.frg_transfer_history_empty);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
          // Views are looked up only after super.onViewCreated, when the layout from
          // getLayoutFragment is attached and getView() is available.
          mAddTransferRequest = (FloatingActionButton) getView().findViewById(
                R.id.frg_base_pagination_dashboard_add);
          pbLoading = getView().findViewById(R.id.pbLoadingDataTransfer);
      AppCompatImageView imBack = getView().findViewById(R.id.imBackDataTransferHistory);
        mAddTransferRequest.setOnClickListener(this);
        imBack.setOnClickListener(this);
        // The base toolbar is hidden, so the layout's own back image handles navigation instead.
        mToolbar.setVisibility(View.GONE);
      // The light status bar call is limited to API 23 (Marshmallow) and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagLightStatus();
        }
    }

    @Override
    protected AbsPaginationDataSource<TransferHistoryModel, PageArgs> getDataSource(
            List<TransferHistoryModel> data, PageArgs pageArgs) {
        // A new source is built per call from the shared mApi, the given cached rows and the page
        // arguments.
        return new DataTransferHistoryDataHistory(mApi, data, pageArgs);
    }

    @Override
    protected PagedListAdapter<TransferHistoryModel, ? extends RecyclerView.ViewHolder> getAdapter() {
        // The fragment itself is passed as the row click listener.
        return new TransferHistoryDataAdapter(getContext(), this);
    }

    @Override
    protected int getFragmentTitle() {
      return R.string.frg_transfer_history_title;
    }

    @Override
    protected Loader createLoader(int id, Bundle acceptingArgs) {
        // Only loader_load_content builds a loader; any other id returns null. The progress bar is
        // shown before that loader is handed back.
        if (id == R.id.loader_load_content) {
            pbLoading.setVisibility(View.VISIBLE);
            return new DataTransferHistoryLoader(getContext(), acceptingArgs, mDb, mApi);
        }
        return null;
    }

    /**
     * This screen holds nothing that must be released on reset.
     */
    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected void onLoadSuccess(Loader loader,  Object data) {
        super.onLoadSuccess(loader, data);
        // Content is revealed before the spinner is hidden.
        showContent();
        pbLoading.setVisibility(View.GONE);
      if (loader.getId() == R.id.loader_load_content) {
          pbLoading.setVisibility(View.GONE);
      }
    }

    @Override
    protected void onLoadError(Loader loader,  Object data) {
      // A failed load also hides the spinner and shows content, so the bar never stays up after an
      // error.
      super.onLoadError(loader, data);
      pbLoading.setVisibility(View.GONE);
      showContent();
    }

    @Override
    protected int getLayoutFragment() {
      return R.layout.frg_data_transfer_history;
    }

    @Override
    protected PageArgs getPageArgs() {
        // A fresh PageArgs each time; the data source sets the page number on its own copy for
        // each request.
        return new PageArgs();
    }

    @Override
    public void onClick(View v) {
      // Both view ids are checked independently, so one handler serves both the button and the
      // back image.
      if (v.getId() == R.id.frg_base_pagination_dashboard_add) {
            // The parent is cast to DashboardFragment, and nothing opens when it is null.
            DashboardFragment dashboardFragment = (DashboardFragment) getParrentToolbarFragment();
            if (dashboardFragment != null) {
              dashboardFragment.addFragment(new DataTransferFragment.TransferDataOpenCommand());
            }

        }
      if (v.getId() == R.id.imBackDataTransferHistory) {
        // The back image behaves like the system back button.
        requireActivity().onBackPressed();
      }

    }
    /**
     * Parcelable command that recreates this screen; all parcelled state lives in the base
     * command, keyed by "DATA_TRANSFER".
     */
    public static class DataTransferHistoryOpenCommand extends BaseDashboardFragment.BaseOpenCommand {
        /**
         * Parcelable requires this CREATOR, which rebuilds the command through the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<DataTransferHistoryOpenCommand> CREATOR
                = new Parcelable.Creator<DataTransferHistoryOpenCommand>() {
            @Override
            public DataTransferHistoryOpenCommand createFromParcel(Parcel in) {
                return new DataTransferHistoryOpenCommand(in);
            }

            @Override
            public DataTransferHistoryOpenCommand[] newArray(int size) {
                return new DataTransferHistoryOpenCommand[size];
            }
        };

        public DataTransferHistoryOpenCommand() {
            super("DATA_TRANSFER");
        }

        @Override
        public Fragment createFragment() {
            return new DataTransferHistoryFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only base state is written, matching the constructor that reads it back with
            // super(in).
            super.writeToParcel(dest, flags);
        }

        protected DataTransferHistoryOpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            // Zero: the parcel carries no file descriptors.
            return 0;
        }
    }
}
