/*
 * Builds one network batch that saves the profile and, when an avatar path is given, uploads a
 * shrunken copy of that image. prepareRequestBatch reads the bundle keys, which prepareBundle
 * partly fills, into a ProfileSaveArg and queues that under "profile". For an avatar,
 * prepareScaledBitmap subsamples, rotates and Base64-encodes the image, and the "avatar" query is
 * queued only if that produced data. onSuccess and isExpectedResult switch on the same two query
 * names, so those strings must stay in step.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.model.ProfileAvatarModel;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.model.ProfileSaveArg;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.AbstractMap;

import retrofit2.Response;

public class ProfileSaveLoader extends BaseNetBatchLoader<Boolean> {
    /**
     * The application context is used only to reach the cache directory in prepareScaledBitmap.
     */
    private final Context mAppContext;
    public static final String BUNDLE_NAME = "NAME";
    public static final String BUNDLE_EMAIL = "EMAIL";
    public static final String BUNDLE_EVC_NUMBER = "BUNDLE_EVC_NUMBER";
    public static final String BUNDLE_GENDER = "GENDER";
    public static final String BUNDLE_DATE = "DATE";
    public static final String BUNDLE_ADDRESS = "ADDRESS";
    public static final String BUNDLE_CITY = "CITY";
    /**
     * Holds a file path for the avatar; if the key is missing or empty, no avatar query is built.
     */
    public static final String AVATAR_PATH = "AVATAR_PATH";
    /**
     * @param context context
     * @param args bundle of parameters
     * @param db repo to get access to tables
     * @param api mitarel retrofit api
     */
    public ProfileSaveLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
        mAppContext = context.getApplicationContext();
    }

    @Override
    protected BaseResultModel<Boolean> onSuccess(String name, BaseResultModel<Boolean> baseResultModel, Object result,
                                              Response<? extends BaseResultModel<?>> response) {
        switch (name) {
            case "profile":
                // Only the profile response sets the loader's Boolean data; the avatar response
                // leaves it as it is.
                baseResultModel.setData((Boolean) getData(result));
                break;
        }
        return super.onSuccess(name, baseResultModel, result, response);
    }

    @Override
    protected boolean isExpectedResult(String name, Object data) {
        switch (name) {
            case "profile":
                return data != null;
            case "avatar":
                // The avatar response counts as expected even when its data is null, whereas the
                // profile response needs non-null data.
                return true;
        }
        return super.isExpectedResult(name, data);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> queries, Bundle bundle) {
        ProfileSaveArg profileSaveArg = new ProfileSaveArg();
        profileSaveArg.setName(bundle.getString(BUNDLE_NAME));
        profileSaveArg.setEmail(bundle.getString(BUNDLE_EMAIL, null));
        profileSaveArg.setEvcNumber(bundle.getString(BUNDLE_EVC_NUMBER, null));
        // The bundle date is converted by Utils.convertToServerFormatDate before it is sent.
        profileSaveArg.setBithDay(Utils.convertToServerFormatDate(bundle.getString(BUNDLE_DATE)));
        profileSaveArg.setAddress(bundle.getString(BUNDLE_ADDRESS));
        // getLong gives 0 when the key is absent, and prepareBundle never sets BUNDLE_CITY, so
        // such bundles send cityId 0. Gender is not read here, so mGender stays null.
        profileSaveArg.setCityId(bundle.getLong(BUNDLE_CITY));
        queries.put("profile", new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.saveProfile(profileSaveArg)));
        String avatarPath = bundle.getString(AVATAR_PATH, "");
        if (!TextUtils.isEmpty(avatarPath)) {
            ProfileAvatarModel profileAvatarModel = new ProfileAvatarModel();
            profileAvatarModel.mFile = prepareScaledBitmap(avatarPath);
            // prepareScaledBitmap returns "" on any exception, and this length check then drops
            // the upload.
            if (profileAvatarModel.mFile.length() > 0) {
                queries.put("avatar", new AbsBaseNetBatchLoader.NetworkQuery<>
                        (mApi.uploadAvatar(profileAvatarModel.mFile)));
            }
        }
    }

    /**
     * Decodes the image subsampled toward 128x128, applies EXIF rotation, compresses to PNG,
     * writes the bytes to test.jpg in the app cache directory and returns them as Base64 without line
     * breaks; returns "" on any exception.
     */
    private String prepareScaledBitmap(String img) {
        String encoded = "";
        try {
            final int reqWidth = 128;
            final int reqHeight = 128;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode fills only outWidth and outHeight, without allocating pixels, so
            // calculateInSampleSize can pick a scale.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(img, options);
            // For example, a 1024x768 image gives ratios 8 and 6, and the smaller one, 6, is used.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            options.outHeight = reqHeight;
            options.outWidth = reqWidth;
            Bitmap bitmap = BitmapFactory.decodeFile(img, options);
            ExifInterface ei = new ExifInterface(img);
            // EXIF orientation 6, 8 and 3 are turned by 90, 270 and 180 degrees; any other value
            // keeps the decoded orientation.
            if ("6".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = rotate(bitmap, 90);
            } else if ("8".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = rotate(bitmap, 270);
            } else if ("3".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = rotate(bitmap, 180);
            }
            ByteArrayOutputStream bos;
            bos = new ByteArrayOutputStream();
            File myDir = mAppContext.getCacheDir();
            File dest = new File(myDir, "test.jpg");
            if (dest.exists()) {
                dest.delete();
            }
            dest.createNewFile();
            // The bytes are PNG even though the file is named test.jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            FileOutputStream fos = new FileOutputStream(dest);
            // NO_WRAP keeps the Base64 string on a single line.
            encoded = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            fos.write(bos.toByteArray());
            bitmap.recycle();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Picks the smaller of the rounded height and width ratios, so the image is scaled down only
     * as far as the less-reduced side allows, and returns 1 when both sides fit. For example,
     * 300x200 against 128x128 gives round(1.56)=2 and round(2.34)=2, so 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns a new bitmap rotated by degree with filtering on; the caller's bitmap is not
     * recycled here.
     */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * Fills only name, email, EVC number, date and address from the model; callers must add city
     * and avatar path themselves.
     */
    public static Bundle prepareBundle(ProfileDataModel model) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_NAME, model.getUserName());
        bundle.putString(BUNDLE_EMAIL, model.getEmail());
        bundle.putString(BUNDLE_EVC_NUMBER, model.getEvcNumber());
        bundle.putString(BUNDLE_DATE,model.getDate());
        bundle.putString(BUNDLE_ADDRESS,model.getAddress());
        return bundle;
    }
}
