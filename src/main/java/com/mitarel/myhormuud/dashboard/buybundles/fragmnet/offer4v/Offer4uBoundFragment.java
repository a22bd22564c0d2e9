/*
 * Lists the Offer4u offers and buys one of them through a chain of dialogs and loaders.
 * onViewCreated starts the offer-list loader, and its result fills a RecyclerView; an item click
 * stores the offer id and price and opens a payment-method dialog. Continue there opens a
 * confirmation dialog, and OK restarts either the OCS or the EVC subscribe loader. Starting that
 * load shows a wait dialog, and a success or an error dismisses it together with the method
 * dialog; on success, the returned payment status becomes a toast or a status dialog. The dialog
 * fields are shared across these steps, so the method dialog and the wait dialog must exist before
 * a subscribe result arrives.
 */
package com.mitarel.myhormuud.dashboard.buybundles.fragmnet.offer4v;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.db.LocalDataBaseOffer;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.Offer4uAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.OnItemClickListenerOffer4u;
import com.mitarel.myhormuud.dashboard.buybundles.loader.Offer4ULoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.Offer4uSubscribeLoaderEvc;
import com.mitarel.myhormuud.dashboard.buybundles.loader.Offer4uSubscribeLoaderOcs;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vModel;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vResultModel;
import com.mitarel.myhormuud.databinding.FrgOffer4vBoundBinding;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;

import java.util.Arrays;

