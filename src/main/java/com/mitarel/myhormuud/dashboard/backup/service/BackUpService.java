/*
 * Runs contact backup and restore jobs one intent at a time on IntentService's worker thread. Each
 * job's operation name is inserted as a row through the operation content provider, updated with
 * total and progress as it runs, and deleted in a finally block when it ends. Backup reads device
 * contacts, turns them into per-number maps through the data processors and uploads them in
 * batches; restore pages backup entries from the server and writes each contact back with a batch
 * of provider operations. A receiver registered for the service's lifetime sets a stop flag that
 * both loops check.
 */
package com.mitarel.myhormuud.dashboard.backup.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactModel;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.ProcessorManager;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class BackUpService extends IntentService {

    /**
     * Receives the backup.stop broadcast on the main thread and sets the stop flag that the
     * worker-thread loops read.
     */
    private class BackupStopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("backup.stop")){
                mIsStop = true;
            }
        }
    }
    public static final Uri URI_OPERATION_CONTENT_PROVIDER = Uri.parse("content://com.mitarel.myhormuud/operation");
    @Inject
    protected MitarelServer mApi;

    /**
     * Volatile because the receiver writes it on the main thread while the job loops read it on
     * the worker thread.
     */
    private volatile boolean mIsStop;

    private Uri mContactQuery=ContactsContract.Contacts.CONTENT_URI;
    private Uri mRawContactQuery=ContactsContract.RawContacts.CONTENT_URI;

    private String[] mContactColumn = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};

    private String[] mRawContactColumn= {ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.ACCOUNT_NAME,ContactsContract.RawContacts.ACCOUNT_TYPE};

    /**
     * Bound to the main looper so toasts can be posted from onHandleIntent, which runs on a worker
     * thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    private BackupStopReceiver mReceiver= new BackupStopReceiver();

    public BackUpService() {
        super("BACKUP_CONTACTS");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 33 a runtime receiver must declare whether it is exported; RECEIVER_EXPORTED
        // lets broadcasts from other apps reach it too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, new IntentFilter("backup.stop"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter("backup.stop"));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection runs per intent, before mApi is used by either job.
        MitarelApp.getInjector().inject(this);
        ContentValues values = new ContentValues();
        String operation = intent.getStringExtra("operation");
        // Without an operation name nothing is recorded or run.
        if (TextUtils.isEmpty(operation)) {
            return;
        }
        values.put("operationKey", operation);
        // account_id falls back to 0 when the extra is absent.
        values.put("account_id", intent.getIntExtra("account_id", 0));

        // Prepare notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the operation name, matching the id passed to the builder below,
            // so backup and restore post to separate channels.
            dispatchChannel(operation,getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT, notificationManager);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BackUpService.this,operation);

        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_icon));
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);

        // The row is inserted before work starts so provider observers see the job; the progress
        // updates below find it by operation key.
        getContentResolver().insert(URI_OPERATION_CONTENT_PROVIDER, values);
        try {
            switch (operation) {
                case "backup":
                    builder.setTicker("Backup contacts");
                    backupContacts(builder);
                    break;
                case "restore":
                    builder.setTicker("Restoring contacts");
                    restoreContacts(intent.getStringExtra("backup"), intent.getStringExtra("accountName"),
                            intent.getStringExtra("accountType"),builder);
                    break;
            }
        } finally {
            // Running in finally removes the row even when a job throws.
            getContentResolver().delete(URI_OPERATION_CONTENT_PROVIDER, "operationKey=?", new String[] {
                    operation
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the receiver registered in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * Restores one backup into the given account, paging its entries from the server 50 at a time
     * and applying one batch of contact-provider operations per contact, built by every processor.
     * max starts at -1 and takes the server's total from each ok page, so a restore that never
     * receives an ok page ends with progress 0 against -1 and reports failure.
     */
    private void restoreContacts(String backup, String accountName, String accountType, NotificationCompat.Builder builder){
        // All three values are required; if any is missing nothing is restored and no toast is
        // shown.
        if (TextUtils.isEmpty(backup) || TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountType) ) {
            return;
        }
        ProcessorManager manager = new ProcessorManager();
        List<BaseContactDataProcessor> processors = manager.getProcessors();
        PageArgs pageArgs=new PageArgs();
        pageArgs.setPageNumber(0);
        pageArgs.setPageSize(50);
        int max=-1, progress=0;
        boolean failed = false;
        ContentValues contentValues = new ContentValues();
        // progress notifications setup
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        try{
            ArrayList<ContentProviderOperation> operations=new ArrayList<>();
            while (true){
                // A blocking call; an IOException leaves the loop and falls through to the result
                // toast.
                Response<BaseResultModel<BasePaginationModel<ContactServer>>> response=mApi.getBackupData(pageArgs, backup).execute();
                BaseResultModel<BasePaginationModel<ContactServer>> basePaginationModelBaseResultModel = response.body();
                // Retrofit gives a null body for a non-success status, which stops paging.
                if (basePaginationModelBaseResultModel == null) {
                    break;
                }
                int limit=0;
                // Only an ok result sets limit, so after a non-ok page limit stays 0 and the loop
                // ends once that page is handled.
                if ("ok".equalsIgnoreCase(basePaginationModelBaseResultModel.getResult())) {
                    limit=basePaginationModelBaseResultModel.getData().getData().length;
                    max = basePaginationModelBaseResultModel.getData().getSize();
                }
                if (basePaginationModelBaseResultModel.getData()!=null){
                    // Each entry is pointed at the chosen account before the processors turn it
                    // into operations.
                    for (ContactServer contactServer : basePaginationModelBaseResultModel.getData().getData()){
                        contactServer.setAccountName(accountName);
                        contactServer.setAccountType(accountType);

                        for (BaseContactDataProcessor processor : processors){
                            processor.restoreContact(contactServer, operations);
                        }

                        // Each contact is applied in its own batch; a failed batch marks the whole
                        // restore failed but the loop carries on with the next contact.
                        try {
                            if (operations.size()>0) {
                                getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                            }
                        } catch (RemoteException | OperationApplicationException e) {
                            e.printStackTrace();
                            failed = true;
                        }
                        // Cleared whether or not the batch succeeded, so operations never carry
                        // over to the next contact.
                        operations.clear();
                        // The next request sends both this response's page token and the
                        // incremented page number.
                        pageArgs.setToken(basePaginationModelBaseResultModel.getData().getPageToken());
                        // Shown before the increment, so the text counts contacts finished before
                        // this one, such as 0/120 for the first.
                        builder.setContentText(progress + "/" + max);
                        notificationManager.notify(101, builder.build());
                        contentValues.put("total", max);
                        contentValues.put("progress", progress);
                        // The row is matched by the key restore, the operation name this method
                        // runs under.
                        getContentResolver().update(URI_OPERATION_CONTENT_PROVIDER,
                                contentValues, "operationKey=?", new String[] {
                                        "restore"
                                });
                        progress++;
                    }
                    pageArgs.setPageNumber(pageArgs.getPageNumber()+1);
                }
                // Paging goes on while the last page had entries and no stop was requested.
                // Example: a total of 120 in pages of 50, 50 and 20 followed by an empty page ends
                // with progress 120 and the success toast.
                if (limit>0) {
                    if (mIsStop){
                        break;
                    }
                    continue;
                }
                // done
                break;
            }
        }catch (IOException e){
            e.printStackTrace();
        }

        // A stop request leaves progress below max, so a stopped restore also reports failure.
        if (progress == max && !failed) { // every things is ok
            mHandler.post(() -> Toast.makeText(getApplicationContext(), R.string
                    .contacts_have_been_restored_successfully, Toast.LENGTH_LONG).show());
        } else { // something wrong
            mHandler.post(() -> Toast.makeText(getApplicationContext(), R
                    .string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show());
        }
        // The progress notification is removed in every outcome.
        notificationManager.cancel(101);
    }

    /**
     * Backs up contacts that have a phone number: for each contact it reads the data rows of all
     * its raw contacts through the processors, keeping phone data as numbers and other kinds under
     * the processor's key, then emits one map per number holding it under phonenum plus all the
     * other data. Maps are uploaded once 50 or more have built up and at the last contact.
     */
    private void backupContacts(NotificationCompat.Builder builder) {
        ProcessorManager manager=new ProcessorManager();
        List<BaseContactDataProcessor> processors=manager.getProcessors();
        HashMap<String, Object> contactBackup=new HashMap<>();

        List<Map<String, Object>> datas = new ArrayList<>();
        contactBackup.put("data", datas);

        ContentValues contentValues = new ContentValues();
        Uri uri=Uri.parse("content://com.mitarel.myhormuud/operation");

        // Contacts without a phone number are filtered out; they would add no entries anyway,
        // since entries are made one per number.
        Cursor cursor = getContentResolver().query(mContactQuery, mContactColumn, ContactsContract.Contacts.HAS_PHONE_NUMBER+"=1",null,null);

        // A null cursor ends the backup without a toast; the finally in onHandleIntent still
        // deletes the row.
        if (cursor==null){
            return;
        }
        int max = cursor.getCount();
        int progres=0;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String backupId="";
        if (cursor.moveToFirst()){
            do{
                // Progress and the provider row are updated before each contact is read, so they
                // show the contacts done so far.
                builder.setProgress(max, progres, false);
                builder.setContentTitle("Backup");
                builder.setContentText(progres + "/" + max);
                builder.setVibrate(new long[]{});

                notificationManager.notify(100, builder.build());

                contentValues.put("total", max);
                contentValues.put("progress", progres);
                getContentResolver().update(uri, contentValues,"operationKey=?", new String[]{"backup"});

                long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                ContactModel contactModel=new ContactModel();

                Cursor rawContact=getContentResolver().query(mRawContactQuery,mRawContactColumn, ContactsContract.RawContacts.CONTACT_ID+"=?",new String[]{String.valueOf(contactId)},null);
                if (rawContact==null){
                    continue;
                }
                if (rawContact.moveToFirst()){
                    do{
                        Log.e("BackupService","do raw contact");
                        Cursor contacts = manager.getContactData(String.valueOf(rawContact.getLong(cursor.getColumnIndex(mRawContactColumn[0]))));
                        if (contacts == null) {
                            continue;
                        }

                        // Every processor is given the data cursor before its rows are walked;
                        // backupData is then called only on a processor whose isMyData accepts the
                        // current row's MIME type.
                        for (BaseContactDataProcessor processor : processors){
                            processor.assign(contacts);
                        }

                        if (contacts.moveToFirst()) {
                            do {
                                Log.e("BackupService","do con data");
                                String mimeType = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Contacts.Data.MIMETYPE));

                                // Assign all data processor
                                for (BaseContactDataProcessor processor : processors){
                                    Log.e("BackupService","for processor "+processor.getClass());
                                    if (processor.isMyData(mimeType)){
                                        DataModel backup = processor.backupData();
                                        // Phone data goes to the number list, other kinds are
                                        // stored under the processor's key, and results with no
                                        // data are dropped.
                                        if (processor.getKey().equals("phone") && backup.hasData()){
                                            contactModel.addNumber(backup);
                                        }else{
                                            if (backup.hasData()){
                                                contactModel.addData(processor.getKey(), backup);
                                            }
                                        }
                                    }
                                }

                            }while(contacts.moveToNext());
                        }
                        contacts.close();
                    }while (rawContact.moveToNext());
                }
                // One entry per number, each holding the same non-phone data: a contact with two
                // numbers and an email yields two maps, both with the email data, while a contact
                // with no stored number adds none.
                for(DataModel data : contactModel.getNumbers()){
                    Map<String,Object> currentData=new HashMap<>();
                    currentData.put("phonenum",data.getAttribute("NUMBER"));
                    currentData.putAll(contactModel.getData());
                    datas.add(currentData);
                }
                rawContact.close();


                // A batch can exceed 50 entries because a single contact may add several at once.
                if (cursor.isLast() || datas.size()>=50){
                    try{
                        // The first upload creates the backup and returns its id; later batches
                        // are attached to that id. A null body becomes an IOException carrying the
                        // HTTP status code.
                        if (TextUtils.isEmpty(backupId)) {
                            Response<BaseResultModel<String>> backup = mApi.sendBackup(contactBackup).execute();
                            if (backup.body() == null) {
                                throw new IOException(String.valueOf(backup.code()));
                            }
                            backupId = backup.body().getData();
                        }else{
                            mApi.assignBackup(contactBackup,backupId).execute();
                        }
                        // Entries are cleared only after a successful send; if the send throws,
                        // they stay and go out with the next batch.
                        datas.clear();
                    }catch (IOException e){
                        e.printStackTrace();
                        // Only a failure on the last batch shows a toast; earlier failures are
                        // only logged.
                        if (cursor.isLast()) {
                            mHandler.post(() -> Toast.makeText(getApplicationContext(), R
                                    .string.something_went_wrong_please_try_again, Toast.LENGTH_LONG).show());
                        }
                    }
                }
                progres=progres+1;
            }while (cursor.moveToNext() && !mIsStop);
        }
        // Closed after the loop, including when a stop request ended it early.
        cursor.close();
        notificationManager.cancel(100);
    }

    /**
     * Call this method to add new notification channel
     *
     * @param id                 channel ID
     * @param name               channel name
     * @param importance         channel importance
     * @param notificationManager Notification manager
     */
    private void dispatchChannel(String id, String name, int importance, NotificationManager notificationManager) {
        // Channels exist only from API 26; an existing channel with the same id is kept rather
        // than created again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(id) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(id, name, importance));
            }
        }
    }
}
