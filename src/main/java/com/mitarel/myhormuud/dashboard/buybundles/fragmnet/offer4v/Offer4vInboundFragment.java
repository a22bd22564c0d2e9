/*
 * Shows one offer looked up by a stored notification UUID and lets the user subscribe to it
 * through one of two payment loaders. onViewCreated starts the UUID loader. Its result fills the
 * card and stores price and offerId, which the purchase dialogs read later. Tapping the card opens
 * a payment-choice dialog, its continue button opens a confirmation dialog, and confirming
 * restarts either the OCS or the EVC subscribe loader. The base class calls onLoaderDataLoading,
 * onLoadSuccess and onLoadError around each load; these show a wait dialog, close the open dialogs
 * and turn the PaymentStatusModel into a toast or a status dialog.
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mitarel.library.db.LocalDataBaseOffer;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.buybundles.loader.NotificationsUuidLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.Offer4uSubscribeLoaderEvc;
import com.mitarel.myhormuud.dashboard.buybundles.loader.Offer4uSubscribeLoaderOcs;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.OfferDataModel;
import com.mitarel.myhormuud.databinding.DialogBuyForFriendBinding;
import com.mitarel.myhormuud.databinding.FrgOffer4uInboundBinding;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;

public class Offer4vInboundFragment extends BaseDashboardFragment {
    /**
     * Set in onCreateFragmentView and read again when the UUID loader returns, so it is only
     * usable once the view exists.
     */
    FrgOffer4uInboundBinding binding;
    /**
     * Raw price text from the loaded offer, used in the confirmation message. It stays empty if
     * the dialogs open before the UUID loader has returned.
     */
    private String price = "";
    /**
     * Stays 0 unless the loaded offer has a non-null id. It is sent to both subscribe loaders as a
     * string, so 0 becomes "0".
     */
    private int offerId = 0;
    /**
     * Holds whichever wait or status dialog was built last. Both onLoadSuccess and onLoadError
     * dismiss it for subscribe loads, which needs onLoaderDataLoading to have set it first.
     */
    private AlertDialog mDialog;
    /**
     * Payment-choice dialog. It is dismissed when the purchase is confirmed or cancelled, and
     * again when a subscribe load ends.
     */
    private AlertDialog mFirstPaymentDialogView;
    /**
     * Confirmation dialog; the button lambdas built with it dismiss it through this field.
     */
    private AlertDialog mConfirmBuyDialog;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrgOffer4uInboundBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_navigation_offers4u;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = new Bundle();
        // The UUID from LocalDataBaseOffer goes under the key that NotificationsUuidLoader reads
        // in getRequest.
        bundle.putString(NotificationsUuidLoader.BUNDLE_UUID_NOTIFICATIONS, LocalDataBaseOffer.getOfferUuid(requireContext()));
        startLoader(R.id.loader_uuid_notifications, bundle);
        // The card is the only entry point to the purchase dialogs.
        binding.cvOffer4uInbound.setOnClickListener(v -> openFirstPaymentDialog());
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        // Both subscribe loaders fail the same way here: the choice dialog and the wait dialog
        // close, and the error itself is left to the base class.
        if (loader.getId() == R.id.loader_bound_offer_ocs) {
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
        } else if (loader.getId() == R.id.loader_bound_offer_evc) {
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
        }
    }

    @Override
    protected void onLoaderReseted(Loader<?> loader) {

    }

    @Override
    protected Loader<?> createLoader(int id, Bundle args) {
        // Maps each loader id to its loader; any other id yields null.
        if (id == R.id.loader_bound_offer_ocs) {
            return new Offer4uSubscribeLoaderOcs(getContext(), args, mDb, mApi);
        } else if (id == R.id.loader_bound_offer_evc) {
            return new Offer4uSubscribeLoaderEvc(getContext(), args, mDb, mApi);
        } else if (id == R.id.loader_uuid_notifications) {
            return new NotificationsUuidLoader(getContext(), args, mDb, mApi);
        } else
            return null;
    }

    @Override
    protected void onLoadSuccess(Loader<?> loader, Object data) {
        showContent();
        // Both subscribe results are handled alike. The dialogs close, the payment status is
        // reported, and that loader is reset by its id.
        if (loader.getId() == R.id.loader_bound_offer_ocs) {
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
            PaymentStatusModel statusModel = getData(data);
            decodePaymentStatus(statusModel);
            resetLoader(loader.getId());
        } else if (loader.getId() == R.id.loader_bound_offer_evc) {
            mFirstPaymentDialogView.dismiss();
            mDialog.dismiss();
            PaymentStatusModel statusModel = getData(data);
            decodePaymentStatus(statusModel);
            resetLoader(loader.getId());
        } else if (loader.getId() == R.id.loader_uuid_notifications) {
            // Name and price are always written. Validity, id and subject are written only when
            // non-null, so missing fields keep their layout text and offerId keeps 0.
            OfferDataModel model = getData(data);
            binding.tvOfferNameInbound.setText(model.getName());
            binding.tvPriceNameOfferInbound.setText(getString(R.string.offer4u_price, model.getPrice()));
            price = model.getPrice();
            if (model.getValidity() != null) {
                binding.tvValidityOfferInbound.setText(getString(R.string.offer4u_validity_period, model.getValidity()));
            }
            if (model.getId() != null) {
                offerId = model.getId();
            }
            if (model.getSubject() != null) {
                binding.tvCommentInbound.setText(model.getSubject());
            }
            showContent();
        }
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader<?> loader) {
        // The UUID load uses the base loading view. Subscribe loads instead show a please-wait
        // dialog stored in mDialog, which the success and error handlers later dismiss.
        if (id == R.id.loader_uuid_notifications) {
            showLoader();
        } else if (id == R.id.loader_bound_offer_ocs) {
            mDialog = new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.payment)
                    .setMessage(R.string.please_wait___)
                    .create();
            mDialog.show();
        } else if (id == R.id.loader_bound_offer_evc) {
            mDialog = new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.payment)
                    .setMessage(R.string.please_wait___)
                    .create();
            mDialog.show();
        }
    }

    private void openFirstPaymentDialog() {
        // This local binding shadows the field; the radio group read on continue belongs to this
        // dialog's layout.
        DialogBuyForFriendBinding binding = DialogBuyForFriendBinding.inflate(getLayoutInflater());
        ConstraintLayout layout = binding.getRoot();

        mFirstPaymentDialogView = new MaterialAlertDialogBuilder(requireContext())
                .setView(layout)
                .setPositiveButton(R.string.general_continue, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Replace the default positive handler so the dialog stays open until the flow dismisses it
        mFirstPaymentDialogView.setOnShowListener(dialog -> {
            // The radio group is read at click time. Any checked id other than rbOcs, including
            // none checked, takes the EVC path.
            Button pos = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (pos != null) {
                pos.setOnClickListener(view -> {
                    boolean ocs = binding.rgPayment.getCheckedRadioButtonId() == R.id.rbOcs;
                    startFlow(price, ocs);
                });
            }
        });
        mFirstPaymentDialogView.show();
    }

    private void startFlow(String price, boolean ocs) {
        // The message shows the stored price, for example an empty value if the offer has not
        // loaded yet.
        mConfirmBuyDialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.purchase_confirmation)
                .setMessage(requireContext().getString(R.string.payment_confirm_message, price))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The OCS path sends only the offer id. The EVC path also adds the phone
                    // number kept in LocalDataBaseOffer, which is read at confirm time rather than
                    // typed into the dialog.
                    if (ocs) {
                        Bundle ocsBundle = new Bundle();
                        ocsBundle.putString(Offer4uSubscribeLoaderOcs.BUNDLE_OFFER_ID_OCS, String.valueOf(offerId));
                        mFirstPaymentDialogView.dismiss();
                        mConfirmBuyDialog.dismiss();
                        restartLoader(R.id.loader_bound_offer_ocs, ocsBundle);
                    } else {
                        String phone = LocalDataBaseOffer.getEvcPhoneNumber(requireContext());
                        Bundle evcBundle = new Bundle();
                        evcBundle.putString(Offer4uSubscribeLoaderEvc.BUNDLE_OFFER_ID_EVC, String.valueOf(offerId));
                        evcBundle.putString(Offer4uSubscribeLoaderEvc.BUNDLE_OFFER_EVC_PHONE_NUMBER, phone);
                        mFirstPaymentDialogView.dismiss();
                        mConfirmBuyDialog.dismiss();
                        restartLoader(R.id.loader_bound_offer_evc, evcBundle);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    mFirstPaymentDialogView.dismiss();
                    mConfirmBuyDialog.dismiss();
                })
                .create();
        mConfirmBuyDialog.show();
    }

    private void decodePaymentStatus(PaymentStatusModel model) {
        // Matching is done on the lowercased status, so "COMPLETED" and "Completed" both reach the
        // first case. Any unmatched value shows the server's mPaymentInfo text instead.
        switch (model.mPaymentStatus.toLowerCase()) {
            case "completed":
                showToast(getString(R.string.payment_status_completed));
                // On completion the screen is left through the activity's back action after the
                // toast.
                requireActivity().onBackPressed();
                break;
            case "rejected":
                showStatusPayment(getString(R.string.payment_status_rejected));
                break;
            case "processing":
                showStatusPayment(getString(R.string.payment_status_processing));
                break;
            default:
                showStatusPayment(model.mPaymentInfo);
                break;
        }
    }

    private void showStatusPayment(String status) {
        // Replaces mDialog with a status dialog whose two buttons only close it.
        mDialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.payment)
                .setMessage(status)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        mDialog.show();
    }

    /**
     * Parcelable command that creates this fragment. It passes "OFFER_INBOUND" to the base and
     * adds no fields of its own, so writeToParcel and the Parcel constructor only delegate to the
     * base.
     */
    public static class OpenCommand extends BaseDashboardFragment.BaseOpenCommand {

        /**
         * Android uses this to rebuild the command from a Parcel through the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<OpenCommand> CREATOR = new Parcelable.Creator<OpenCommand>() {
            @Override
            public OpenCommand createFromParcel(Parcel source) {
                return new OpenCommand(source);
            }

            @Override
            public OpenCommand[] newArray(int size) {
                return new OpenCommand[size];
            }
        };

        public OpenCommand() {
            super("OFFER_INBOUND");
        }

        @Override
        public Fragment createFragment() {
            return new Offer4vInboundFragment();
        }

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
