/*
 * Wraps an AlertDialog that shows a list of models in a paged RecyclerView and reports the tapped
 * item to a listener, together with the id given at construction. Subclasses supply the adapter,
 * the data source and the title, and may change the layout and icon. initData builds the PagedList
 * from a plain list, show inflates the view, submits that list and opens the dialog, and a click
 * looks up the item, dismisses the dialog and calls back.
 */
package com.mitarel.mocalim.core;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.mocalim.R;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;
import com.mitarel.shirkadaapp.core.dialog.SingleSelect;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbsPagedELearningListDialogWrapper<Model, VH extends BaseRecyclerAdapter.BaseViewHolder,
        Adapter extends BasePagedListAdapter<Model, VH> & SingleSelect, DataSource extends BasePostionalDataSource<Model>>
        implements BaseRecyclerAdapter.OnItemClick {

    /**
     * Static, so every instance of every subclass fetches pages on the same single background
     * thread.
     */
    private static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor();

    private RecyclerView mList;

    private final Context mContext;

    private OnItemSelected<Model> mListener;
    private final int mId;

    private boolean mAllowCancel = true;

    private View mRoot;

    private AlertDialog mDialog;
    private DataSource mSource;
    private PagedList<Model> mPagedList;

    private Adapter mListAdapter;

    protected AbsPagedELearningListDialogWrapper(Context mContext, int id, OnItemSelected<Model> mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mId = id;

        // Runs during this constructor, before any subclass constructor body, so createAdapter and
        // onAdapterCreated cannot rely on subclass fields being set.
        mListAdapter = createAdapter();
        onAdapterCreated(mListAdapter);

        this.mListener = mListener;
    }

    /**
     * Must run before show(), which submits mPagedList. With placeholders off, the list holds only
     * loaded items, 50 per page. All calls share one single-thread fetch executor.
     */
    public void initData(List<Model> data) {
        mSource = createDataSource(data);

        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build();

        mPagedList =
                new PagedList.Builder<>(mSource, config)
                        .setNotifyExecutor(new MainThreadExecutor())
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
    }

    /**
     * Read only when show builds the dialog, so changing it while a dialog exists has no effect
     * until after dismiss.
     */
    public void isAllowCancel(boolean status) {
        mAllowCancel = status;
    }

    public Adapter getListAdapter() {
        return mListAdapter;
    }

    protected void onAdapterCreated(Adapter mListAdapter) {
    }

    protected final Context getContext() {
        return mContext;
    }

    public final void show() {
        // A second show while a dialog exists does nothing; once dismiss clears mDialog, the view
        // and dialog are built anew.
        if (mDialog == null) {
            mRoot = LayoutInflater.from(mContext).inflate(getLayout(), null);
            mList = mRoot.findViewById(R.id.list);
            mList.setLayoutManager(new LinearLayoutManager(mContext));

            mList.setAdapter(mListAdapter);

            // Back presses and outside touches cannot close the dialog; only the Cancel button,
            // when allowed, or a selection does.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setView(mRoot)
                    .setCancelable(false)
                    .setTitle(Html.fromHtml("<font color=" + ContextCompat.getColor(getContext(), R.color.colorPrimary) + "><b>" +
                            getContext().getString(getTitle()) +
                            "<b></font>"));


            // An icon resource of 0, the default, means no icon.
            if (getIcon() != 0) {
                builder.setIcon(getIcon());
            }

            if (mAllowCancel) {
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dismiss();
                    }
                });
            }

            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(false);

            mListAdapter.submitList(mPagedList);
            mDialog.show();
        }
    }

    protected abstract DataSource createDataSource(List<Model> data);

    protected int getIcon() {
        return 0;
    }

    protected int getLayout() {
        return R.layout.dialog_base_paged;
    }

    protected abstract int getTitle();

    protected abstract Adapter createAdapter();

    /**
     * Does nothing when no dialog exists; clearing mDialog lets the next show rebuild everything.
     */
    public final void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    @Override
    public void onClick(RecyclerView.ViewHolder viewHolder) {
        // Without a listener, clicks neither select an item nor close the dialog.
        if (mListener != null) {
            // With placeholders disabled the snapshot holds only loaded items, so the adapter
            // position indexes it directly; the dialog is closed before the listener is called.
            Model selected = mPagedList.snapshot().get(viewHolder.getAdapterPosition());
            dismiss();
            mListener.onSelected(mId, selected);
        }
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
        // Long presses are not consumed.
        return false;
    }

    public interface OnItemSelected<Model> {
        void onSelected(final int id, final Model item);
    }
}