public class Offer4uBoundFragment extends BaseDashboardFragment
        implements OnItemClickListenerOffer4u {

    /**
     * The dialogs are kept in fields because a later step dismisses what an earlier one opened;
     * mDialog first holds the wait dialog and may later be replaced by a status dialog.
     */
    private AlertDialog mConfirmBuyDialog;
    private AlertDialog mFirstPaymentDialogView;
    private AlertDialog mDialog;
    /**
     * Set by onItemClick before any dialog opens, and 0 until an item is clicked; price likewise
     * fills the confirmation message.
     */
    private int offerId = 0;
    private String price;
    /**
     * Radio group from the method dialog, read when Continue is pressed.
     */
    private RadioGroup paymentSelector;
    FrgOffer4vBoundBinding binding;


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding gives access to the offer RecyclerView used in onLoadSuccess.
        binding = FrgOffer4vBoundBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        Bundle arg = new Bundle();
        arg.putString("BUNDLE_OFFER4V", "offers4U");

        startLoader(R.id.loader_offer4v, arg);
    }

    @Override
    protected Loader<?> createLoader(int id, Bundle args) {
        // Three ids map to three loaders, each given the same database and API handles; an unknown
        // id gets null.
        if (id == R.id.loader_offer4v) {
            return new Offer4ULoader(getContext(), args, mDb, mApi);
        } else if (id == R.id.loader_bound_offer_ocs) {
            return new Offer4uSubscribeLoaderOcs(getContext(), args, mDb, mApi);
        } else if (id == R.id.loader_bound_offer_evc) {
            return new Offer4uSubscribeLoaderEvc(getContext(), args, mDb, mApi);
        }
        return null;
    }

    @Override
    protected void onLoadSuccess(Loader<?> loader, Object data) {

        // Content is shown for any successful load, whether list or purchase.
        showContent();

        if (loader.getId() == R.id.loader_offer4v) {

            Offer4vModel mOffer4vModel = getData(data);

            for (Offer4vResultModel mOffer4vResult : mOffer4vModel.offers) {
                mOffer4vResult.getName();

                // The adapter wraps the whole offers array, and this fragment receives its item
                // clicks through onItemClick.
                binding.rvOffer4uBound.setLayoutManager(new LinearLayoutManager(requireContext()));
                Offer4uAdapter adapter = new Offer4uAdapter(Arrays.asList(mOffer4vModel.offers));
                binding.rvOffer4uBound.setAdapter(adapter);
                adapter.setOnItemClickListener(this);

            }
        } else if (loader.getId() == R.id.loader_bound_offer_ocs || loader.getId() == R.id.loader_bound_offer_evc) {
            // The purchase has finished: the method dialog and the wait dialog created in
            // onLoaderDataLoading close before the outcome is shown.
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
            PaymentStatusModel mPayment = getData(data);
            decodePaymentStatus(mPayment);
            // Reset after the status is handled; the next purchase calls restartLoader with fresh
            // arguments.
            resetLoader(loader.getId());
        }
    }

    @Override
    protected void onLoaderDataLoading(int loaderId, Loader<?> loader) {
        // The list load shows the fragment's loader view, while a purchase load shows a modal wait
        // dialog kept in mDialog so the result callbacks can close it.
        if (loaderId == R.id.loader_offer4v) {
            showLoader();
        } else if (loaderId == R.id.loader_bound_offer_ocs || loaderId == R.id.loader_bound_offer_evc) {
            mDialog = new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.payment)
                    .setMessage(R.string.please_wait___)
                    .create();
            mDialog.show();
        }
    }

    @Override
    protected void onLoaderReseted(Loader<?> loader) {

    }

    @Override
    protected void onLoadError(Loader<?> loader, Object data) {
        super.onLoadError(loader, data);
        // On a purchase failure the same two dialogs close, after the base handling above.
        if (loader.getId() == R.id.loader_bound_offer_ocs ||
                loader.getId() == R.id.loader_bound_offer_evc) {
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
        }
    }

    private void openFirstPaymentDialog() {
        // Inflated with a null parent because the AlertDialog hosts the view; the layout provides
        // the rbOcs choice.
        final View body = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_for_friend, null);
        paymentSelector = body.findViewById(R.id.rgPayment);

        // The buttons get null listeners here, and the positive one is rewired once the dialog
        // shows.
        mFirstPaymentDialogView = new MaterialAlertDialogBuilder(requireContext())
                .setView(body)
                .setPositiveButton(R.string.general_continue, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        // Replacing the positive button's click listener after show skips AlertDialog's automatic
        // dismiss, so the method dialog stays open behind the confirmation until it is dismissed
        // explicitly.
        mFirstPaymentDialogView.setOnShowListener(dialog -> {
            Button positiveBtn = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

            if (positiveBtn != null) {
                // True means the OCS radio button is checked; any other choice, or none, takes the
                // EVC path.
                positiveBtn.setOnClickListener(view ->
                        startFlow(paymentSelector.getCheckedRadioButtonId() == R.id.rbOcs));
            }
        });
        mFirstPaymentDialogView.show();
    }

    private void startFlow(boolean isValidOCS) {
        // price comes from the clicked item and fills the confirmation text.
        mConfirmBuyDialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.purchase_confirmation)
                .setMessage(requireContext().getString(R.string.payment_confirm_message, price))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OCS path: the offer id is sent as a string under BUNDLE_OCS_ID; for example,
                    // offerId 7 becomes "7".
                    if (isValidOCS) {
                        Bundle argsOcs = new Bundle();
                        argsOcs.putString("BUNDLE_OCS_ID", String.valueOf(offerId));
                        mFirstPaymentDialogView.dismiss();
                        mConfirmBuyDialog.dismiss();
                        restartLoader(R.id.loader_bound_offer_ocs, argsOcs);

                    } else {
                        // EVC path: the stored EVC phone number is sent with the offer id, and
                        // restarting with new arguments replaces any earlier purchase load.
                        String number = LocalDataBaseOffer.getEvcPhoneNumber(requireContext());
                        Bundle argsEvc = new Bundle();
                        argsEvc.putString("BUNDLE_OFFER_ID", String.valueOf(this.offerId));
                        argsEvc.putString("BUNDLE_OFFER_EVC_PHONE_NUMBER", number);
                        mFirstPaymentDialogView.dismiss();
                        restartLoader(R.id.loader_bound_offer_evc, argsEvc);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    mFirstPaymentDialogView.dismiss();
                    mConfirmBuyDialog.dismiss();
                })
                .create();

        mConfirmBuyDialog.show();
    }

    private void decodePaymentStatus(PaymentStatusModel mPayment) {

        // The status is compared case-insensitively: "Completed" becomes "completed" and shows a
        // toast. Rejected and processing show localized messages in a dialog, and any other value
        // shows the payment info text from the result instead.
        switch (mPayment.mPaymentStatus.toLowerCase()) {

            case "completed": {
                showToast(getString(R.string.payment_status_completed));
                break;
            }
            case "rejected": {
                showPaymentStatus(getString(R.string.payment_status_rejected));
                break;
            }
            case "processing": {
                showPaymentStatus(getString(R.string.payment_status_processing));
                break;
            }
            default: {
                showPaymentStatus(mPayment.mPaymentInfo);
                break;
            }
        }
    }

    private void showPaymentStatus(String message) {
        // Reassigns mDialog; the previous wait dialog was already dismissed in onLoadSuccess.
        mDialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.payment)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        mDialog.show();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_navigation_offers4u;
    }

    @Override
    public void onItemClick(int pos, String price) {
        // The first argument from the adapter is kept as the offer id for the purchase loaders,
        // and price is kept for the confirmation text.
        offerId = pos;
        this.price = price;
        openFirstPaymentDialog();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        return false;
    }

    /**
     * Opens this fragment under the key OFFER_4U with no arguments or state of its own; parcelling
     * only delegates to the parent.
     */
    public static class OpenCommand extends BaseDashboardFragment.BaseOpenCommand {

        public OpenCommand() {
            super("OFFER_4U");
        }

        @Override
        public Fragment createFragment() {
            return new Offer4uBoundFragment();
        }

        public static final Parcelable.Creator<OpenCommand> CREATOR = new Parcelable.Creator<OpenCommand>() {
            public OpenCommand createFromParcel(Parcel source) {
                return new OpenCommand(source);
            }

            public OpenCommand[] newArray(int size) {
                return new OpenCommand[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected OpenCommand(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
