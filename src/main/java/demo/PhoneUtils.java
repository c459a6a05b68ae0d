/*
 * Keeps two kinds of value in the private preferences file "PhoneUtils": one agreement flag and
 * one notice time for each user id. Writes use apply(), so they reach disk later, but reads in the
 * same process see them at once.
 */
package demo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the protocol agreement flag and each user's notice time in SharedPreferences.
 */
public class PhoneUtils
{
    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("PhoneUtils", Context.MODE_PRIVATE);
    }

    public static boolean getAgreementStatus(Context context)
    {
        // Only the exact string "1" counts as agreed. A missing key reads as "", which gives
        // false, as does any other stored value.
        return "1".equals(preferences(context).getString("agreement_status", ""));
    }

    public static void setAgreementStatus(Context context, String status)
    {
        preferences(context).edit().putString("agreement_status", status).apply();
    }

    public static String getNoticeLastUpdateTime(Context context, String userId)
    {
        // The user id is appended to the key, so every user has a separate entry. A user with
        // nothing stored gets "0", and a null id reads the key that ends in "null".
        return preferences(context).getString("notice_last_update_time_" + userId, "0");
    }

    public static void setNoticeLastUpdateTime(Context context, String userId, String time)
    {
        preferences(context).edit().putString("notice_last_update_time_" + userId, time).apply();
    }
}
