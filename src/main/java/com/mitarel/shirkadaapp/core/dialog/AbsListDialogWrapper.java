/*
 * Shows a list of models in a RecyclerView inside an AlertDialog and reports the tapped model to a
 * listener. A subclass supplies the adapter, which is created once during construction, and the
 * title resource, and may override the layout and icon. A caller passes the list with initData and
 * then calls show. show builds the dialog only when none exists, and dismiss drops it, so the next
 * show rebuilds it from the current list and cancel setting. A tap looks the model up in the same
 * list by adapter position, closes the dialog and then hands the model, with the constructor's id,
 * to the listener.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.shirkadaapp.core.R;

import java.util.List;

/**
 * The adapter type must both render the list and support single selection by id through
 * SingleSelect.
 */
public abstract class AbsListDialogWrapper<Model, VH extends BaseRecyclerAdapter.BaseViewHolder,
                                        Adapter extends BaseRecyclerAdapter<Model, VH>
                                                    & SingleSelect>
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
    private List<Model> mPagedList;
    /**
     * Passed back unchanged on every selection so one listener can tell dialogs apart.
     */
    private final int mId;
    private boolean mAllowCancel = true;

    protected AbsListDialogWrapper(Context context, int pForId, OnItemSelected<Model>
            pListener)
    {
        mContext = context;
        mListener = pListener;
        mId = pForId;
        // Runs while this constructor executes, before a subclass's own field initializers, so
        // createAdapter can't rely on those fields.
        mListAdapter = createAdapter();
        mListener = pListener;
    }

    public void initData(List<Model> pList)
    {
        mPagedList = pList;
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

            // The list is read here, so initData must come before show; a later initData is only
            // seen after dismiss and another show.
            mListAdapter.setCollection(mPagedList);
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
            // Indexes mPagedList directly, so the adapter must show that list in the same order.
            Model model = mPagedList.get(holder.getAdapterPosition());
            dismiss();
            mListener.onSelected(mId, model);
        }
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder) {
        return false;
    }

}
