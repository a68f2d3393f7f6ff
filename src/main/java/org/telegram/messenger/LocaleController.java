/*
 * Reads texts from the app's string resources by id and formats user statuses and change times,
 * choosing Persian or Gregorian dates by MyConfig1.persianDate.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.SolarCalendar;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Texts from the app's resources and the formats of dates and statuses.
 */
public class LocaleController {
    /**
     * Read once when the class loads, so a later change of the default locale does not change it.
     */
    public static boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public static String getString(String key, int res) {
        // The key is not used; only the resource id picks the text.
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String formatString(String key, int res, Object... args) {
        return String.format(getString(key, res), args);
    }

    /**
     * The status line of a user: online while the status has not expired by the server time,
     * else when the user was last seen; a long time ago when there is no status.
     */
    public static String formatUserStatus(int currentAccount, TLRPC.User user) {
        if (user == null || user.status == null || user.status.expires <= 0) {
            return getString("ALongTimeAgo", R.string.ALongTimeAgo);
        }
        // Online only while expires is later than the server time: expires 1000 against time 900
        // is online, against 1000 it is last seen.
        if (user.status.expires > ConnectionsManager.getInstance(currentAccount).getCurrentTime()) {
            return getString("Online", R.string.Online);
        }
        return formatString("LastSeenDate", R.string.LastSeenDate, formatDateUserChanges(user.status.expires));
    }

    /**
     * Date and time of unix seconds: Persian while MyConfig1.persianDate is on, else Gregorian.
     */
    public static String formatDateUserChanges(long date) {
        Calendar calendar = Calendar.getInstance();
        // date is a long, so multiplying by 1000 cannot overflow for any real time.
        calendar.setTimeInMillis(date * 1000);
        if (MyConfig1.persianDate) {
            return new SolarCalendar(calendar).formatDateTime();
        }
        Date time = calendar.getTime();
        String timePattern = MyConfig1.enable24HourFormat ? "HH:mm" : "hh:mm a";
        // Locale.US keeps Western digits and the AM/PM marker whatever the device language; the
        // date has no leading zeros in month or day.
        return new SimpleDateFormat("yyyy/M/d", Locale.US).format(time) + " " + getString("Saat", R.string.Saat) + " "
                + new SimpleDateFormat(timePattern, Locale.US).format(time);
    }
}
