/*
 * Tests the two-step rating prompt. Each StartActivity start raises "SESSION_COUNT" in the default
 * preferences, and Session.showHowIsTheAppDialog decides from that count whether to prompt. The
 * prompt then branches two ways: great, then review, opens the store listing; not great, then yes,
 * opens the survey address. The click helper presses a dialog button and runs pending main-thread
 * work, so it returns the follow-up dialog.
 */
package smartapp.app.punchometer.twostepsrating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import smartapp.app.punchometer.R;
import smartapp.app.punchometer.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class HowIsTheAppDialogTest {

  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication() );

  private StartActivity start() {
    return Robolectric.setupActivity( StartActivity.class );
  }

  private AlertDialog click( AlertDialog dialog, int button ) {
    dialog.getButton( button ).performClick();
    // Draining the main looper lets work posted by the click run, so the next dialog exists before
    // it is read.
    shadowOf( Looper.getMainLooper() ).idle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  // starts StartActivity in session 2, where the prompt shows by itself
  private StartActivity startInSessionTwo() {
    // Storing 1 means start() raises the count to 2, the first session with a prompt.
    prefs.edit().putInt( "SESSION_COUNT", 1 ).commit();
    return start();
  }

  @Test
  public void eachStartCountsASessionAndPromptsOnSchedule() {
    for ( int session = 1; session <= 4; session++ ) {
      start();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // Over the first four sessions the prompt shows only in the even ones, 2 and 4.
      assertEquals( session % 2 == 0, dialog != null && dialog.isShowing() );
      // This returns false in every session: after a prompt has shown, or because none is
      // scheduled.
      assertFalse( Session.showHowIsTheAppDialog( RuntimeEnvironment.getApplication() ) ); // not twice in one session
      if ( dialog != null ) {
        dialog.dismiss();
      }
      assertEquals( session, prefs.getInt( "SESSION_COUNT", 0 ) );
    }
    // The session of the last prompt, 4, is saved.
    assertEquals( 4, prefs.getInt( Session.HOW_IS_THE_APP_LAST_DISPLAY_SESSION, 0 ) );
  }

  @Test
  public void scheduleShowsInSessionsTwoAndFourThenEveryThird() {
    for ( int session = 0; session <= 13; session++ ) {
      prefs.edit().putInt( "SESSION_COUNT", session ).commit();
      // Worked schedule: 2, 4, 6, 9 and 12 prompt, while 0, 1, 3, 5, 7, 8, 10, 11 and 13 do not.
      boolean expected = session == 2 || session == 4 || ( session >= 6 && session % 3 == 0 );
      assertEquals( "session " + session, expected, Session.showHowIsTheAppDialog( RuntimeEnvironment.getApplication() ) );
    }
  }

  @Test
  public void greatThenReviewOpensStoreListing() {
    StartActivity activity = startInSessionTwo();
    AlertDialog great = click( ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE );
    // Pressing positive on the first dialog counts as "great" and brings up a second dialog with
    // the auto great message.
    assertEquals( activity.getString( R.string.howIsTheAppDialog_GreatDialogMessage_auto ), shadowOf( great ).getMessage().toString() );
    click( great, AlertDialog.BUTTON_POSITIVE );
    // The package is smartapp.app.punchometer, so the URI matches the one AppRater builds.
    assertEquals( "market://details?id=smartapp.app.punchometer", shadowOf( activity ).getNextStartedActivity().getDataString() );
    prefs.edit().putInt( "SESSION_COUNT", 4 ).commit();
    // Session 4 would normally prompt, so false here shows that a review click stops all later
    // prompts.
    assertFalse( Session.showHowIsTheAppDialog( activity ) ); // no more prompts after a review click
  }

  @Test
  public void notGreatThenYesOpensSurvey() {
    StartActivity activity = startInSessionTwo();
    // Negative on the first dialog means "not great" and leads to the survey dialog.
    AlertDialog survey = click( ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE );
    assertEquals( activity.getString( R.string.howIsTheAppDialog_Survey_NotGreatDialogTitle ), shadowOf( survey ).getTitle().toString() );
    click( survey, AlertDialog.BUTTON_POSITIVE );
    assertEquals( activity.getString( R.string.howIsTheAppDialog_Survey_Url ), shadowOf( activity ).getNextStartedActivity().getDataString() );
  }

  @Test
  public void promptBuiltByHandShowsTitleAndRecordsNoSession() {
    AlertDialog dialog = (AlertDialog) HowIsTheAppDialog.createHowIsTheAppDialog( start(), false );
    assertEquals( RuntimeEnvironment.getApplication().getString( R.string.howIsTheAppDialog_title ), shadowOf( dialog ).getTitle().toString() );
    // start() runs in session 1, where nothing is scheduled, so only the direct creation with
    // false could have written this key.
    assertFalse( prefs.contains( Session.HOW_IS_THE_APP_LAST_DISPLAY_SESSION ) );
  }
}
