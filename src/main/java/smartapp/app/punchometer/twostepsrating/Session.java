package smartapp.app.punchometer.twostepsrating;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {

  private static final int SESSION_OFFSET_FOR_FIRST_SHOW = 2; // every 2nd session before session 5
  private static final int SESSION_OFFSET_AFTER_FIRST_SHOW = 3; // every 3rd session from session 5 on
  public static final String HOW_IS_THE_APP_LAST_DISPLAY_SESSION = "HOW_IS_THE_APP_LAST_DISPLAY_SESSION";
  private SharedPreferences prefs;

  public Session( Context context ) {

    prefs = PreferenceManager.getDefaultSharedPreferences( context );
    int session = prefs.getInt( "SESSION_COUNT", 0 );
    session += 1;

    // apply updates the in-memory value at once and writes to disk in the background.
    prefs.edit().putInt( "SESSION_COUNT", session ).apply();
  }

  public static boolean showHowIsTheAppDialog( Context context ) {

    boolean show = true;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
    int session = prefs.getInt( "SESSION_COUNT", 0 );

    // not again in the session of the last display, nor once the user chose to write a review
    if ( session == prefs.getInt( HOW_IS_THE_APP_LAST_DISPLAY_SESSION, 0 ) || prefs.getInt( HowIsTheAppDialog.HOW_IS_THE_APP_WRITE_REVIEW_CLICK, 0 ) == 1 ) {
      return false;
    }

    // A count of 0 is treated as 1, so nothing is shown before the first Session (1 % 2 != 0).
    session = ( session == 0 ) ? 1 : session;

    // The dialog shows in sessions 2 and 4, then in 6, 9, 12 and so on.
    if ( session < 5 ) {

      show = ( ( session % SESSION_OFFSET_FOR_FIRST_SHOW ) == 0 );
    } else {

      show = ( ( session % SESSION_OFFSET_AFTER_FIRST_SHOW ) == 0 );
    }

    return show;
  }
}
