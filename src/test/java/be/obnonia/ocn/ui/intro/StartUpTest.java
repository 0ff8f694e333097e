/*
 * Runs the whole start-up flow for a subscriber with an OCN who has run the app before. It checks
 * that the flow ends on the home fragment and that no device log message contains the text
 * mynumbertoken.
 */
package be.obnonia.ocn.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartUpTest extends AppTestCase {

    @Test
    public void aSubscriberWithAnOcnWhoRanTheAppBeforeReachesTheMainScreen() {
        MainActivity main = startMain();

        assertNotNull("the start-up flow went to the main screen", main);
        assertEquals("MainActivity / HomeFragment", Host.describe(main));
        assertFalse("the device log holds no number token",
                ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("mynumbertoken")));
    }
}
