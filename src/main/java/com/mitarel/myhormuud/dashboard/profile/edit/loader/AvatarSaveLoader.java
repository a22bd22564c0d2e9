/*
 * Copies the image behind a content URI, passed as the "uri" bundle argument, into a fixed file in
 * the app's external files directory on a background thread. loadInBackground deletes and
 * recreates that file, then hands it to copyFileStream, which streams the bytes across. The
 * outcome is reported in a BaseResultModel: on success it carries the file path, and each failure
 * stage sets its own error code. The network code is set to HTTP_OK up front in every case.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class AvatarSaveLoader extends BaseLoader<BaseResultModel<String>> {
    private final Bundle mArgs;

    public AvatarSaveLoader(Context context,Bundle mArgs) {
        super(context);
        this.mArgs = mArgs;
    }

    @Override
    public BaseResultModel<String> loadInBackground() {
        BaseResultModel<String> profileSaverModel = new BaseResultModel<>();
        // HTTP_OK is set before any work, so failures show only in the error code and the "error"
        // result, never in the network code.
        profileSaverModel.setNetworkCode(HttpURLConnection.HTTP_OK);
        Uri mImageUrl = Uri.parse(mArgs.getString("uri"));
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, so toString
            // throws and the outer catch reports FIO_CODE_CANT_READ_DATA.
            String root = getContext().getExternalFilesDir(null).toString();
            try {
                File myDir = new File(root + "/test.jpg");
                // Every load writes to the same test.jpg, so an old copy is deleted before an
                // empty file is created for the new bytes.
                if (myDir.exists()) {
                    myDir.delete();
                }
                myDir.createNewFile();
                copyFileStream(myDir, mImageUrl, getContext());
                String path = myDir.getPath();
                profileSaverModel.setResult("ok");
                profileSaverModel.setErrorCode(1000);
                profileSaverModel.setData(path);
            } catch (Exception e) {
                // Any failure while creating the file or copying into it lands here, which is kept
                // apart from the storage-lookup failure caught outside.
                profileSaverModel.setErrorCode(BaseToolbarLoader.FIO_CODE_CANT_SAVE_AVATAR);
                profileSaverModel.setResult("error");
                e.printStackTrace();
            }
        } catch (Exception e) {
            profileSaverModel.setErrorCode(BaseToolbarLoader.FIO_CODE_CANT_READ_DATA);
            profileSaverModel.setResult("error");
            e.printStackTrace();
        }
        return profileSaverModel;
    }
    /**
     * Streams the URI content into dest in 1 KB chunks and rethrows any failure after logging it.
     * The nested finally blocks make sure the output stream is still closed if closing the input
     * stream throws.
     */
    private void copyFileStream(File dest, Uri uri, Context context)
            throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop; a read of 0 bytes would end
            // it too.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }
    }
}
