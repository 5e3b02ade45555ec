/*
 * Checks that the Utils preference helpers return defaults before anything is saved: true for
 * first time and 3 punches left. Saved values must then come back from the helpers and be stored
 * in the file named by Utils.sPUNCH.
 */
package smartapp.app.punchometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void readsDefaultsUntilSavedInPunchPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Utils.getBoolean(context, Utils.sPUNCHES_FIRST_TIME));
        assertEquals(3, Utils.getInt(context, Utils.sPUNCHES_LEFT));
        Utils.saveBoolean(context, Utils.sPUNCHES_FIRST_TIME, false);
        Utils.saveInt(context, Utils.sPUNCHES_LEFT, 7);
        assertFalse(Utils.getBoolean(context, Utils.sPUNCHES_FIRST_TIME));
        // This reads the file directly with a default of 0, so a 7 can only come from the save
        // going to sPUNCH.
        assertEquals(7, context.getSharedPreferences(Utils.sPUNCH, 0).getInt(Utils.sPUNCHES_LEFT, 0));
    }
}
