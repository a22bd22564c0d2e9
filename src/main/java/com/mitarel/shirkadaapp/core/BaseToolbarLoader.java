/*
 * Base fragment for screens whose data comes from toolbar loaders. It turns each finished load
 * into one of several outcomes: a success callback, a notice or error dialog, a logout and login
 * redirect, a payment redirect, or a full-screen retry view. onLoadDataFinished is the single
 * entry point; it unwraps a BaseResultModel, a NetworkDataModel or a HashMap of several results
 * (recursing per value), then calls the subclass hooks onLoadSuccess or onLoadError. Views are
 * looked up in onActivityCreated, so the retry buttons and screen switches work only after that
 * call. Retrying goes through forceLoad, which restores the content view and restarts the running
 * loaders of the first batch.
 */
package com.mitarel.shirkadaapp.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mitarel.library.toolbar.LoaderBatch;
import com.mitarel.library.toolbar.ToolbarLoaderFragment;
import com.mitarel.library.toolbar.loader.network.model.NetworkDataModel;
import com.mitarel.shirkadaapp.R;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public abstract class BaseToolbarLoader extends ToolbarLoaderFragment {
    /**
     * Server error codes that decodeInternalCode maps to built-in messages when the server sends
     * no description; 102 and 103 also trigger logout in locked areas, and 103 turns the dialog
     * button into a sign-up button.
     */
    protected static final int SERVER_CODE_INTERNAL_ERROR = 101;
    protected static final int SERVER_CODE_USER_NOT_AUTHORIZED = 102;
    protected static final int SERVER_CODE_USER_NOT_EXISTS = 103;
    protected static final int SERVER_CODE_USER_ALREADY_EXISTS = 104;
    protected static final int SERVER_CODE_OTP_EXPIRED = 122;
    protected static final int SERVER_CODE_EXHAUSTED = 123;

    /**
     * Codes for local failures, decoded by decodeInternalCode alongside the server codes.
     */
    public static final int FIO_CODE_CANT_SAVE_AVATAR = 600;
    public static final int FIO_CODE_CANT_READ_DATA = 601;

    private View mToolbarContent;
    private View mConnectionOffRoot;
    private Button mTryAgain;
    private Button mTryAgainServerIssue;
    private View mServerIssueRoot;
    private TextView mServerProblemMessage;

    private AlertDialog mErrorDialog;
    private AlertDialog mDialPermission;
    /**
     * Set only when a BaseResultModel reports isSuccess(), even if it carries an error code;
     * failed results and NetworkDataModel results leave it unchanged.
     */
    private BaseResultModel mLastResult;

    protected final boolean hasResult() {
        return mLastResult != null;
    }

    protected final BaseResultModel getRawResponse() {
        return mLastResult;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_somnettoolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is available here because the layout from getLayout has already been inflated;
        // every view field later used by forceLoad and the screen switches is assigned in this
        // method.
        mToolbarContent = getView().findViewById(R.id.fragment_somnettoolbar_content);
        mConnectionOffRoot = getView().findViewById(R.id.connection_off_root);
        mServerIssueRoot = getView().findViewById(R.id.server_issue_root);

        mTryAgain = (Button) getView().findViewById(R.id.connection_off_try_again);
        mTryAgainServerIssue = (Button) getView().findViewById(R.id.server_issue_try_again);
        mServerProblemMessage = getView().findViewById(R.id.server_problem_message);

        // The connection-off button and the server-issue button both retry the same way, through
        // forceLoad.
        mTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToolbarLoader.this.forceLoad();
            }
        });

        mTryAgainServerIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToolbarLoader.this.forceLoad();
            }
        });
    }

    protected abstract boolean isLoginScreen();

    /**
     * Does nothing when there is no loader batch, which also keeps restartCommand from reading
     * index 0 of an empty list; otherwise it shows the content again and hides both error views
     * before restarting.
     */
    private void forceLoad() {
        if (!isBatchEmpty()) {
            mToolbarContent.setVisibility(View.VISIBLE);
            mConnectionOffRoot.setVisibility(View.GONE);
            mServerIssueRoot.setVisibility(View.GONE);
            restartCommand();
        }
    }

    protected void restartCommand() {
        // Only ids still present in getRunningLoaders are restarted, each with the argument
        // returned by getLoaderArg; other loaders of the batch are skipped. Callers must ensure
        // the batch list is non-empty.
        ArrayList<LoaderBatch> loaderBatchInfos = getLoaderBatch();
        // Only the loaders of the first batch are restarted
        for (int id : loaderBatchInfos.get(0).mLoaders) {
            if (getRunningLoaders().contains(id))
                restartLoader(id, getLoaderArg(id));
        }
    }

    public void setFlagLightStatus() {
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
        // earlier on the decor view are cleared here.
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }

    protected boolean isBatchEmpty() {
        return getLoaderBatch().isEmpty();
    }

    /**
     * Subclasses return true to get a snackbar describing a failed result, via showServerMessage,
     * before the usual error handling runs.
     */
    protected boolean showServerMessages() {
        return false;
    }

    @Override
    protected final void onLoadDataFinished(Loader loader, Object data) {
        // For a BaseResultModel, isSuccess() true with an empty decoded message means success;
        // isSuccess() true with a message means a server-side error, shown as a dialog or a
        // redirect; isSuccess() false means the request itself failed.
        if (data instanceof BaseResultModel) {
            BaseResultModel result = (BaseResultModel) data;
            if (result.isSuccess()) {
                // Yields the server description if it is non-empty, otherwise a text for known
                // codes; an unknown code with no description yields an empty message, which is
                // treated as success below.
                final String errMessage = decodeInternalCode(result.getErrorCode(), result.getErrorDescription());
                mLastResult = result;

                if (!TextUtils.isEmpty(errMessage)) {
                    // Because && binds tighter than ||, code 101 always takes the branch below,
                    // while the other listed codes take it only with non-empty debug info; the
                    // message then becomes the debug info, or the description when debug info is
                    // null.
                    String errorMessage = errMessage;
                    // For these codes the debug info carries the more useful message
                    if ((result.getErrorCode() == 142 || result.getErrorCode() == 144 || result.getErrorCode() == 217 || result.getErrorCode() == 227 || result.getErrorCode() == 305)
                            && !TextUtils.isEmpty(result.getDebugInfo()) || (result.getErrorCode() == 101)) {
                        if (result.getDebugInfo() == null)
                            errorMessage = result.getErrorDescription();
                        else
                            errorMessage = result.getDebugInfo();
                    }

                    // For code 102 or 103 in a locked area the user is logged out; only when
                    // isLoginScreen() is true does it jump to login and stop, otherwise it
                    // continues to the checks and the dialog below.
                    if (isLockedArea() && userNotAuth(result.getErrorCode())) {
                        showToast(errorMessage);
                        doOnLogOut();
                        if (isLoginScreen()) {
                            showLoginScreen();
                            return;
                        }
                    }

                    // Code 131 in a locked area sends the user to the payment screen and finishes
                    // this activity, so no dialog is shown.
                    if (isLockedArea() && userNotSubscribed(result.getErrorCode())) {
                        showToast(errorMessage);
                        showPaymentScreen();
                        return;
                    }

                    // Example: code 103 gives a sign-up button and any other code an OK button;
                    // both buttons run the same handler.
                    String positiveButtonText = getString(result.getErrorCode() == SERVER_CODE_USER_NOT_EXISTS ? R.string.sign_up : R.string.ok);
                    mErrorDialog = getErrorDialogBuilder()
                            .setTitle(getString(R.string.notice))
                            .setMessage(errorMessage)
                            .setPositiveButton(positiveButtonText, (dialog, which) -> {
                                // onLoadError runs only when the user taps the button, not when
                                // the dialog appears; the retry view follows only if this loader
                                // is first in the running list.
                                BaseToolbarLoader.this.onLoadError(loader, result);
                                if (loader != null && isFirstRequest(loader)) {
                                    showServerIssueScreen();
                                }
                            })
                            .setCancelable(false)
                            .create();

                    // Together with setCancelable(false), this means the dialog closes only
                    // through its button.
                    mErrorDialog.setCanceledOnTouchOutside(false);
                    mErrorDialog.show();

                } else {
                    // Offline results still count as success; a long snackbar only tells the user
                    // about offline mode.
                    if (result.isOffline()) {
                        Snackbar.make(getView(), "Offline mode", Snackbar.LENGTH_LONG).show();
                    }
                    // Subclasses receive the unwrapped payload from getData(), not the
                    // BaseResultModel itself.
                    BaseToolbarLoader.this.onLoadSuccess(loader, result.getData());
                }
            } else {
                if (showServerMessages())
                    showServerMessage(result);
                int networkCode = result.getNetworkCode();

                // Resets the server-issue text to the general problem message for this failure.
                mServerProblemMessage.setText(R.string.server_problem_message);
                // The full-screen view replaces the dialog only for the first running loader with
                // a network code of Integer.MIN_VALUE; in that path onServerIssue is the hook, and
                // onLoadError is not called.
                if (loader != null && isFirstRequest(loader) && networkCode == Integer.MIN_VALUE) {
                    showServerIssueScreen();
                    onServerIssue(loader);
                } else {
                    // Otherwise a blocking dialog offers a retry through forceLoad, and
                    // onLoadError receives the whole BaseResultModel right away, before any tap.
                    mErrorDialog = getErrorDialogBuilder()
                            .setTitle(R.string.error)
                            .setMessage(R.string.server_problem_general)
                            .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BaseToolbarLoader.this.forceLoad();
                                }
                            })
                            .setCancelable(false)
                            .create();

                    mErrorDialog.setCanceledOnTouchOutside(false);
                    mErrorDialog.show();

                    BaseToolbarLoader.this.onLoadError(loader, data);
                }
            }
        } else if (data instanceof NetworkDataModel) {
            // Plain network results skip code decoding; on success the model itself, not an
            // unwrapped payload, goes to onLoadSuccess.
            NetworkDataModel networkDataModel = (NetworkDataModel) data;
            if (networkDataModel.isSuccess()) {
                BaseToolbarLoader.this.onLoadSuccess(loader, data);
            } else {
                if (showServerMessages())
                    showServerMessage(networkDataModel);
                BaseToolbarLoader.this.onLoadError(loader, data);
            }
        } else {
            // Any other data is treated as a map of several results, and each value is handled by
            // a recursive call in the key-set order, which HashMap does not fix. If several values
            // fail, mErrorDialog refers to the last dialog created.
            HashMap<String, Object> dataMap = (HashMap<String, Object>) data;
            Set<String> keys = dataMap.keySet();
            for (String key : keys) {
                this.onLoadDataFinished(loader, dataMap.get(key));
            }
        }
    }

    /**
     * Both error dialogs in onLoadDataFinished are built from this method, so overriding it
     * changes how they look.
     */
    protected AlertDialog.Builder getErrorDialogBuilder() {
        return new AlertDialog.Builder(getContext());
    }

    /**
     * True when the loader's id is at index 0 of the running list; an id that is not in the list
     * gives -1 and so false.
     */
    protected boolean isFirstRequest(Loader loader) {
        return getRunningLoaders().indexOf(loader.getId()) == 0;
    }

    /**
     * Hides the content and server-issue views and shows the connection-off view, whose button
     * retries through forceLoad.
     */
    private void showServerIssueScreen() {
        mToolbarContent.setVisibility(View.GONE);
        mConnectionOffRoot.setVisibility(View.VISIBLE);
        mServerIssueRoot.setVisibility(View.GONE);
    }

    /**
     * Shows the server-issue view with the unexpected-result text in place of the content.
     */
    private void showUnexpectedScreen() {
        mServerProblemMessage.setText(R.string.server_problem_unexpected_result);
        mToolbarContent.setVisibility(View.GONE);
        mConnectionOffRoot.setVisibility(View.GONE);
        mServerIssueRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook, called after the full-screen retry view is shown for the first loader.
     */
    protected void onServerIssue(Loader loader) {

    }

    protected abstract void onLoadSuccess(Loader<?> loader, Object data);

    protected abstract void onLoadError(Loader<?> loader, Object data);

    /**
     * Unchecked cast: a wrong type fails with a ClassCastException where the caller assigns the
     * result, not inside this method.
     */
    protected <T> T getData(Object data) {
        return (T) data;
    }

    public void showServerMessage(NetworkDataModel networkDataModel) {
        // Only the first matching category shows a snackbar, checked in this order; a result that
        // matches none shows nothing.
        if (networkDataModel.isClientError()) {
            Snackbar.make(getView(), getString(R.string.frg_base_message_client_error), Snackbar.LENGTH_LONG).show();
        } else if (networkDataModel.isInformation()) {
            Snackbar.make(getView(), getString(R.string.frg_base_message_client_information), Snackbar.LENGTH_LONG).show();
        } else if (networkDataModel.isRedirection()) {
            Snackbar.make(getView(), getString(R.string.frg_base_message_client_redirection), Snackbar.LENGTH_LONG).show();
        } else if (networkDataModel.isServerError()) {
            Snackbar.make(getView(), getString(R.string.frg_base_message_server_error), Snackbar.LENGTH_LONG).show();
        } else if (!networkDataModel.hasInternetConnection()) {
            Snackbar.make(getView(), getString(R.string.frg_base_message_internet_error), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A non-empty text always wins over the code. Example with empty text: code 125 falls to the
     * default branch, lies in 121..140 and is neither 121 nor 122, so it gives the
     * wrong-confirmation text; code 150 gives the generic other-error text; code 170 keeps the
     * empty or null text.
     */
    protected String decodeInternalCode(int code, String text) {
        String resultMessage = text;

        if (!TextUtils.isEmpty(text)) {
            resultMessage = text;
        } else {
            switch (code) {
                case FIO_CODE_CANT_SAVE_AVATAR:
                    resultMessage = getString(R.string.fio_message_cant_save_avatar);
                    break;

                case FIO_CODE_CANT_READ_DATA:
                    resultMessage = getString(R.string.fio_message_cant_read_data);
                    break;

                case SERVER_CODE_INTERNAL_ERROR:
                    resultMessage = getString(R.string.server_message_error_internal);
                    break;

                case SERVER_CODE_USER_NOT_AUTHORIZED:
                    resultMessage = getString(R.string.server_message_error_user_not_authorized);
                    break;

                case SERVER_CODE_USER_NOT_EXISTS:
                    resultMessage = getString(R.string.server_message_error_user_does_not_exists);
                    break;

                case SERVER_CODE_USER_ALREADY_EXISTS:
                    resultMessage = getString(R.string.server_message_error_user_already_exists);
                    break;

                // Codes in 121..140 that have no case of their own, such as SERVER_CODE_EXHAUSTED
                // or 131, get the wrong-confirmation text.
                default:
                    if (code >= 121 && code <= 140) {
                        switch (code) {
                            case 121:
                                resultMessage = getString(R.string.server_message_error_wrong_otp_code);
                                break;
                            case SERVER_CODE_OTP_EXPIRED:
                                resultMessage = getString(R.string.server_message_error_expired_otp_code);
                                break;
                            default:
                                resultMessage = getString(R.string.server_message_error_wrong_confirmation);
                                break;
                        }

                    } else if (code >= 141 && code <= 160) {
                        if (code == 141) {
                            resultMessage = getString(R.string.server_message_error_access_error);
                        } else if (code == 142) {
                            resultMessage = getString(R.string.server_message_error_parameters_invalid);
                        } else {
                            resultMessage = getString(R.string.server_message_error_other);
                        }
                    } else if (code >= 192 && code <= 193) {
                        resultMessage = getString(R.string.server_message_error_access_error);
                    }
                    break;
            }
        }

        return resultMessage;
    }

    /**
     * Codes 102 and 103 both count as not authorized and lead to logout in locked areas.
     */
    private boolean userNotAuth(int code) {
        return code == SERVER_CODE_USER_NOT_AUTHORIZED || code == SERVER_CODE_USER_NOT_EXISTS;
    }

    private boolean userNotSubscribed(int code) {
        return code == 131;
    }

    /**
     * Subclasses for screens that are open without login return false, which turns off the logout
     * and payment redirects.
     */
    protected boolean isLockedArea() {
        return true;
    }

    protected abstract Intent getLoginIntent();

    protected abstract Intent getPaymentIntent();

    protected abstract void doOnLogOut();

    /**
     * Launches with NEW_TASK and CLEAR_TOP, then finishes the current activity so it is not left
     * behind the login screen.
     */
    private void showLoginScreen() {
        Intent intent = getLoginIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Same launch as showLoginScreen, but with the subclass's payment intent.
     */
    private void showPaymentScreen() {
        Intent intent = getPaymentIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    protected void openSettings() {
        // Opens the system app-details page for the package named below, where the user can grant
        // permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", "com.mitarel.myhormuud", null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Styles the text from startingPoint up to but not including endingPoint as bold,
     * primary-colored and 1.2 times larger; for example, ("Total 50", 6, 8) highlights "50".
     * Exclusive-exclusive spans do not grow when text is inserted at either edge, and indices
     * outside the text make setSpan throw.
     */
    protected SpannableString spannableString(String text, int startingPoint, int endingPoint){
        ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, myColorStateList, null);
        spannableString.setSpan(highlightSpan,startingPoint,endingPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f),startingPoint,endingPoint,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    protected void showPermissionDialog() {
        // Cancel has no listener and only dismisses the dialog; Settings leads to openSettings.
        mDialPermission = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.permission)
                .setMessage(R.string.need_permission_to_phone)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    openSettings();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        mDialPermission.show();
    }

}
