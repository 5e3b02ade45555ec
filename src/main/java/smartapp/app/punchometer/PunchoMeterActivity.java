package smartapp.app.punchometer;

import android.app.Activity;

// Started from StartActivity; shows only its label, as the rest of the game is not in this code.
public class PunchoMeterActivity extends Activity {
}
