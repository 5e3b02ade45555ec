/*
 * Opens the survey page by starting an ACTION_VIEW intent whose address is read from a string
 * resource, not written in code.
 */
package smartapp.app.punchometer.twostepsrating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import smartapp.app.punchometer.R;

public class AppSurvey {

  // open the survey page
  static void showNotGreatSurvey( Activity activity ) {
    activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( activity.getString( R.string.howIsTheAppDialog_Survey_Url ) ) ) );
  }
}
