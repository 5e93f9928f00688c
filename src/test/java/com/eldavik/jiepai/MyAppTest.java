/*
 * Checks under Robolectric that a debug line logged through the app's Logger, after setting the
 * tag "startCheck", reaches the Android log under the tag "PRETTY_LOGGER-startCheck" with its text
 * intact.
 */
package com.eldavik.jiepai;

import static org.junit.Assert.assertTrue;

import app.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appLogLinesGoThroughTimberToTheOrhanobutLogger() {
        Logger.INSTANCE.tag("startCheck");
        Logger.INSTANCE.debug("metronome ready");

        // PrettyFormatStrategy prefixes its own tag and frames each message line with a border.
        assertTrue(ShadowLog.getLogsForTag("PRETTY_LOGGER-startCheck").stream()
                .anyMatch(item -> item.msg.contains("metronome ready")));
    }
}
