/*
 * Fetches and applies a remote control configuration. updateControlConfig runs only when the
 * stored update interval has elapsed: it marks the time, downloads text from a URL built from the
 * app key, and turns it into a ControlConfig with parseConfig. The parsed parts then drive
 * ConfigStore: global settings, sampling for activity and plans A and B, upload bits and per-event
 * limits. DataUploader deletes stored data of each kind whose bit is cleared. Each part is
 * optional, and an absent part leaves the matching stored settings untouched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.SamplingPlan;
import com.qihoo.sdk.report.common.StatMarks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环境控制信息
 */
public class ControlConfig
{
    private String appVersion;
    private SendConfig sendConfig;
    private UploadFlags uploadFlags;
    private GlobalConfig globalConfig;

    /**
     * Per-event limits read from key "t"; null when the key is absent, which makes
     * updateControlConfig skip the limit step.
     */
    private EventLimitConfig eventLimits;

    public EventLimitConfig getEventLimits() {
        return eventLimits;
    }

    public void setEventLimits(EventLimitConfig eventLimits) {
        this.eventLimits = eventLimits;
    }


    public void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public SendConfig getSendConfig() {
        return sendConfig;
    }

    public void setSendConfig(final SendConfig sendConfig) {
        this.sendConfig = sendConfig;
    }

    public UploadFlags getUploadFlags() {
        return uploadFlags;
    }



    public void setUploadFlags(final UploadFlags flags) {
        this.uploadFlags = flags;
    }
    /**
     * 转换字典为环境控制信息对象
     * @param contextString 字典
     * @return 转换为对象
     */
    public static ControlConfig parseConfig(final String contextString) {
        // The object is created before parsing, so every early return and every JSONException
        // still yields a non-null config holding whatever parts were set before the failure.
        ControlConfig controlConfig = new ControlConfig();

        try {
            // contextString 为空、"e" 或 "{}" 时，不再继续往下执行
            if (TextUtils.isEmpty(contextString) || contextString.equalsIgnoreCase("e") || contextString.equalsIgnoreCase("{}")) { return controlConfig; }

            final JSONObject context = new JSONObject(contextString);
            controlConfig.setAppVersion(JsonReader.getString(context, "a", ""));
            // The fallback -1 given here is the value UploadFlags treats as unlimited, so a config
            // without "l" leaves the stored flags alone in updateControlConfig.
            final Long flags = JsonReader.getLong(context, "l", -1L);
            controlConfig.setUploadFlags(new UploadFlags(flags.longValue()));

            // 判断该key值是否存在
            if (context.has("s")) {
                // getJSONObject throws when "s" holds something other than an object; the catch
                // below then ends parsing, so "g" and "t" are not read.
                controlConfig.setSendConfig(SendConfig.parse(context.getJSONObject("s")));
            }

            if (context.has("g")) {
                controlConfig.setGlobalConfig(GlobalConfig.parse(context.getJSONObject("g")));
            }


            if (context.has("t")) {
                controlConfig.setEventLimits(EventLimitConfig.parse(context.getJSONObject("t")));
            }
        }
        catch (JSONException e) {
            Logger2.log(CONTROL_TAG, "", e);
        }
        return controlConfig;
    }

    private static final String CONTROL_TAG = "Control";
    /**
     * 更新环境控制信息
     * @param context 应用的Context
     */
    public static void updateControlConfig(final Context context) {
        try {
            // Returning before the mark keeps the previous time, so the next call tests the same
            // interval again.
            if (!isControlUpdateDue(context)) { return; }
            // The mark is written before the request, so it is recorded even when the fetch or the
            // parsing fails afterwards.
            resetControlUpdateTime(context);
            // These two stored keys are cleared before the fetch, so they are gone even when no
            // new config arrives.
            PreferenceStore.remove(context, "EC_Flag");
            PreferenceStore.remove(context, "EC_SendFlag");
            final boolean isBetaRelease = DebugFlags.isBeta(context);
            final String appId = Logger2.getAppKey(context);
            // Example: with app key "abc" on a beta build the path is controlUrl followed by
            // "abc_beta.html?m2=" and the Logger2.getM2 value; a non-beta build leaves out
            // "_beta".
            final String controlPath = ConfigStore.controlUrl + (isBetaRelease?appId + "_beta":appId) + ".html?m2=" + Logger2.getM2(context);
            Logger2.log(CONTROL_TAG, "config path :" + controlPath);
            String ecString = fetchConfigText(controlPath);

            // A null text comes from a non-2xx status, a missing stream or an exception inside
            // fetchConfigText; nothing stored is changed then.
            if (ecString == null) { return; }

            Logger2.log(CONTROL_TAG, ecString);
            final ControlConfig controlConfig = parseConfig(ecString);

            if (controlConfig == null) { return; }
            if (controlConfig.getGlobalConfig() != null) {
                // The long rate is cast to int, so values outside the int range wrap.
                QHStatAgent.setRate(context, (int)controlConfig.getGlobalConfig().rate);
                ConfigStore.setBackgroundInterval(context, controlConfig.getGlobalConfig().backgroundInterval);
                ConfigStore.setExpireHours(context, controlConfig.getGlobalConfig().expireHours);
                ConfigStore.setRetryTimes(context, controlConfig.getGlobalConfig().retryTimes);
                ConfigStore.setSendTimeout(context, controlConfig.getGlobalConfig().sendTimeout);
                ConfigStore.setPacketSize(context, controlConfig.getGlobalConfig().packetSize);
                ConfigStore.setBufferSize(context, controlConfig.getGlobalConfig().bufferSize);
                ConfigStore.setMaxStorage(context, controlConfig.getGlobalConfig().maxStorage);
                ConfigStore.setRetryPeriod(context, controlConfig.getGlobalConfig().retryPeriod);
                ConfigStore.setFallbackFlag(context, controlConfig.getGlobalConfig().fallbackFlag);
                ConfigStore.setMaxEvents(context, controlConfig.getGlobalConfig().maxEvents);
                ConfigStore.setTimerMinutes(context, controlConfig.getGlobalConfig().timerMinutes);
            }

            if (controlConfig.getSendConfig() != null) {
                ConfigStore.setSampling(context, "activity", controlConfig.getSendConfig().getActivity());
                ConfigStore.setSampling(context, QHStatAgent.SamplingPlan.A.name(), controlConfig.getSendConfig().getPlanA());
                ConfigStore.setSampling(context, QHStatAgent.SamplingPlan.B.name(), controlConfig.getSendConfig().getPlanB());
                // The activity decision is asked again after the new sampling values are stored,
                // and if it now says no, stored activity data for this app key is deleted.
                if (!ConfigStore.shouldReport(context, "activity")) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "activity");
                }
            }

