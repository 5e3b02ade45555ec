/*
 * Runs the app's start screen. onCreate starts the AppLovin SDK, sets the default font, loads the
 * layout, loops the header animation, starts the more-apps list download, counts the session and
 * may show the rating prompt. The leaderboard and more-apps handlers stop with a short toast when
 * there is no network. The start handler opens the meter screen.
 */
package smartapp.app.punchometer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.smartapps.moreapps.MobileAppManager;
import com.smartapps.moreapps.Network;

import smartapp.app.punchometer.twostepsrating.HowIsTheAppDialog;
import smartapp.app.punchometer.twostepsrating.Session;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends Activity {

    private static final String TAG = "####StartActivity";

    /**
     * Set only by prepareMoreAppsButton during onCreate, and onButtonClickMoreApps uses it, so
     * that handler depends on onCreate having run first.
     */
    private MobileAppManager mobileAppManager;


    // prepare more apps button
    private void prepareMoreAppsButton() {
        mobileAppManager = new MobileAppManager(this);
        // The download is started here, and the count it reports on finish is ignored.
        mobileAppManager.downloadAppList(new MobileAppManager.OnAppDownloadFinishedListener() {
            @Override
            public void onFinish(int appsDownloaded) {

            }
        });
    }

    // font
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the configured font paths to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // on leaderboard button click
    public void onButtonClickLeaderboard(View view) {

        // check if network is connected
        if (!Network.isOnline(this)) {
            Toast.makeText(this, getString(R.string.networkNotAccessible),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // start leaderboard services activity
        Intent intent = new Intent(StartActivity.this,
                LeaderboardServicesActivity.class);
        startActivity(intent);
    }

    // on more apps button click
    public void onButtonClickMoreApps(View view) {

        // check if network is connected
        if (!Network.isOnline(this)) {
            Toast.makeText(this, getString(R.string.networkNotAccessible),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // mark apps as viewed
        mobileAppManager.markAppsAsViewed(true);

        Intent intent = new Intent(this, MoreappsActivity.class);
        startActivity(intent);
    }

    // on start button click
    public void onButtonClickStart(View view) {

        Intent intent = new Intent(StartActivity.this, PunchoMeterActivity.class);
        // With CLEAR_TOP, if PunchoMeterActivity is already in the task, the activities above it
        // are closed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        AppLovinSdk.initializeSdk(this);

        // setup fonts
        setupGlobalFonts();

        setContentView(R.layout.activity_start);

        // start animation
        startAnimation();

        // prepare more apps button
        prepareMoreAppsButton();

        // count the session and offer the rating prompt
        new Session(this);
        // The Session constructor just above has already raised the count, so this check reads the
        // new session number.
        HowIsTheAppDialog.showIfConditionsPassed(this);
    }

    public void setupGlobalFonts() {
        // This runs before setContentView so that the inflated layout gets the Oswald default font
        // and reads the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Oswald-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }


    public void startAnimation() {

        ImageView im = findViewById(R.id.anim);
        // The cast throws if the anim view's drawable is not an AnimationDrawable, and
        // setOneShot(false) keeps the frames looping until they are stopped.
        AnimationDrawable anim = (AnimationDrawable) im.getDrawable();
        anim.setOneShot(false);
        anim.start();

    }


}
