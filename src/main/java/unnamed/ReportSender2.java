/*
 * Sends analytics JSON packages through an ordered list of senders chosen by the digits of a
 * protocol string. initProtocols must run first: it fills the shared protocols list and
 * appContext, which sendCachedData, reportRealtime and sendToProtocols depend on. Queued packages
 * flow from PackageStore through sendCachedData, and live events come through reportRealtime. Both
 * end in sendToProtocols, which calls fillHeader to add header fields and then tries each sender
 * in order until one succeeds. State carried between sends lives in static fields and preferences:
 * the send counter per app key, the type and message of the last failed sender, and the device ID
 * captured by fillHeader for use after a success.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.qhdeviceid.QHDevice;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.StatMarks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ReportSender2 {
    public static boolean enabled = true;

    private static Context appContext = null;// 全局Context
    /**
     * Holds the senders in the order they are tried. initProtocols appends to it on each call, and
     * while it is empty sendToProtocols returns false without sending.
     */
    private static List protocols = new ArrayList();

    /**
     * Written by fillHeader and read by sendToProtocols after a success. It is static and
     * fillHeader runs just before the send loop, so the value belongs to the most recent header
     * fill.
     */
    private static String deviceId = null;

    public static long getTimes(Context context, String tt) {
        // Defaults to 1 when SdkConfig throws, so the header still carries a count.
        long ttimes = 1L;
        try {
            ttimes = SdkConfig.getSendTimes(context, tt);
        } catch (Exception e) {
            ReportUtils.logError("Network", "", e);
        }
        return ttimes;
    }

    public static synchronized void incrementTimes(Context context, String tt) {
        // Unlike getTimes, an exception from SdkConfig propagates here. The read-add-write holds
        // the class monitor shared with sendToProtocols, so a stored 4 becomes exactly 5.
        long ttimes = SdkConfig.getSendTimes(context, tt) + 1L;
        ReportUtils.log("Network", ttimes + "--------------ttimes加了1");
        SdkConfig.setSendTimes(context, ttimes, tt);
    }

    public static void initProtocols(Context context) {
        ReportSender rs = null;
        StringBuilder p = new StringBuilder();
        p.append(SdkConfig.getNetworkProtocols(context));
        String params = p.toString();
        // Each of the first ten characters is offered to createProtocol. With "12", index 0 yields
        // the type-1 sender, index 1 yields the type-2 sender and the rest yield null, so two
        // senders are added in that order.
        for (int i = 0; i < 10; ++i) {
            if ((rs = createProtocol(context, params, i)) == null)
                continue;
            protocols.add(rs);
        }
        ReportUtils.log("Network", "共有" + protocols.size() + "个协议");
        // Stored after the list is filled. sendCachedData, and the lock in reportRealtime, use
        // this context rather than an argument.
        appContext = context.getApplicationContext();
    }

    // 每一位数字对应一种上报协议
    private static ReportSender createProtocol(Context context, String packages, int index) {
        ReportSender rs = null;

        // The check lets index equal the length. For "12" at index 2, substring throws and the
        // empty catch leaves null; a non-digit character fails parseInt the same way.
        if (packages != null && packages.length() >= index) {
            try {
                    // The ++ only moves the local copy so that exactly one character is taken.
                    // Digits other than 1 and 2 match no case and leave rs null.
                    Integer type = Integer.parseInt(packages.substring(index, ++index));
                    switch (type) {
                        case 1:
                            rs = HttpReportSender.getInstance(type);
                            break;
                        case 2:
                            rs = PostSender.getInstance(type);
                            break;
                    }
                } catch (Exception e) {
                }
        }
        return rs;
    }

    public static boolean hasProtocols() {
        return !(protocols.size() == 0);
    }

    static String buildPostData(JSONObject header) {
        String content = header.toString();
        ReportUtils.log("sendData", content);
        // The JSON text is encoded by ReportUtils before it is placed in the content field, and
        // this string is what each sender's send receives.
        String str = "p=sdk&content=" + ReportUtils.encodeContent(content);
        ReportUtils.log("sendData", str);
        return str;
    }

    /**
     *
     * @param context
     *  上下文
     * @param json
     * 需要发送的json
     */
    public static JSONObject fillHeader(Context context, JSONObject json) {
        JSONObject header = null;
        // A null context or json returns the input untouched. Otherwise the result is json itself
        // with its header under the "header" key, which is why sendToProtocols reaches header
        // fields through that key.
        if ((context == null) || (json == null)) {
            return json;
        }

        try {
            String appKey = ReportUtils.getAppKey(context);
            boolean hasException = json.has("exception");
            JSONObject jsonGotHeader = null;
            if (json.has("header")) {
                jsonGotHeader = json.getJSONObject("header");
            }
            // An app key already in the supplied header wins over the one from ReportUtils, and it
            // is the key handed to HeaderBuilder.update.
            if ((jsonGotHeader != null) && (jsonGotHeader.has("k"))) {
                appKey = jsonGotHeader.getString("k");
            }

            // Without a supplied header, a new one is built and tagged noH=1. A supplied header is
            // kept and only refreshed through HeaderBuilder when the package has an exception
            // field.
            if (jsonGotHeader == null) {
                header = HeaderBuilder.build(context, appKey, hasException);
                JsonUtils.put(header, "noH", "1");
                if (header == null) {
                } else {
                    json.put("header", header);
                }
            } else {
                header = jsonGotHeader;
                if (hasException) {
                    HeaderBuilder.update(context, appKey, header);
                }

            }


            // Lets fillHeader work before initProtocols has stored a context.
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }


            try {
                // tt is the stored send count for the header's own k. A header without k throws
                // here; the error is logged and the later header steps still run.
                String key = header.getString("k");
                long times = getTimes(appContext, key);
                header.put("tt", times);
            } catch (Exception exce11) {
                if (ReportUtils.isSwitchOn(SdkConfig.getSwitches(appContext), 2))
                    QHStatAgent.recordError(appContext, ReportUtils.getStackTrace(exce11), "dcsdk");
                ReportUtils.logError("Network", "", exce11);
            }

            // EC_Flag is 1 only while the error count is being read. If getCount throws, the flag
            // stays 1 and later calls skip em for as long as it remains set.
            long emFlag = PrefUtils.getLong(appContext, "EC_Flag", 0L);
            if (emFlag == 0L) {
                PrefUtils.putLong(appContext, "EC_Flag", 1L);
                int errorCount = ErrorCounter.getCount(appContext);
                JsonUtils.put(header, "em", Integer.valueOf(errorCount));
                PrefUtils.putLong(appContext, "EC_Flag", 0L);
            }


            // When StatMarks.hasElapsed passes, deviceId keeps the AndroidID so that a successful send records
            // LastAID and LastSendTime. Otherwise it is cleared and neither is written. "if" is 0
            // when the ID equals LastAID ignoring case, and 1 otherwise.
            if (StatMarks.hasElapsed(appContext, StatMarks.Mark.LastSendTime.name(), 7200L))
            {
                deviceId = QHDevice.getDeviceId(appContext, QHDevice.DataType.AndroidID);
                JsonUtils.put(header, "aid", deviceId);
                String lastAid = StatPrefs.getString(appContext, "LastAID", "");
                JsonUtils.put(header, "if", Integer.valueOf(deviceId.equalsIgnoreCase(lastAid) ? 0 : 1));
            }
            else
                deviceId = null;


            // Switch 0 gates LIP. Switch 2 gates passing stack traces to QHStatAgent.recordError.
            if (ReportUtils.isSwitchOn(SdkConfig.getSwitches(appContext), 0)) {
                String localAddr = PrefUtils.getString(appContext, "LastIP", null);
                JsonUtils.put(header, "LIP", localAddr);
            }
        } catch (Exception exce2) {
            // A failure at any step leaves json with whatever was added so far, and json is still
            // returned, so the send goes ahead.
            ReportUtils.logError("Network", "", exce2);
            if (ReportUtils.isSwitchOn(SdkConfig.getSwitches(appContext), 2))
                QHStatAgent.recordError(appContext, ReportUtils.getStackTrace(exce2), "dcsdk");
        }
        return json;
    }

    public static void sendCachedData() {
            ReportUtils.log("Network", "get next Package");
            while (true){
                // Packages are taken from the head of PackageStore one at a time, and an empty
                // read ends the loop.
                byte[] data = PackageStore.readFirst(appContext);
                if(data.length <= 0){
                    break;
                }

                JSONObject json = null;

                try {
                    String rawJson2 = ReportUtils.bytesToString(data);
                    // An empty object is removed without a send, and a package that does not parse
                    // is also removed, so neither can block the queue.
                    if (rawJson2.equals("{}")) {
                        PackageStore.removeFirst(appContext);
                        continue;
                    }
                    json = new JSONObject(rawJson2);
                    ReportUtils.log("QHStatAgent", "FileData: " + json.toString());
                } catch (Exception e) {
                    ReportUtils.log("QHStatAgent", ReportUtils.dumpBytes(data));
                    ReportUtils.logError("Network", "", e);
                    PackageStore.removeFirst(appContext);
                    if (ReportUtils.isSwitchOn(SdkConfig.getSwitches(appContext), 2)) {
                        QHStatAgent.recordError(appContext, ReportUtils.getStackTrace(e), "dcsdk");
                    }
                    continue;
                }

                if(json == null){
                    break;
                }

                boolean success = false;
                try{
                    success = sendToProtocols(appContext, json);
                    // Records the outcome of every attempt, including a failure whose package is
                    // then dropped.
                    QHStatAgent.setLastSendFailed(!success);
                    // 发送成功或允许丢弃时，删除该包并继续下一个
                    if (success || DropPolicy.shouldDrop(2)) {
                        PackageStore.removeFirst(appContext);
                        continue;
                    }
                }
                catch (Exception e2){
                    ReportUtils.logError("Network", "Got exception while trying to submit event data: " + json.toString(), e2);
                    QHStatAgent.setLastSendFailed(true);
                }
                // Reached on a failed send that is not dropped, or on an exception. The package
                // stays at the head and the loop stops, so later packages wait for the next call.
                break;
            }
    }


    public static void flushCache() {
        sendCachedData();
    }

    public static boolean reportRealtime(Context mContext, JSONObject json) {
        ReportUtils.log("QHStatAgent", "实时上报");
        boolean result = false;
        // The lock is built from appContext, so initProtocols must have run. release and close
        // happen in finally even when the send throws, and the result stays false on an exception.
        ReportLock rLock = ReportLock.create(appContext, "report");
        try {
            rLock.lock();
            result = sendToProtocols(mContext, json);
        } catch (Exception e) {
            ReportUtils.logError("Network", "", e);
        } finally {
            rLock.release();
            rLock.close();
        }
        return result;
    }



    /**
     * The class-level lock makes sends from sendCachedData and reportRealtime run one at a time,
     * and incrementTimes re-enters the same monitor.
     */
    private static synchronized boolean sendToProtocols(Context context, JSONObject json) {
        boolean result = false;
        if (!hasProtocols()) {
            ReportUtils.logWarning("Network", "网络接口尚未初始化！");
            return result;
        }

        try {
            // A failing prepare step is logged, and the send still proceeds.
            ReportPreparer.prepare(appContext);
        } catch (Exception e1) {
            ReportUtils.logError("Network", "", e1);
        }

        try {
            Iterator p = protocols.iterator();

            // The header is filled once, and the same object, with pp and er updated, is reused
            // for every sender tried.
            JSONObject header = fillHeader(context, json);

            while (p.hasNext()) {
                ReportSender p1 = null;
                p1 = (ReportSender) p.next();
                if (p1 == null)
                    continue;
                ReportUtils.log("Network", "NetworkId:" + p1.getType());
                try {
                    // Network_PP and Network_ER hold the type and message of the last failed
                    // sender, as written below, and are attached to the next attempt. With senders
                    // [1, 2], a type-1 failure with message "timeout" stores 1 and "timeout", so
                    // the type-2 attempt in the same loop sends pp=1 and er=timeout.
                    long pp = PrefUtils.getLong(context, "Network_PP", 0L);
                    if (pp > 0L) {
                        JsonUtils.putInto(header, "header", "pp", Long.valueOf(pp));
                        String er = PrefUtils.getString(context, "Network_ER", null);

                        if (er != null) {
                            // The ASCII colon, double quote, comma and square brackets in the
                            // message are replaced with full-width look-alikes before the message
                            // goes into the header.
                            er = er.replace(":", "：");
                            er = er.replace("\"", "“");
                            er = er.replace(",", "，");
                            er = er.replace("[", "【");
                            er = er.replace("]", "】");
                        }

                        JsonUtils.putInto(header, "header", "er", er);
                    }

                    String sendData = buildPostData(header);
                    SendResult sr = p1.send(context, sendData);
                    ReportUtils.log("Network", sr.isSuccess() + "-----------");

                    if (sr.isSuccess()) {
                        result = true;
                        // After a success, the counter for the header's k is raised, the failure
                        // record is cleared and the loop breaks, so later senders are skipped. An
                        // exception in this bookkeeping is only logged, and true is still
                        // returned.
                        try {
                            StatMarks.markToday(context, StatMarks.Mark.LastSendDate.name());

                            if (deviceId != null) StatMarks.markTime(context, StatMarks.Mark.LastSendTime.name());

                            String appKey = JsonUtils.optString(header.getJSONObject("header"), "k", "");
                            ReportUtils.log("Network", "解析出来的header里的appkey----------" + appKey);
                            incrementTimes(context, appKey);
                            PrefUtils.remove(context, "Network_PP");
                            PrefUtils.remove(context, "Network_ER");
                            StatPrefs.put(context, "LastVersion", SdkConfig.getSdkVersion());

                            if (deviceId != null) StatPrefs.put(context, "LastAID", deviceId);

                            break;
                        } catch (Exception e) {
                            ReportUtils.log("Network", e.toString());
                            break;
                        }
                    }
                    // A failed result records this sender's type and message and moves on to the
                    // next sender. An exception does the same with the exception text.
                    PrefUtils.putLong(context, "Network_PP", p1.getType());
                    PrefUtils.putString(context, "Network_ER", sr.getMessage());
                } catch (Exception e) {
                    ReportUtils.logError("Network", "", e);
                    PrefUtils.putLong(context, "Network_PP", p1.getType());
                    PrefUtils.putString(context, "Network_ER", e.toString());
                }
            }
            return result;
        } catch (Throwable e) {
            // Any other throwable ends the loop, and the method reports false.
            ReportUtils.logError("Network", "", e);
            result = false;
        }
        return result;
    }
}
