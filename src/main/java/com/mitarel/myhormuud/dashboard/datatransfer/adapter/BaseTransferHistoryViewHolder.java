/*
 * Holds the views of one transfer-history row and fills them through package-private setters that
 * TransferHistoryDataAdapter calls on bind. The constructor looks up the amount, status, date and
 * info views once. Each setter then writes one model field, and the info area opens a details
 * dialog showing the row's comment.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public abstract class BaseTransferHistoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private AppCompatTextView mAmount;
    private AppCompatTextView mStatus;
    private AppCompatTextView mDate;
    private AppCompatTextView mDataSent;
    private ConstraintLayout mInfo;
    /**
     * Context of the item view, used for string, color and dialog lookups.
     */
    private final Context context;

    public BaseTransferHistoryViewHolder(View view, BaseRecyclerAdapter.OnItemClick listener) {
        super(view, listener);
        mAmount = view.findViewById(R.id.tvTransferDataAmount);
        mStatus = view.findViewById(R.id.tvTransferSuccessful);
        mDate = view.findViewById(R.id.tvTransferDate);
        mDataSent = view.findViewById(R.id.tvTransferDataSent);
        // Tappable area that opens the details dialog set up in setComment.
        mInfo = view.findViewById(R.id.clDataTransferInfo);
        context = view.getContext();

    }

    void setDate(String date) {
        mDate.setText(date);
    }

    /**
     * The amount is written as number, a space, then the megabyte unit string, so 500 becomes "500
     * " plus that unit.
     */
    void setAmount(int amount) {
        mAmount.setText(String.valueOf(amount));
        mAmount.append(" ");
        mAmount.append(context.getString(R.string.home_loader_internet_measure_mb));
    }

    /**
     * The same flag picks all three: success gives the success text, colorPrimary and the complete
     * shape; failure gives the failed text, the red color and the failed shape.
     */
    void setStatus(boolean success) {
        mStatus.setText(context.getString(success ?
                R.string.holder_data_transfer_status_transfer_success :
                R.string.holder_data_transfer_status_transfer_failed));
        mStatus.setTextColor(ContextCompat.getColor(context, success ?
                R.color.colorPrimary : R.color.colorFlexiplanRed));
        mStatus.setBackgroundResource(success ?
                R.drawable.shape_statement_complete : R.drawable.shape_transfer_failed);
    }

    /**
     * The listener is replaced on every bind, so a recycled holder shows the current row's
     * comment. The dialog is not cancelable, and its OK button, having a null listener, just
     * dismisses it.
     */
    void setComment(String comment) {
        mInfo.setOnClickListener(v ->
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.data_transfer_details))
                        .setMessage(comment)
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.ok), null)
                        .show());
    }
}
