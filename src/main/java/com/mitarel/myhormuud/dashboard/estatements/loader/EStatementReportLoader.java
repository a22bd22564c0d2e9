/*
 * Downloads the exported transaction report in the background and saves it to the public Downloads
 * folder as an .xls file. It then posts a notification that opens the saved file. loadInBackground
 * reads the EStatementArg from the bundle, runs the export request synchronously and hands the
 * response to recordIntoFile. recordIntoFile writes the bytes, sets the status message and builds
 * the notification. A returned result carries network code 200, and its result text is ok or error
 * depending on whether an IOException escaped.
 */
package com.mitarel.myhormuud.dashboard.estatements.loader;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.library.utils.NotificationUtils;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementDownloadStatus;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EStatementReportLoader extends BaseLoader<BaseResultModel<EStatementDownloadStatus>> {
    /**
     * Bundle key under which the caller must store the EStatementArg for the export.
     */
    public static final String BUNDLE_E_STATEMENT = "BUNDLE_E_STATEMENT";
    private final MitarelServer mApi;
    private final Bundle mArgs;

    public EStatementReportLoader(Context context, Bundle bundle,
                                  MitarelServer api) {
        super(context);
        mArgs = bundle;
        mApi = api;
    }

    @Override
    public BaseResultModel<EStatementDownloadStatus> loadInBackground() {
        BaseResultModel<EStatementDownloadStatus> resultModel = new BaseResultModel<>();
        resultModel.setData(new EStatementDownloadStatus());
        EStatementArg arg =    mArgs.getParcelable(BUNDLE_E_STATEMENT);
        // The code is set to 200 before the request is made, so it does not follow the HTTP
        // status; success or failure shows only in the result text.
        resultModel.setNetworkCode(200);
        try {

            Response<ResponseBody> response = mApi.exportUserTransactions(arg).execute();
            recordIntoFile(response, resultModel.getData());
            resultModel.setResult("ok");
        } catch (IOException e) {
            e.printStackTrace();
            resultModel.setResult("error");
        }
        return resultModel;
    }

    private void recordIntoFile(Response<ResponseBody> response , EStatementDownloadStatus result) throws IOException {
        // A refused export (an HTTP error carries no body) fails before any file is made.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Export request failed with code " + response.code());
        }
        // The name carries the current time from Utils.getFormattedDateTimeSec; two exports whose
        // formatted times are equal share a name, and the later one replaces the earlier file.
        String fileName = "Report-"+ Utils.getFormattedDateTimeSec(new Date())+".xls";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);

        if(file.exists()){
            file.delete();
        }
        if(!file.exists()){
            file.createNewFile();
        }

        byte[] buff = new byte[1024];
        InputStream inputStream = response.body().byteStream();
        OutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }


        try {
            while (true) {
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and a shorter read
                // writes only the bytes actually received.
                int read = inputStream.read(buff);
                if (read == -1) {
                    break;
                }
                outputStream.write(buff, 0, read);
            }
            outputStream.flush();
            // The message holds the saved file's absolute path and is reused below as the
            // notification text.
            result.message = getContext().getString(R.string.e_statement_file_saved_successfully, file.getAbsolutePath());

            NotificationManager notificationManager = (NotificationManager)
                    getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id "mitarel-appka" must match the id given to the builder below.
            // IMPORTANCE_HIGH is passed only on Android N and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationUtils.prepareNotificationChannel(notificationManager,
                        "mitarel-appka",
                        getContext().getString(R.string.e_statement_file_dowload),
                        NotificationManager.IMPORTANCE_HIGH);

            } else {
                NotificationUtils.prepareNotificationChannel(notificationManager,
                        "mitarel-appka",
                        getContext().getString(R.string.e_statement_file_dowload));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(),
                    "mitarel-appka");
            builder.setSmallIcon(R.drawable.im_mitarel_notifications);
            builder.setBadgeIconType(NotificationCompat.
                    BADGE_ICON_SMALL);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileProvider needs a provider declared with the authority
            // com.mitarel.myhormuud.provider whose paths cover this folder; otherwise
            // getUriForFile throws IllegalArgumentException, which the IOException handler does
            // not catch.
            Uri fileUri = FileProvider.
                    getUriForFile(getContext(),
                            "com.mitarel.myhormuud.provider",
                            file);
            intent.setData(fileUri);
            // Lets the app that handles ACTION_VIEW read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PendingIntent pendingIntent;
            // From Android 12 on, a PendingIntent must state its mutability explicitly, so this
            // branch passes FLAG_IMMUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.
                        getActivity(getContext(), 2, intent, PendingIntent.FLAG_IMMUTABLE);
            } else
                pendingIntent = PendingIntent.
                        getActivity(getContext(), 2, intent, PendingIntent.FLAG_MUTABLE);

            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(getContext().getString(R.string.e_statement_file_dowload));
            builder.setContentText(result.message);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(result.message));
            builder.setAutoCancel(true);

            // File.hashCode derives from the path, so differently named reports get different
            // notification ids; adding 2004 may wrap past Integer.MAX_VALUE, which still yields a
            // valid int.
            notificationManager.notify(file.hashCode()+2004, builder.build());


        } finally {
            // Runs whether the copy or the notification setup succeeds or throws, so both streams
            // are always closed once the output file is open.
            inputStream.close();
            outputStream.close();
        }
    }
}
