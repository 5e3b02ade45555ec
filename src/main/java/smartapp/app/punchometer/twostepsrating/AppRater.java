/*
 * Opens the app's own store page by starting an ACTION_VIEW intent on a market URI ending in the
 * calling activity's package name.
 */
package smartapp.app.punchometer.twostepsrating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppRater {

  // open the app's store listing
  static void openStoreListing( Activity activity ) {
    activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + activity.getPackageName() ) ) );
  }
}
