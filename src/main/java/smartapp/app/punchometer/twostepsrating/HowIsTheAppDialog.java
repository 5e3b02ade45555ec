/*
 * Builds a two-step rating prompt. The first dialog asks how the app is. "Great" opens a second
 * dialog that can open the store listing and store a review-click flag, which stops later
 * automatic prompts. "Not great" offers a survey instead. showIfConditionsPassed is the automatic
 * entry point and asks Session first. The auto flag picks the message texts and records which
 * session the prompt was shown in.
 */
package smartapp.app.punchometer.twostepsrating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;

import smartapp.app.punchometer.R;

public class HowIsTheAppDialog {


  /**
   * Package-visible so that Session can read the same key in the default preferences. A stored
   * value of 1 makes Session return false from then on.
   */
  final static String HOW_IS_THE_APP_WRITE_REVIEW_CLICK = "HOW_IS_THE_APP_WRITE_REVIEW_CLICK";

  static Dialog createNotGreatDialog(final Activity activity) {

    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
    builder.setTitle( activity.getString( R.string.howIsTheAppDialog_Survey_NotGreatDialogTitle ) );

    builder.setPositiveButton( R.string.howIsTheAppDialog_Survey_YesButton, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {

        // show survey for Not Great dialog
        AppSurvey.showNotGreatSurvey( activity );
      }
    } );


    builder.setNegativeButton( R.string.howIsTheAppDialog_Survey_NoButton, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {
        // do nothing
      }
    } );

    return builder.create();
  }

  protected static Dialog createHowIsTheAppDialog( final Activity activity, final boolean auto ) {

    AlertDialog.Builder builder = new AlertDialog.Builder( activity );

    // The automatic prompt puts the string in the message and renders its HTML, while the manual
    // one puts the raw string in the title.
    if ( auto ) {
      builder.setMessage( Html.fromHtml( activity.getString( R.string.howIsTheAppDialog_title ) ) );
    } else {
      builder.setTitle( activity.getString( R.string.howIsTheAppDialog_title ) );
    }

    // => great

    builder.setPositiveButton( R.string.howIsTheAppDialog_GreatDialogBtn, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {
        // Passing auto on lets the follow-up dialog pick the automatic or manual message text.
        createGreatDialog( activity, auto ).show();
      }
    } );

    // => not great

    builder.setNegativeButton( R.string.howIsTheAppDialog_NotGreatDialogBtn, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {
        createNotGreatDialog( activity ).show();
      }
    } );

    if ( auto ) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( activity );
      int session = prefs.getInt( "SESSION_COUNT", 0 );
      // Session refuses to show the prompt while the count equals this value. For example, if it
      // is shown at session 4 and stored as 4, it stays hidden until the next Session constructor
      // raises the count. The write happens when the dialog is created, before show.
      prefs.edit().putInt( Session.HOW_IS_THE_APP_LAST_DISPLAY_SESSION, session ).apply(); // remember session of last display
    }

    return builder.create();
  }

  protected static Dialog createGreatDialog( final Activity activity, final boolean auto ) {

    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
    builder.setTitle( activity.getString( R.string.howIsTheAppDialog_GreatDialogTitle ) );
    builder.setMessage( "" );
    builder.setMessage( Html.fromHtml( auto ? activity.getString( R.string.howIsTheAppDialog_GreatDialogMessage_auto ) : activity.getString( R.string.howIsTheAppDialog_GreatDialogMessage ) ) );
    builder.setPositiveButton( R.string.howIsTheAppDialog_GreatDialog_WritePlayReviewBtn, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {
        AppRater.openStoreListing( activity );
        // remember review click
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( activity );
        // Stores 1 in the default preferences, where Session reads it; commit writes
        // before returning.
        prefs.edit().putInt( HOW_IS_THE_APP_WRITE_REVIEW_CLICK, 1 ).commit();
      }
    } );
    builder.setNegativeButton( R.string.howIsTheAppDialog_GreatDialog_CancelWritePlayReviewBtn, new DialogInterface.OnClickListener() {
      @Override
      public void onClick( DialogInterface dialog, int which ) {
      }
    } );

    return builder.create();
  }

  public static void showIfConditionsPassed( Activity activity ) {

    if ( Session.showHowIsTheAppDialog( activity ) ) {
      // Passing true makes the dialog record the current session, so a repeat call within the same
      // session returns false.
      createHowIsTheAppDialog( activity, true ).show();
    }
  }

}
