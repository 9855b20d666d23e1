/*
 * Keeps a queue of orders that still need reporting, fetched from an ad server and stored as JSON
 * in one SharedPreferences file, and hands them to the CpsFactory one order per allowed interval.
 * startPatch schedules a one-second repeating task. Each run first calls reqAdPatchOrder, which,
 * when the user is logged in, polling is enabled and the server interval has passed, requests the
 * order list and merges it, with the server's interval and enable flag, into the preferences. It
 * then calls startPatchOrder2CPS, which reports the head of the stored list and writes the rest
 * back. The last-run timestamps live only in memory, so both interval checks pass on the first run
 * after construction.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * cps未上报订单补单控制类
 */

public class CpsPatchOrder {


    /**
     * Receives each order taken from the head of the stored list; the reporting itself happens
     * there.
     */
    private final CpsFactory cpsFactory;    // 真正补单方法

    /**
     * Reloaded from preferences on each poll, so it is still false when the constructor logs it.
     */
    private boolean isAutoReport;           // 保存是否允许查询补单标识

    private SharedPreferences sp;

    private String appkey;
    private String channel;
    private Integer userId;

    /**
     * Both defaults are seconds, compared with millisecond timestamps divided by 1000.
     */
    private final static int adPatch2CpsDefaultTime = 300;      // 上报CPS补单间隔默认值
    private final static int adPatch2AdServerDefaultTime = 3;  // 请求AD后台补单列表间隔默认值

    /**
     * Reloaded from preferences on every tick, so an interval stored by a server response applies
     * from the next check.
     */
    private Integer adPatch2CPSIntervalTime = 0;        // 上报CPS补单间隔
    private Integer adAutoReport2AdServerTime = 0;      // 请求AD后台补单列表间隔


    /**
     * Seconds, in memory only; a new instance starts at zero and does not keep the previous
     * instance's pacing.
     */
    private long last2CpsTime;                      // 最后上报CPS时间戳
    private long lastReqAdTime;                     // 上一次请求AD后台时间戳

    private UtilFactory utilFactory;

    private ScheduledExecutorService scheduled;
    private ScheduledFuture<?> patchFuture;

    public static final String TAG = "sy-cps-PayAgain";

    public CpsPatchOrder(CpsFactory cpsFactory, UtilFactory utilFactory) {
        this.cpsFactory = cpsFactory;
        this.utilFactory = utilFactory;

        //补单数据存储
        sp = SyGlobalUtils.syUtil().activity().sp("ad_pay_again_key");

        Log.w(TAG, "CpsPayAgain: isAutoReport-->" + isAutoReport);

        //获取调度线程池
        if (scheduled == null)
            scheduled = SyGlobalUtils.syUtil().async().getScheduled();


    }

