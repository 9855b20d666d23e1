package com.torritor.sy.sdk.core.plugin;

import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;

/**
 * CPS 媒体上报，由 Cps 按 meta-data SY_CPS 加载
 */
public interface CpsFactory {
    /**
     * Receives one pending order per call; CpsPatchOrder paces the calls.
     */
    void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo orderInfo);

    void logoutEvent();
}
