/*
 * Checks the CPS patch-order job end to end against the SyServer test server. Nothing is requested
 * before login. After a channel login, two queued orders reach the CPS media one at a time, the
 * second held in shared preferences until the next interval. With auto report off, no further
 * request follows.
 */
package com.torritor.fx.demo.am.quick;

import static com.torritor.fx.demo.am.quick.DemoApp.*;
import static org.junit.Assert.*;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.CpsMedia;

@RunWith(RobolectricTestRunner.class)
public class CpsPatchOrderTest {
    private static final String PATCH = "/ad/patchOrderList";

    /**
     * Number of requests the server has seen on the patch-order path, or zero if none.
     */
    private static int requests() {
        return server.hits.getOrDefault(PATCH, 0);
    }

    @Test
    public void c1_patchOrdersReachTheMediaOnePerInterval() throws Exception {
        MainActivity main = start().get();
        int before = requests();
        idleFor(1500);
        assertEquals("no request before login", before, requests());

        CpsMedia.SENT.clear();
        // With a 2-second interval and auto report off, a single request should fetch both orders
        // and deliver them about 2 seconds apart.
        server.interval = 2;
        server.autoReport = false;
        loginWithChannel(main);
        int userId = SyGlobalUtils.config().getUserId();
        server.queueOrder(userId, "order-1", "600");
        server.queueOrder(userId, "order-2", "1200");
        waitFor(() -> CpsMedia.SENT.size() == 1);
        assertEquals(before + 1, requests());
        assertEquals("order-1", CpsMedia.SENT.get(0).getOrderSn());
        assertTrue(SyGlobalUtils.syUtil().activity().sp("ad_pay_again_key").getString("ad_patch_order_list", "").contains("order-2"));
        // Only 1 second in, still inside the 2-second interval, so the second order must not have
        // been sent yet.
        idleFor(1000);
        assertEquals(1, CpsMedia.SENT.size());
        waitFor(() -> CpsMedia.SENT.size() == 2);
        assertEquals("order-2", CpsMedia.SENT.get(1).getOrderSn());
        idleFor(2500);
        assertEquals("auto-report off: no further request", before + 1, requests());
        server.autoReport = true;
    }
}
