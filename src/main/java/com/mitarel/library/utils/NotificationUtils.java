/*
 * Creates a notification channel only on Android O and later, and only when the manager has no
 * channel with that id. Repeated calls therefore leave an existing channel's name and importance
 * unchanged.
 */
package com.mitarel.library.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationUtils {


    /**
     * Same as the four-argument version, with the importance fixed at IMPORTANCE_DEFAULT.
     */
    public static void prepareNotificationChannel(NotificationManager manager, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a null manager the lookup is skipped, and the channel built below is never
            // registered.
            NotificationChannel mChannel = manager != null ? manager.getNotificationChannel(channelId) : null;
            if (mChannel == null) {
                mChannel = new NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                if (manager != null) {
                    manager.createNotificationChannel(mChannel);
                }
            }
        }
    }

    public static void prepareNotificationChannel(NotificationManager manager, String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = manager != null ? manager.getNotificationChannel(channelId) : null;
            if (mChannel == null) {
                mChannel = new NotificationChannel(
                        channelId, channelName, importance);
                if (manager != null) {
                    manager.createNotificationChannel(mChannel);
                }
            }
        }
    }

}
