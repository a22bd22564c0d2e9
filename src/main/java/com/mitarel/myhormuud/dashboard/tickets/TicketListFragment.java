/*
 * Shows a paged list of support tickets and, in one reusable dialog, the comment thread of a
 * chosen ticket with a box to post a comment or close the ticket. The base pagination fragment
 * drives the ticket list through TicketsDataSource and TicketsAdapter. Four loader ids, mapped in
 * createLoader, load the list, load comment pages, post a message and delete a ticket, and the
 * loading, success and error callbacks switch on that id to update the dialog or a delete progress
 * popup. The dialog view is inflated in onCreate, but the AlertDialog and its buttons are only
 * built in onActivityCreated, so the dialog code assumes both have run. mTicket picks the ticket
 * whose thread is shown, and it is saved across recreation with the comment page args, the pending
 * delete target and whether the dialog was open.
 */
package com.mitarel.myhormuud.dashboard.tickets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.library.toolbar.loader.network.model.NetworkDataModel;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.tickets.adapter.TicketCommentAdapter;
import com.mitarel.myhormuud.dashboard.tickets.adapter.TicketViewHolder;
import com.mitarel.myhormuud.dashboard.tickets.adapter.TicketsAdapter;
import com.mitarel.myhormuud.dashboard.tickets.adapter.loader.TicketMessageLoader;
import com.mitarel.myhormuud.dashboard.tickets.adapter.loader.TicketsLoader;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketMessageModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.dashboard.tickets.create.CreateTicketDialog;
import com.mitarel.myhormuud.dashboard.tickets.datasource.TicketCommentsDataSource;
import com.mitarel.myhormuud.dashboard.tickets.datasource.TicketsDataSource;
import com.mitarel.myhormuud.dashboard.tickets.loader.DeleteTicketLoader;
import com.mitarel.myhormuud.dashboard.tickets.loader.TicketCommentLoader;
import com.mitarel.myhormuud.pagination.BasePaginationFragment;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the list screen, as the target that CreateTicketDialog reports a saved ticket to, and as
 * the listener for delete clicks on ticket rows.
 */
