/*
 * Wraps a reusable PIN dialog that can also show a bundle's components and price. prepareDialog
 * builds the view once; the show overloads store the phone number and, for a bundle, split its
 * components into a list and a price line. The OK button accepts exactly four characters and
 * passes them to the listener with the stored phone number and a null spinner number. Cancel tells
 * the listener the window closed. onSaveInstanceState and onActivityCreated carry the showing
 * flag, the typed PIN and the phone number across recreation, but the dialog is not shown again on
 * restore.
 */
package com.mitarel.myhormuud.payments.api.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Component;
import com.mitarel.myhormuud.dashboard.recharge.adapter.AmountAdapter;
import com.mitarel.myhormuud.general.Utils;

import java.util.ArrayList;
import java.util.List;

public class EnterPinDialogWrapper {

    private Context mContext;
    private EditText mPinCodeText;
    private AlertDialog mDialog;
    private OnPinCodeListener mBtnsListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Components other than the "valid" one, passed to the amount list; the list is cleared on
     * each bundle show.
     */
    private List<Component> mListData=new ArrayList<>();
    private AmountAdapter mAmountAdapter;
    private TextView mPriceService;
    private RecyclerView mAmountList;
    /**
     * Phone number passed back with the PIN; set by the show overloads or restored from saved
     * state.
     */
    private String mPhoneNumber;

    private Runnable mDismissError = new Runnable() {
        @Override
        public void run() {
            mPinCodeText.setError(null);
        }
    };

    public EnterPinDialogWrapper(Context c, OnPinCodeListener listener) {
        mContext = c;
        mBtnsListener = listener;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        prepareDialog();
        if (savedInstanceState != null) {
            // The typed PIN is restored only if the dialog was showing when the state was saved;
            // the phone number is restored in either case.
            boolean isShowing = savedInstanceState.getBoolean("dialog_state", false);
            mPhoneNumber = savedInstanceState.getString("number", "");
            if (isShowing) {
                mPinCodeText.setText(savedInstanceState.getString("pin_code", ""));
            }
        }
    }

    private void prepareDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pin_code, null);

        // Taps and long presses on amount rows do nothing.
        mAmountAdapter = new AmountAdapter(mContext, new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
                return false;
            }
        });

        mAmountList = view.findViewById(R.id.dialog_pin_code_amount_list);
        mPriceService = view.findViewById(R.id.dialog_pin_code_service_price);

        mAmountList.setAdapter(mAmountAdapter);
        mAmountList.setLayoutManager(new LinearLayoutManager(mContext));

        mPinCodeText = view.findViewById(R.id.dialog_pin_code_text);

        mDialog = new MaterialAlertDialogBuilder(mContext)
                .setTitle(R.string.dialog_pin_code_enter)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The button listeners are replaced after showing, so OK does not dismiss the dialog on
        // invalid input.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button btnsOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnsOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mPinCodeText.getText().toString())) {
                            int length = mPinCodeText.getText().length();
                            // Lengths above four match no branch, so the tap does nothing and
                            // shows no error.
                            if (length == 4) {
                                // The field is cleared after the callback so the next showing
                                // starts empty.
                                mBtnsListener.onPinCodeEntered(mPinCodeText.getText().toString(), mPhoneNumber, null);
                                mPinCodeText.setText("");
                                mDialog.dismiss();
                            } else if (length < 4) {
                                mPinCodeText.setError(mContext.getString(R.string.code_is_to_short));
                                // The error clears after one second through mDismissError.
                                mHandler.postDelayed(mDismissError, 1000);
                            }
                        } else {
                            mPinCodeText.setError(mContext.getString(R.string.code_is_required));
                            mHandler.postDelayed(mDismissError, 1000);
                        }
                    }
                });

                Button btnCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is told before the dialog closes.
                        mBtnsListener.onPinWindowClosed();
                        mDialog.dismiss();
                    }
                });
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }
    public void show(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        mDialog.show();
    }

    public void show(BuyBundleServerItem data, String phoneNumber, Context context) {
        mPhoneNumber = phoneNumber;
        Component priceComponent = null;
        mListData.clear();
        for (Component component : data.mComponentsData) {
            // A component typed "valid" in any letter case becomes the price component; if several
            // match, the last one wins.
            if (component.getType() != null && component.getType().equalsIgnoreCase("valid")) {
                priceComponent = component;
            } else {
                mListData.add(component);
            }
        }

        mAmountAdapter.add(mListData);
        mAmountAdapter.notifyDataSetChanged();

        // Builds "<price>$/<quantity> <unit>", or only "<price>$" when no component is typed "valid".
        mPriceService.setText(Utils.convert(data.mOfferPrice));
        mPriceService.append("$");
        if (priceComponent != null) {
            mPriceService.append("/");
            mPriceService.append(Utils.convert(priceComponent.getQuantity()));
            mPriceService.append(" ");
            // A unit int of -1 means the unit is a plain string; any other value is read as a
            // string resource id through the given context.
            if (priceComponent.getUnitInt() == -1) {
                mPriceService.append(Utils.getMeasureLabel(priceComponent.getUnit()));
            } else {
                mPriceService.append(Utils.getMeasureLabel(context.getString(priceComponent.getUnitInt())));
            }
        }

        mDialog.show();
    }

    public void hide() {
        // hide keeps the dialog so a later show can display it again, unlike dismiss in onDestroy.
        mDialog.hide();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Keys read back in onActivityCreated.
        outState.putBoolean("dialog_state", mDialog.isShowing());
        outState.putString("pin_code", mPinCodeText.getText().toString());
        outState.putString("number",mPhoneNumber);
    }

    public void onDestroy() {
        mDialog.dismiss();
    }

    public interface OnPinCodeListener {

        void onPinCodeEntered(String code, String number, String numberFromSpinner);

        void onPinWindowClosed();
    }
}
