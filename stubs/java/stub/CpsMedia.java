package stub;

import android.util.Log;

import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a CPS media reporter (outside service): logs and keeps what it is sent.
 */
public class CpsMedia implements CpsFactory {
    public static final List<AdSDKPayReportResp.BaseOrderInfo> SENT = new CopyOnWriteArrayList<>();
    public static final AtomicInteger LOGOUTS = new AtomicInteger();

    @Override
    public void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo orderInfo) {
        Log.i("cps-media", "patchOrder2Cps: " + orderInfo.getOrderSn() + " amount=" + orderInfo.getAmount());
        SENT.add(orderInfo);
    }

    @Override
    public void logoutEvent() {
        Log.i("cps-media", "logoutEvent");
        LOGOUTS.incrementAndGet();
    }
}
