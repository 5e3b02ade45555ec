/*
 * Static helpers read and write single boolean or int values in the private "PUNCH" preferences
 * file. The constants at the bottom name the keys stored there.
 */
package smartapp.app.punchometer;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("PUNCH", Context.MODE_PRIVATE);
        // A missing key reads as true, so a flag counts as set until false is saved.
        return (shared.getBoolean(key, true));
    }

    public static int getInt(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("PUNCH", Context.MODE_PRIVATE);
        // A missing key reads as 3.
        return (shared.getInt(key, 3));
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("PUNCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(key, value);
        // commit writes before it returns, so a read that follows sees the new value.
        e.commit();
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences("PUNCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        e.putInt(key, value);
        e.commit();
    }

    public static final String sPUNCHES_FIRST_TIME = "PUNCHES_FIRST_TIME";

    public static final String sPUNCH = "PUNCH";
    public static final String sPUNCHES_LEFT = "PUNCHES_LEFT";
}