public class TicketListFragment extends BasePaginationFragment<TicketModel, PageArgs> implements CreateTicketDialog.OnSaveSuccess,
        TicketsAdapter.OnTicketClickListener {

    private TicketsAdapter mAdapter;
    private TicketCommentAdapter mCommentAdapter;
    private FloatingActionButton mAddTicket;
    private AppCompatImageView mBackBtn;
    private Button btnSend;
    private Button btnCancel;

    private View mDialogLoader;
    private View mDialogConnectionOff;
    private View mDialogContent;
    private EditText mDialogMessage;
    private CheckBox mDialogCloseTicket;
    private Button mSendTicketCommentDial;
    private View mDialogView;
    private RecyclerView mCommentList;
    private LinearLayoutManager mLayoutManager;

    /**
     * Ticket shown in the comment dialog. It is set by a row click or replaced by the ticket the
     * message loader returns. While it is null, sending and comment loads do nothing.
     */
    private TicketModel mTicket;
    /**
     * Paging arguments reused for every first-page comment request. Each load resets it to page 0
     * with no token, so a request always starts from the top of the thread.
     */
    private PageArgs mCommentTopPage;
    /**
     * Created with the same page size as mCommentTopPage, and saved and restored along with it.
     */
    private PageArgs mCommentBottomPage;
    private TicketCommentsDataSource mCommentsDataSource;
    private PagedList<TicketCommentModel> mCommentsPagedList;
    /**
     * One background thread, shared by every comment PagedList this fragment builds. It is shut
     * down in onDestroy.
     */
    private final ExecutorService mCommentsFetchExecutor = Executors.newSingleThreadExecutor();

    private AlertDialog mTicketDescr;
    private AlertDialog mSuccessDialog;
    private AlertDialog mDeleteReq;
    /**
     * Ticket awaiting delete confirmation or being deleted. It is cleared on cancel or on a
     * successful delete, and it is saved so the confirmation reappears after recreation.
     */
    private TicketModel ticketToDelete;
    /**
     * A fresh non-cancelable wait popup is built each time the delete loader reports loading.
     */
    private AlertDialog mDeleteInProgress;

    /**
     * Loader resets need no handling here.
     */
    @Override
    protected void onLoaderReseted(Loader l) {

    }

    /**
     * Only afterTextChanged acts. The watcher is attached in onResume and removed in onPause, so
     * it only runs while the fragment is resumed.
     */
    private TextWatcher mSendTicketTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            dispachSendingTicket(s.length());
        }
    };

    /**
     * Enables the send button only for a loaded, open ticket with at least one character of input.
     * For example, an open ticket with "a" gives length 1 and the button is enabled, while a
     * closed ticket stays disabled whatever the length. Input of only spaces still enables the
     * button, but sendTicket rejects it after trimming.
     */
    private void dispachSendingTicket(int length) {
        if (mSendTicketCommentDial != null && mTicket != null) {
            boolean enable = (!mTicket.isClosed() ? length >= 1 : false);
            mSendTicketCommentDial.setEnabled(enable);
        }
    }

    /**
     * A parcelable open command tagged "TICKETS_FRAGMENT" whose createFragment builds a new
     * TicketListFragment. It has no fields of its own, so parceling is left entirely to the base
     * class.
     */
    public static class StartTicketsScreen extends BaseDashboardFragment.BaseOpenCommand {

        public StartTicketsScreen() {
            super("TICKETS_FRAGMENT");
        }

        protected StartTicketsScreen(Parcel in) {
            super(in);
        }


        @Override
        public Fragment createFragment() {
            return new TicketListFragment();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android needs this to rebuild the command from a Parcel; it goes through the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<StartTicketsScreen> CREATOR = new Parcelable.Creator<StartTicketsScreen>() {
            @Override
            public StartTicketsScreen createFromParcel(Parcel in) {
                return new StartTicketsScreen(in);
            }

            @Override
            public StartTicketsScreen[] newArray(int size) {
                return new StartTicketsScreen[size];
            }
        };
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_tickets_list;
    }

    @Override
    protected int getLayoutFragment() {
        return R.layout.frg_tickets;
    }

    @Override
    protected String getEmptyTextMessage() {
        return getString(R.string.frg_tickets_list_not_found);
    }

    @Override
    protected PageArgs getPageArgs() {
        return new PageArgs();
    }

    @Override
    protected AbsPaginationDataSource<TicketModel, PageArgs> getDataSource(List<TicketModel> models, PageArgs pageArgs) {
        return new TicketsDataSource(mApi, models, pageArgs);
    }

    /**
     * The adapter is also kept in mAdapter so onDeleteClick can read the current list. Rows count
     * as the same item when their ids match, and as unchanged when equals holds.
     */
    @Override
    protected PagedListAdapter<TicketModel, ? extends RecyclerView.ViewHolder> getAdapter() {
        mAdapter = new TicketsAdapter(getContext(), this, new DiffUtil.ItemCallback<TicketModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull TicketModel oldItem, @NonNull TicketModel newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull TicketModel oldItem, @NonNull TicketModel newItem) {
                return oldItem.equals(newItem);
            }
        });
        return mAdapter;
    }

    /**
     * Both posting a message and loading comments show the dialog spinner in place of the thread.
     * Deleting shows a blocking popup instead, which the success and error callbacks dismiss.
     */
    @Override
    protected void onLoaderDataLoading(int id, Loader l) {
        super.onLoaderDataLoading(id, l);
        switch (id) {
            case R.id.loader_ticket_message:
            case R.id.loader_ticket_comment_content:
                mDialogLoader.setVisibility(View.VISIBLE);
                mDialogContent.setVisibility(View.GONE);
                break;
            case R.id.loader_delete_ticket:
                mDeleteInProgress = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.general_warning)
                        .setMessage(R.string.please_wait)
                        .setCancelable(false)
                        .create();
                mDeleteInProgress.setCanceledOnTouchOutside(false);
                mDeleteInProgress.show();
                break;
        }
    }

    /**
     * showContent runs first for every error. After that, each loader id only restores the parts
     * it changed when it began loading.
     */
    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();
        switch (loader.getId()) {
            case R.id.loader_ticket_comment_content:
                // Integer.MIN_VALUE marks a missing connection
                if (((NetworkDataModel) getData(data)).getNetworkCode() == Integer.MIN_VALUE) {
                    mDialogConnectionOff.setVisibility(View.VISIBLE);
                    mDialogContent.setVisibility(View.GONE);
                    mDialogLoader.setVisibility(View.GONE);
                    if (mTicketDescr.isShowing()) mTicketDescr.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                }
                break;
            // A failed post brings the thread back so the user can try again.
            case R.id.loader_ticket_message:
                mDialogLoader.setVisibility(View.GONE);
                mDialogContent.setVisibility(View.VISIBLE);
                break;
            case R.id.loader_delete_ticket:
                if (mDeleteInProgress != null) mDeleteInProgress.dismiss();
                break;
        }
    }

    /**
     * showContent runs first, then the loader id picks which dialog or list update follows.
     */
    @Override
    protected void onLoadSuccess(Loader l, Object data) {
        super.onLoadSuccess(l, data);
        showContent();
        switch (l.getId()) {
            case R.id.loader_ticket_message:
                // The message loader returns the updated ticket, which replaces mTicket so a close
                // takes effect. The input is then re-gated, the thread reloads from page 0, and
                // the ticket list reloads to show the new state.
                mTicket = (TicketModel) getData(data);
                dispatchTicket();
                reloadComments();
                forceReloadPages();
                break;
            case R.id.loader_ticket_comment_content:
                mDialogLoader.setVisibility(View.GONE);
                mDialogContent.setVisibility(View.VISIBLE);
                // moveToCollection must run before getCollection. The returned comments and page
                // token seed a new paged data source, with the page size taken from getPageSize.
                BasePaginationModel<TicketCommentModel> result = (BasePaginationModel<TicketCommentModel>) getData(data);
                result.moveToCollection();
                List<TicketCommentModel> ticketCommentModels = result.getCollection();
                PageArgs pageArgs = new PageArgs();
                pageArgs.setPageSize(getPageSize());
                pageArgs.setToken(result.getPageToken());
                initComments(ticketCommentModels, pageArgs);
                break;
            case R.id.loader_delete_ticket:
                if (mDeleteInProgress != null) mDeleteInProgress.dismiss();
                Toast.makeText(getContext(), R.string.ticket_delete_success, Toast.LENGTH_LONG).show();
                ticketToDelete = null;
                // Resetting the delete loader makes the next delete start a new request.
                resetLoader(l.getId());
                forceReloadPages();
                break;
        }
    }

    /**
     * Any loader id other than these four gets null.
     */
    @Override
    protected Loader createLoader(int id, Bundle args) {
        switch (id) {
            case R.id.loader_delete_ticket:
                return new DeleteTicketLoader(getContext(), args, mDb, mApi);
            case R.id.loader_load_content:
                return new TicketsLoader(getContext(), args, mDb, mApi);
            case R.id.loader_ticket_comment_content:
                return new TicketCommentLoader(getContext(), args, mDb, mApi);
            case R.id.loader_ticket_message:
                return new TicketMessageLoader(getContext(), args, mDb, mApi);
            default:
                return null;
        }
    }

    /**
     * Page args and the current ticket come from the saved bundle if there is one, or start fresh
     * at the configured page size. The dialog layout is inflated once with no parent and kept, so
     * the same views serve every opening of the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mCommentTopPage = new PageArgs();
            mCommentBottomPage = new PageArgs();
            mCommentTopPage.setPageSize(getPageSize());
            mCommentBottomPage.setPageSize(getPageSize());
        } else {
            mCommentTopPage = savedInstanceState.getParcelable("commentTopPage");
            mCommentBottomPage = savedInstanceState.getParcelable("commentBottomPage");
            mTicket = savedInstanceState.getParcelable("ticket");
        }
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ticket_comments, null);
        mDialogLoader = mDialogView.findViewById(R.id.dialog_ticket_comment_loader);
        mDialogConnectionOff = mDialogView.findViewById(R.id.connection_off_root);
        View connectionOffTryAgain = mDialogConnectionOff.findViewById(R.id.connection_off_try_again);

        // Retry hides the offline view and restarts the comment load from the first page.
        connectionOffTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogConnectionOff.setVisibility(View.GONE);
                reloadComments();
            }
        });
        mDialogContent = mDialogView.findViewById(R.id.dialog_ticket_comment_data);
        mDialogMessage = (EditText) mDialogView.findViewById(R.id.dialog_ticket_comment_message);
        mDialogCloseTicket = (CheckBox) mDialogView.findViewById(R.id.dialog_ticket_comment_close_ticket);


        // Comment rows ignore clicks, and long clicks return false so they are not consumed.
        mCommentAdapter = new TicketCommentAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {

            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        });

        mCommentList = (RecyclerView) mDialogView.findViewById(R.id.dialog_ticket_comment_list);

    }


    /**
     * Rejects blank input, or a missing ticket, with a toast. Otherwise it posts through
     * loader_ticket_message with the bundle keys "message", "ticket" and "close".
     */
    private void sendTicket() {
        if (TextUtils.isEmpty(mDialogMessage.getText().toString().trim()) || mTicket == null) {
            Toast.makeText(getContext(), R.string.frg_ticket_list_message_comment_empty, Toast.LENGTH_LONG).show();
            return;
        }

        // This local shadows the field, so the ticket id below is read through this.mTicket.
        TicketMessageModel mTicket = new TicketMessageModel();
        String text = mDialogMessage.getText().toString();
        // The input is cleared before the request starts, so the text now exists only in the
        // bundle.
        mDialogMessage.setText("");
        mTicket.mComment = text;
        mTicket.mResolved = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", mTicket);
        bundle.putInt("ticket", this.mTicket.getId());
        bundle.putBoolean("close", mDialogCloseTicket.isChecked());
        restartLoader(R.id.loader_ticket_message, bundle);
        // When closing was requested, the dialog is dismissed and the checkbox is reset right
        // away, without waiting for the loader result.
        if (mDialogCloseTicket.isChecked()) {
            mTicketDescr.dismiss();
            mDialogCloseTicket.setChecked(false);
        }
    }

    /**
     * Builds the pieces that need the activity and the fragment view: status bar styling, the
     * comment list, the dialog and the button handlers. Saved state then reopens a pending delete
     * confirmation or the comment dialog.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbar.setVisibility(View.GONE);

        setFlag();

        mLayoutManager = new LinearLayoutManager(getContext());
        mCommentList.setLayoutManager(mLayoutManager);
        mCommentList.setAdapter(mCommentAdapter);
        // A saved delete target means the confirmation was open, so it is shown again.
        if (savedInstanceState != null) {
            ticketToDelete = savedInstanceState.getParcelable("ticketToDelete");
            if (ticketToDelete != null) {
                showDeleteRequest();
            }
        }
        // Send and Cancel are buttons inside the custom view, not the dialog's own buttons. The
        // builder sets no positive or negative button.
        btnCancel = (Button) mDialogView.findViewById(R.id.btnCancel);
        btnSend = (Button) mDialogView.findViewById(R.id.btnSend);
        mTicketDescr = new MaterialAlertDialogBuilder(getContext(), R.style.MitarelTicketAlertDialogStyle)
                .setTitle(R.string.frg_ticket_list_comment_title)
                .setView(mDialogView)
                .setCancelable(false)
                .create();
        mSendTicketCommentDial = btnSend;

        mSendTicketCommentDial.setOnClickListener(view -> {
            sendTicket();
        });

        btnCancel.setOnClickListener(view -> {
            dispatchSelection();

        });

        // Each time the dialog appears, the send button is hidden if the current ticket is closed.
        mTicketDescr.setOnShowListener(dialog -> {
            isCLosedTicket();
        });

        mTicketDescr.setCanceledOnTouchOutside(false);

        // getView is non-null here, because onActivityCreated runs after the fragment view is
        // created.
        mAddTicket = getView().findViewById(R.id.frg_base_pagination_dashboard_add);
        mBackBtn = getView().findViewById(R.id.imBackTicket);
        mBackBtn.setOnClickListener(view -> {
            requireActivity().onBackPressed();

        });

        mAddTicket.setOnClickListener(v -> {
            CreateTicketDialog dialog = new CreateTicketDialog();
            // This fragment is set as the dialog's target with request code 15, which gives the
            // dialog a way back to this fragment.
            dialog.setTargetFragment(TicketListFragment.this, 15);
            dialog.show(getFragmentManager(), "create");
        });

        // The dialog is reopened if it was showing at save time. The comment request here goes
        // through startLoader, while reloadComments uses restartLoader.
        if (savedInstanceState != null && savedInstanceState.getBoolean("dialog", false)) {
            mTicketDescr.show();
            initComments();
        }

    }

    /**
     * Cancel closes the dialog and clears both the draft text and the close checkbox, so the next
     * ticket opens with a clean input.
     */
    private void dispatchSelection() {
        mTicketDescr.dismiss();
        mDialogMessage.setText("");
        mDialogCloseTicket.setChecked(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        mDialogMessage.addTextChangedListener(mSendTicketTextWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDialogMessage.removeTextChangedListener(mSendTicketTextWatcher);
    }

    /**
     * The guard returns early when the list is null or empty. Only closed tickets can be deleted;
     * an open ticket gets a toast and stays pending in ticketToDelete.
     */
    @Override
    public void onDeleteClick(TicketViewHolder holder) {
        if (mAdapter.getCurrentList() == null || mAdapter.getCurrentList().isEmpty()) return;
        ticketToDelete = mAdapter.getCurrentList().get(holder.getAdapterPosition());
        if (ticketToDelete == null) return;
        if (ticketToDelete.isClosed()) {
            showDeleteRequest();
        } else {
            Toast.makeText(getContext(), R.string.ticket_delete_cant, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The warning names the ticket by title. OK starts the delete, and Cancel clears the pending
     * target.
     */
    private void showDeleteRequest() {
        mDeleteReq = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.general_warning)
                .setMessage(getString(R.string.ticket_delete_request_message, ticketToDelete.getTitle()))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    pushDeleteTicket();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    ticketToDelete = null;
                }).create();
        mDeleteReq.show();
    }

    private void pushDeleteTicket() {
        Bundle bundle = new Bundle();
        // The delete loader takes the ticket id as a string.
        bundle.putString(DeleteTicketLoader.BUNDLE_TICKET_ID, String.valueOf(ticketToDelete.getId()));
        restartLoader(R.id.loader_delete_ticket, bundle);
    }

    /**
     * Hides the send button for a closed ticket and shows it for an open one. It does nothing
     * until both the ticket and the button exist.
     */
    private void isCLosedTicket() {
        if (mTicket != null && mSendTicketCommentDial != null) {
            mSendTicketCommentDial.setVisibility(mTicket.isClosed() ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Called when a ticket has been saved. A new success popup is built each time and the ticket
     * list reloads so the new ticket appears.
     */
    @Override
    public void onSaveSuccess() {
        createSuccessDialog();
        mSuccessDialog.show();
        forceReloadPages();
    }

    private void createSuccessDialog() {
        mSuccessDialog = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.frg_tickets_list)
                .setMessage(R.string.frg_ticket_list_message_success)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * The row position indexes the base class data model to pick the ticket. The input is gated
     * and the first comment page is requested before the dialog is shown.
     */
    @Override
    public void onClick(RecyclerView.ViewHolder holder) {
        super.onClick(holder);
        mTicket = (TicketModel) getDataModel().get(holder.getAdapterPosition());
        dispatchTicket();
        reloadComments();
        mTicketDescr.show();
    }

    /**
     * Sets a light status bar on a white background, so the status bar icons are drawn dark.
     */
    public void setFlag() {
        Window window = requireActivity().getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
    }


    /**
     * mTicket must be non-null here. A closed ticket hides the message box and the close checkbox
     * so nothing more can be posted, and an open ticket shows them again.
     */
    private void dispatchTicket() {
        if (mTicket.isClosed()) {
            mDialogMessage.setVisibility(View.GONE);
            mDialogCloseTicket.setVisibility(View.GONE);
            if (mTicketDescr.isShowing())
                mTicketDescr.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        } else {
            mDialogMessage.setVisibility(View.VISIBLE);
            mDialogCloseTicket.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 0 of the current ticket's comments through startLoader, using the same bundle
     * as reloadComments.
     */
    private void initComments() {
        if (mTicket == null) return;
        mCommentTopPage.setPageNumber(0);
        mCommentTopPage.setToken(null);
        mCommentTopPage.setPageSize(getPageSize());
        Bundle bundle = new Bundle();
        bundle.putInt("id", mTicket.getId());
        bundle.putParcelable("page", mCommentTopPage);

        startLoader(R.id.loader_ticket_comment_content, bundle);
    }

    /**
     * Same request as initComments, but through restartLoader so a new fetch is made. Retry, row
     * clicks, a successful post and invalidation all come here.
     */
    private void reloadComments() {
        if (mTicket == null) return;
        mCommentTopPage.setPageNumber(0);
        mCommentTopPage.setToken(null);
        mCommentTopPage.setPageSize(getPageSize());

        Bundle bundle = new Bundle();
        bundle.putInt("id", mTicket.getId());
        bundle.putParcelable("page", mCommentTopPage);
        restartLoader(R.id.loader_ticket_comment_content, bundle);
    }

    /**
     * Wraps the first page and its token in a PagedList with no placeholders. Later pages are
     * fetched on mCommentsFetchExecutor, and invalidation reloads the thread from page 0.
     * submitList then replaces whatever list the adapter showed.
     */
    private void initComments(List<TicketCommentModel> ticketCommentModels, PageArgs pageArgs) {
        if (mTicket == null) return;

        mCommentsDataSource = new TicketCommentsDataSource(mTicket.getId(), mApi, ticketCommentModels, pageArgs);
        PagedList.Config config =
                new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(getPageSize())
                        .build();

        // Callbacks run on the main thread. Every call reuses the fragment's single-thread fetch executor.
        mCommentsPagedList = new PagedList.Builder<>(mCommentsDataSource, config)
                .setNotifyExecutor(new MainThreadExecutor())
                .setFetchExecutor(mCommentsFetchExecutor)
                .build();
        mCommentsDataSource.addInvalidatedCallback(new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                reloadComments();
            }
        });
        mCommentAdapter.submitList(mCommentsPagedList);
    }

    /**
     * Menu items are not handled here; returning false leaves them to others.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Stores whether the dialog is showing, both comment page args, the current ticket and the
     * pending delete target. onCreate and onActivityCreated read these back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("dialog", mTicketDescr.isShowing());
        outState.putParcelable("commentTopPage", mCommentTopPage);
        outState.putParcelable("commentBottomPage", mCommentBottomPage);
        outState.putParcelable("ticket", mTicket);
        outState.putParcelable("ticketToDelete", ticketToDelete);
    }

    /**
     * Dismisses the comment dialog and any delete popups that were created, then shuts down the
     * comment fetch thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTicketDescr.dismiss();
        if (mDeleteInProgress != null) mDeleteInProgress.dismiss();
        if (mDeleteReq != null) mDeleteReq.dismiss();
        mCommentsFetchExecutor.shutdown();
    }
}