    private void reqAdPatchOrder() {
        if (!utilFactory.config().isLogin()) { // 未登录状态下不做补报
            Log.e(TAG, "cpsPatchOrder: 未登录");
            return;
        }

        // 1. 逻辑层校验是否可以允许 接口请求 步骤2及以后的步骤

        // AD后台接口关闭状态下不进行补单
        isAutoReport = sp.getBoolean("ad_auto_report", true);
        // The flag defaults to true; once a response stores false, each tick returns here without
        // contacting the server.
        if (!isAutoReport) {
            Log.e(TAG, "adPatchOrder: " + "未收到开启轮询广告接口的请求");
            return;
        }

        //收到开启轮询请求后进行补单任务检测
        long mills = sp.getLong("ad_now_mills", 1689854400L);

        //若保存时间不是今天 清空数据
        if (!TimeUtils.isToday(mills)) {
            // A stale day wipes all stored state, stores today's time and ends this tick; the next
            // tick asks the server.
            Log.e(TAG, "SP中存储时间已非今天");
            clearAdPatchSP();
            return;
        }

        long nowPoll = TimeUtils.getNowMills() / 1000;
        adAutoReport2AdServerTime = sp.getInt("ad_auto_adserver_time", adPatch2AdServerDefaultTime);
        Log.i(TAG, "reqAdPatchOrder: adAutoReport2AdServerTime-->" + adAutoReport2AdServerTime);

        // Example: lastReqAdTime 100, nowPoll 102, interval 3 gives 2 < 3, so this tick is skipped
        // and the request goes out at 103.
        if (nowPoll - lastReqAdTime < adAutoReport2AdServerTime) {
            Log.w(TAG, "ad接口请求间隔时间为\n" + (nowPoll - lastReqAdTime) + "秒，未到间隔，不予放行");
            return;
        }

        //启动请求的逻辑
        Log.i(TAG, "查询ad后台中需要补报的订单");
        // Set before the request is sent, so a failed request still waits a full interval before
        // the next one.
        lastReqAdTime = nowPoll;

        userId = SyGlobalUtils.config().getUserId();
        channel = SyGlobalUtils.syUtil().base().channelId();
        appkey = SyGlobalUtils.syUtil().appKey();

        Log.w(TAG, "reqAdPatchOrder: uid->" + userId + "--channel->" + channel + "->" + appkey);

        // 2. 请求ADPatch接口
        utilFactory.http().adPatch().patchOrderList(String.valueOf(userId), channel, appkey).enqueue(new EntityCallback<AdResp<AdSDKPayReportResp>>() {


            @Override
            public void onResponse(AdResp<AdSDKPayReportResp> resp) throws Exception {
                Log.i(TAG, "onResponse: " + GsonUtils.toJson(resp));

                Integer interval = resp.getData().getInterval();
                if (interval != null) {
                    // Only non-null server values overwrite the stored interval; otherwise the
                    // previous value or the 300-second default stays.
                    sp.edit().putInt("ad_patch_cps_interval_time", interval).apply();
                }

                List<AdSDKPayReportResp.BaseOrderInfo> list = resp.getData().getList();
                //是否再次开启汇报
                if (resp.getData().getAutoReport() != null) {
                    sp.edit().putBoolean("ad_auto_report", resp.getData().getAutoReport()).apply();
                }

                if (list.size() > 0) {
                    List<AdSDKPayReportResp.BaseOrderInfo> originList = getPatchOrderListFromSp();

                    // The empty case must not append, because getPatchOrderListFromSp returns the
                    // immutable Collections.emptyList there; the new list is stored as is instead.
                    if (originList.size() > 0) {
                        //追加到已存储的列表
                        for (AdSDKPayReportResp.BaseOrderInfo orderInfo : list) {
                            // Orders are appended without checking for ones already stored, so a
                            // repeated order is queued and reported again.
                            originList.add(orderInfo);
                        }
                        updatePatchOrderList2Sp(originList);
                    } else {
                        updatePatchOrderList2Sp(list);
                    }
                }

            }

            @Override
            public void onFailure(Call<AdResp<AdSDKPayReportResp>> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, "cpsPatchOrder onFailure: " + t);
            }
        });
    }

    /**
     * 保存补单数据到Sp中
     * @param orderList 订单信息列表
     */
    private void updatePatchOrderList2Sp(List<AdSDKPayReportResp.BaseOrderInfo> orderList) {
        Log.i(TAG, "updatePatchOrderList2Sp: 更新Sp中存储的OrderList");

        Gson gson = new Gson();
        String json = gson.toJson(orderList);
        sp.edit().putString("ad_patch_order_list", json).apply();
    }

    /**
     * 从Sp中获取未补单列表
     */
    private List<AdSDKPayReportResp.BaseOrderInfo> getPatchOrderListFromSp() {

        // A missing key and an empty string both mean no pending orders.
        String patchListJson = sp.getString("ad_patch_order_list", "");

        if (TextUtils.isEmpty(patchListJson)) {
            return Collections.emptyList();
        }

        try {
            Type listType = new TypeToken<List<AdSDKPayReportResp.BaseOrderInfo>>() {
            }.getType();

            Gson gson = new Gson();
            // Gson builds an ArrayList for a List type, so callers can add to and remove from the
            // result.
            return gson.fromJson(patchListJson, listType);
        } catch (Throwable e) {
            e.printStackTrace();
            // Unparseable JSON is treated as an empty queue, and the next update overwrites it.
            return Collections.emptyList();
        }
    }

    /**
     * 补报任务每次下发一条补报订单
     */
    public void startPatchOrder2CPS() {

        // 1. 检查Sp中是否有补报列表数据
        if (getPatchOrderListFromSp().size() < 1) {
            Log.e(TAG, "当前无需向媒体补报订单");
            return;
        }

        // 先检测补报任务的间隔时间是否已到
        adPatch2CPSIntervalTime = sp.getInt("ad_patch_cps_interval_time", adPatch2CpsDefaultTime);
        long now = TimeUtils.getNowMills() / 1000;

        // Example: interval 300, last report at 1000, now 1200 gives 200 < 300, so nothing is sent
        // until 1300.
        if (now - last2CpsTime < adPatch2CPSIntervalTime) {
            Log.e(TAG, "Cps补报间隔时间为" + (now - last2CpsTime) + "秒 " +
                    "\n间隔未到，不预放行");
            return;
        }

        // Recorded before reporting, so the interval counts from the attempt whatever the factory
        // does with the order.
        last2CpsTime = now;

        Log.w(TAG, "startPatchOrder2CPS");

        // 2. 依次向媒体上报PatchOrder
        List<AdSDKPayReportResp.BaseOrderInfo> patchOrderList = getPatchOrderListFromSp();
        if (patchOrderList.size() > 0) {
            //进行补单
            AdSDKPayReportResp.BaseOrderInfo orderInfo = patchOrderList.get(0);
            cpsFactory.patchOrder2Cps(orderInfo);
            // The order is removed only after patchOrder2Cps returns; if that call throws, the
            // order stays queued and the list is not rewritten.
            patchOrderList.remove(0);
        }

        // 3. 更新存储的补报列表
        updatePatchOrderList2Sp(patchOrderList);

        Log.i(TAG, "patch order one time \n 还有->" + patchOrderList.size() + "->条订单待补报");
    }

    /**
     * 清空补单数据
     */
    private void clearAdPatchSP() {
        // This clears every key in this preferences file: the auto-report flag, both intervals and
        // the pending order list. Today's time is stored in the same edit.
        sp.edit().clear().putLong("ad_now_mills", TimeUtils.getNowMills()).apply();
    }


    /**
     * 开启补单任务
     */
    public void startPatch() {
        if (scheduled == null)
            scheduled = utilFactory.async().getScheduled();

        // With scheduleAtFixedRate, an exception thrown by a run stops all later runs and marks
        // the future done, so this check lets a later startPatch schedule a new task; calling it
        // while the task runs does nothing.
        if (patchFuture == null || patchFuture.isDone()) {
            Log.d(TAG, "startReport: 创建patchFuture");
            // Starts at once and repeats every 1000 ms; fixed-rate runs never overlap, so the
            // request step always comes before the report step of the same tick.
            patchFuture = scheduled.scheduleAtFixedRate(new Runnable() {

                @Override
                public void run() {
                    //请求AD后台接口
                    reqAdPatchOrder();

                    //向媒体补单
                    startPatchOrder2CPS();
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }
}
