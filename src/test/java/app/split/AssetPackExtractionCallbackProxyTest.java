/*
 * Checks that the proxy passes an extraction report to the service object unchanged. After one
 * report call the service must hold exactly one bundle. That bundle must carry the session id 7
 * and module name sounds that were put in.
 */
package app.split;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playstore.ExtractionCallbackStandIn;

@RunWith(RobolectricTestRunner.class)
public class AssetPackExtractionCallbackProxyTest {
    @Test
    public void extractionReportReachesTheServiceWithItsBundle() throws Exception {
        ExtractionCallbackStandIn service = new ExtractionCallbackStandIn();
        Bundle report = new Bundle();
        report.putInt("session_id", 7);
        report.putString("module_name", "sounds");

        new AssetPackExtractionCallbackProxy(service).report(report);

        assertEquals(1, service.getReports().size());
        assertEquals(7, service.getReports().get(0).getInt("session_id"));
        assertEquals("sounds", service.getReports().get(0).getString("module_name"));
    }
}
