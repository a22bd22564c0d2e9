/*
 * Holds five integer identifiers, 2000 to 2004, one for each notification kind, so each kind can
 * be told apart.
 */
package com.mitarel.shirkadaapp.core.notification;

public class NotificationContract {
    public static final int NOTIFICATION_HORMUUD = 2000;
    public static final int NOTIFICATION_MY_MARKET = 2001;
    public static final int NOTIFICATION_HORMUUD_TICKET_REPLY = 2002;
    public static final int NOTIFICATION_HORMUUD_PURCHASE = 2003;
    public static final int NOTIFICATION_HORMUUD_FILE = 2004;
}
