/*
 * Robolectric tests that launch StartActivity and press its buttons. Each test gets a fresh
 * activity, and the click helper returns whatever intent the press started. Together the tests
 * cover the looping animation and fonts, the start button's intent flags, the leaderboard and
 * more-apps buttons while online, and the toasts shown when offline.
 */
package smartapp.app.punchometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * started activity.
     */
    private final StartActivity activity = Robolectric.setupActivity(StartActivity.class);

    /**
     * Buttons are found by index among the siblings of the animation view: 1 is start, 2 is
     * leaderboard and 3 is more apps. The result is null when the press started nothing.
     */
    private Intent click(int button) {
        ((ViewGroup) activity.findViewById(R.id.anim).getParent()).getChildAt(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithLoopingAnimationAndDefaultFont() {
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) activity.findViewById(R.id.anim)).getDrawable();
        assertTrue(anim.isRunning());
        assertFalse(anim.isOneShot());
        // The activity's base context is a Calligraphy wrapper, so inflated text views go through
        // Calligraphy's font handling.
        assertTrue(activity.getBaseContext() instanceof CalligraphyContextWrapper);
        // on first launch the buttons too get the default font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
        // A second activity is launched after the default config is set, so its buttons are
        // inflated under that config.
        StartActivity first = Robolectric.setupActivity(StartActivity.class);
        TextView button = (TextView) ((ViewGroup) first.findViewById(R.id.anim).getParent()).getChildAt(1);
        assertEquals(TypefaceUtils.load(first.getAssets(), "fonts/Oswald-Regular.ttf"), button.getTypeface());
    }

    @Test
    public void startButtonStartsTheGame() {
        Intent intent = click(1);
        assertEquals(PunchoMeterActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly these two combined, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void leaderboardButtonStartsLeaderboardOnline() {
        assertEquals(LeaderboardServicesActivity.class.getName(), click(2).getComponent().getClassName());
    }

    @Test
    public void moreAppsButtonMarksAppsViewedOnline() {
        assertEquals(MoreappsActivity.class.getName(), click(3).getComponent().getClassName());
        // Besides opening the screen, the click saves appsViewed as true in the "moreapps"
        // preferences.
        assertTrue(activity.getSharedPreferences("moreapps", 0).getBoolean("appsViewed", false));
    }

    @Test
    public void offlineButtonsOnlyToast() {
        // With no active network info, the app's online check sees no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(2));
        assertNull(click(3));
        assertEquals(activity.getString(R.string.networkNotAccessible), ShadowToast.getTextOfLatestToast());
        // The test expects two toasts, one for each offline click, and no started activity. The
        // latest toast carries the network message.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