            // An unlimited set, such as one built from -1, skips this block, so no stored flags
            // are replaced and no data is deleted.
            if (controlConfig.getUploadFlags() != null && !controlConfig.getUploadFlags().getUnlimited()) {
                ConfigStore.setUploadFlags(context, controlConfig.getUploadFlags().getFlags());
                DataUploader.applyUploadFlags(context, Logger2.getAppKey(context), controlConfig.getUploadFlags());

                // Each cleared bit deletes one kind of stored data: 12 terminate, 11 activity, 16
                // event, 17 social, 19 live and 20 play. ActivityReportTask tests bit 11 and
                // EventTask tests bit 16 before saving.
                if (!controlConfig.getUploadFlags().hasFlag(12)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "terminate");
                }

                if (!controlConfig.getUploadFlags().hasFlag(11)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "activity");
                }

                if (!controlConfig.getUploadFlags().hasFlag(16)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "event");
                }

                if (!controlConfig.getUploadFlags().hasFlag(17)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "social");
                }

                if (!controlConfig.getUploadFlags().hasFlag(19)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "live");
                }

                if (!controlConfig.getUploadFlags().hasFlag(20)) {
                    DataUploader.deleteData(context, Logger2.getAppKey(context), "play");
                }
            }

            if (controlConfig.getEventLimits() != null)
            {
                HashMap limits = controlConfig.getEventLimits().getLimits();
                // The raw map holds the Long values that EventLimitConfig.parse puts in it, so
                // these casts hold for maps built there.
                for (String key : (Set<String>) limits.keySet()) {
                    ConfigStore.setEventLimit(context, key, (Long)limits.get(key));
                }
            }

            CacheCleaner.clean(context);

            Logger2.log("Control", "over");
        } catch (Throwable exception) {
            // Any Throwable, errors included, is only logged, so a failed update never reaches the
            // caller.
            Logger2.log(CONTROL_TAG, "", exception);
        }
    }
    /**
     * Values below 3600 are scaled, e.g. 2 becomes 7200, while 3600 and above are used unchanged;
     * the result goes to StatMarks.hasElapsed with the ControlUpdateTime mark.
     */
    private static boolean isControlUpdateDue(final Context context) {
        final long TIME_LIMIT = 3600L;
        long cacheTime = ConfigStore.getControlUpdateInterval(context);
        // 小于 3600 时按小时换算为秒
        if (cacheTime < TIME_LIMIT) {
            cacheTime = cacheTime * 3600L;
        }

        return com.qihoo.sdk.report.common.StatMarks.hasElapsed(context, StatMarks.Mark.ControlUpdateTime.name(), cacheTime);
    }

    private static void resetControlUpdateTime(final Context context) {
        com.qihoo.sdk.report.common.StatMarks.markTime(context, StatMarks.Mark.ControlUpdateTime.name());
    }

    /**
     * Returns the response body as UTF-8 text only for a 2xx status; any other status, a null
     * stream or an exception gives null. The finally block closes the stream and disconnects on
     * every path.
     */
    private static String fetchConfigText(String controlPath) {
        String ecString = null;
        HttpURLConnection connHost = null;
        InputStream is = null;
        try {
            connHost = Logger2.openConnection(controlPath, "GET", null, "UTF-8");
            int responseCode = connHost.getResponseCode();

            if (responseCode < 200 || responseCode >= 300) { return ecString; }
            is = connHost.getInputStream();
            if (is == null) { return ecString; }
            ecString = Logger2.readStream(is, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (is != null) {
                try{
                    is.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connHost != null) {
                connHost.disconnect();
            }
        }
        return ecString;
    }
}
