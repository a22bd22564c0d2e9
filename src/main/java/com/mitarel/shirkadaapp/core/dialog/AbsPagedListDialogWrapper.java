/*
 * Runs the same dialog flow as the plain list wrapper, but the rows come from a PagedList that
 * loads pages from a data source the subclass builds. initData creates the source and the
 * PagedList, fetching on one static single-thread executor shared by every instance. The
 * constructor creates the adapter and then calls the onAdapterCreated hook. show submits the
 * PagedList to the adapter and shows the dialog once until dismiss clears it. A tap takes the
 * model at the adapter position from a snapshot of the loaded items, closes the dialog and then
 * calls the listener with the constructor's id.
 */
package com.mitarel.shirkadaapp.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.R;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbsPagedListDialogWrapper<Model, PageArgModel extends PageArgs, VH
        extends BaseRecyclerAdapter.BaseViewHolder,
                                        Adapter extends BasePagedListAdapter<Model, VH>
                                                    & SingleSelect,
                                                    DataSource extends AbsPaginationDataSource<Model,
                                                                    PageArgModel>>
        implements BaseRecyclerAdapter.OnItemClick
{

    public interface OnItemSelected<Model>
    {
        void onSelected(int forId, Model model);
    }

    private OnItemSelected<Model> mListener;
    private AlertDialog mDialog;
    private final Context mContext;
    private View mRoot;
    private RecyclerView mList;
    private Adapter mListAdapter;
    private PagedList<Model> mPagedList;
    private DataSource mSource;
    private final int mId;
    private boolean mAllowCancel = true;
    /**
     * Static, so page fetches from all of these dialogs queue on one background thread and run one
     * at a time.
     */
    private static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor();

    protected AbsPagedListDialogWrapper(Context context, int pForId, OnItemSelected<Model>
            pListener)
    {
        mContext = context;
        mListener = pListener;
        mId = pForId;
        mListAdapter = createAdapter();
        // Subclasses can configure the adapter here, right after createAdapter and still inside
        // construction, so their own fields are not yet assigned.
        onAdapterCreated(mListAdapter);
        mListener = pListener;
    }

    protected void onAdapterCreated(Adapter listAdapter)
    {

    }

    /**
     * Receives the raw list and page arguments given to initData and builds the source that the
     * PagedList pages through.
     */
    protected abstract DataSource createDataSource(List<Model> list, PageArgs pArgs);

    /**
     * Must be called before show(). Each call builds a new data source and a new PagedList, fetched
     * on one shared single-thread executor.
     */
    public void initData(List<Model> pList, PageArgs pArgs)
    {
        mSource = createDataSource(pList, pArgs);
        // With placeholders off, the PagedList holds only loaded items, so its size and snapshot
        // positions match the rows the adapter shows; pages are requested 50 items at a time.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build();

        // Notification callbacks go through MainThreadExecutor, while page loads run on
        // FETCH_EXECUTOR.
        mPagedList = (new PagedList.Builder<>(mSource, config))
                .setNotifyExecutor(new MainThreadExecutor())
                .setFetchExecutor(FETCH_EXECUTOR)
                .build();
    }

    public void isAllowCancel(boolean pAllow)
    {
        mAllowCancel = pAllow;
    }

    protected abstract Adapter createAdapter();

    public Adapter getListAdapter()
    {
        return mListAdapter;
    }

    protected final Context getContext()
    {
        return mContext;
    }

    public final void show()
    {
        // A second show while the dialog exists does nothing; the rebuild after dismiss re-reads
        // mAllowCancel and submits mPagedList again.
        if (mDialog == null)
        {
            mRoot = LayoutInflater.from(mContext).inflate(getLayout(), null);
            mList = mRoot.findViewById(R.id.list);
            mList.setLayoutManager(new LinearLayoutManager(mContext));
            mList.setAdapter(mListAdapter);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setView(mRoot)
                    .setCancelable(false)
                    .setTitle(Html.fromHtml("<b>" + getContext().getString(getTitle()) + "<b>"));

            if (getIcon() != 0)
            {
                builder.setIcon(getIcon());
            }

            if(mAllowCancel)
            {
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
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

    protected int getLayout()
    {
        return R.layout.dialog_base_paged;
    }


    @DrawableRes protected int getIcon(){
        return 0;
    }

    @StringRes protected abstract int getTitle();

    public final void dismiss()
    {
        if (mDialog != null)
        {
            if (mDialog.isShowing())
            {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder)
    {
        if (mListener != null)
        {
            // snapshot() copies the items loaded so far, so a tap on a loaded row maps to its
            // model by position.
            Model model = mPagedList.snapshot().get(holder.getAdapterPosition());
            dismiss();
            mListener.onSelected(mId, model);
        }
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder) {
        return false;
    }

}
