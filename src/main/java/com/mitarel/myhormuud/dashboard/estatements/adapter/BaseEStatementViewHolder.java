/*
 * Holds the five text views of one e-statement row and fills them from the values the adapter
 * binds. Each setter first resets its view to the R.string.space resource and then appends the
 * value. Because of that reset, a recycled holder shows only the latest item's text, never text
 * left over from earlier binds. Subclasses supply the inflated layout; the base class receives it
 * together with the click listener.
 */
package com.mitarel.myhormuud.dashboard.estatements.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public abstract class BaseEStatementViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private final Context context;
    private TextView mPackageName;
    private TextView mReceiver;
    private TextView mAmount;
    private TextView mStatus;
    private TextView mDate;

    public BaseEStatementViewHolder(View view, BaseRecyclerAdapter.OnItemClick listener) {
        super(view, listener);
        // The receiver setter fills the view with id item_e_statement_sender and the package-name
        // setter fills item_e_statement_receiver, so layout changes must follow these pairings as
        // written.
        mPackageName = view.findViewById(R.id.item_e_statement_receiver);
        mReceiver = view.findViewById(R.id.item_e_statement_sender);
        mAmount = view.findViewById(R.id.item_e_statement_amount);
        mStatus = view.findViewById(R.id.item_e_statement_comment);
        mDate = view.findViewById(R.id.item_e_statement_date);

        context=view.getContext();    }

    void setReceiver(String receiver) {
        mReceiver.setText(R.string.space);
        mReceiver.append(receiver);
    }

    void setPackageName(String packageName) {
        mPackageName.setText(R.string.space);
        mPackageName.append(packageName);
    }

    void setDate(String date) {
        mDate.setText(R.string.space);
        mDate.append(date);
    }
    /**
     * String.valueOf prints the double in Java's default form with no rounding, so 10 shows as
     * $10.0 and 12.5 as $12.5 after the resource text.
     */
    void setAmount(double amount) {
        mAmount.setText(R.string.space);
        mAmount.append("$");
        mAmount.append(String.valueOf(amount));
    }

    void setStatus(String status) {
        mStatus.setText(R.string.space);
        mStatus.append(status);
    }


}
