/*
 * Holds the global settings of the control configuration as longs. parse reads each one from a
 * short JSON key, passing a fallback value, and ControlConfig.updateControlConfig reads the
 * package-private fields directly and writes each to ConfigStore.
 */
package unnamed;

import org.json.JSONObject;

public class GlobalConfig
{
    /**
     * The package-private fields are read by ControlConfig without getters; the private interval
     * fields are not among them.
     */
    long retryTimes;
    long backgroundInterval;
    private long wifiInterval;
    private long g2Interval;
    private long g3Interval;
    private long g4Interval;
    long sendTimeout;
    long packetSize;
    long bufferSize;
    long maxStorage;
    long expireHours;
    long rate;
    long retryPeriod;
    long fallbackFlag;
    long maxEvents;
    long timerMinutes;

    public void setRate(long rate) {
        this.rate = rate;
    }

    public void setG2Interval(long interval) {
        this.g2Interval = interval;
    }

    public void setG3Interval(long interval) {
        this.g3Interval = interval;
    }

    public void setG4Interval(long interval) {
        this.g4Interval = interval;
    }

    public void setBackgroundInterval(long interval) {
        this.backgroundInterval = interval;
    }

    public void setWifiInterval(long interval) {
        this.wifiInterval = interval;
    }


    public void setSendTimeout(long timeout) {
        this.sendTimeout = timeout;
    }

    public void setPacketSize(long size) {
        this.packetSize = size;
    }

    public void setBufferSize(long size) {
        this.bufferSize = size;
    }

    public void setMaxStorage(long size) {
        this.maxStorage = size;
    }

    public void setRetryTimes(long times) {
        this.retryTimes = times;
    }

    public void setRetryPeriod(long period) {
        this.retryPeriod = period;
    }

    /**
     * 缓存有效期
     * @param expiredTime 时间为小时
     */
    public void setExpireHours(long expiredTime) {
        this.expireHours = expiredTime;
    }

    public void setFallbackFlag(long flag) {
        this.fallbackFlag = flag;
    }

    public void setMaxEvents(long maxNumber) {
        this.maxEvents = maxNumber;
    }

    /**
     * Stores into timerMinutes, which ControlConfig passes to ConfigStore.setTimerMinutes.
     */
    public void setTimerMinutus(long timerMinutus) {
        this.timerMinutes = timerMinutus;
    }

    /**
     * The third argument of each call is the fallback handed to JsonReader.getLong, e.g. 1 for
     * "r", 28800 for "BG", 30000 for "s" and 30 for "tm". JSON keys are case-sensitive, so "G2"
     * and "g2" are different keys.
     */
    public static GlobalConfig parse(JSONObject jobj) {
        GlobalConfig config = new GlobalConfig();
        Long rate = JsonReader.getLong(jobj, "r", 1L);
        config.setRate(rate);

        config.setG2Interval(JsonReader.getLong(jobj, "G2", 600L));
        config.setG3Interval(JsonReader.getLong(jobj, "G3", 300L));
        config.setG4Interval(JsonReader.getLong(jobj, "G4", 180L));
        config.setBackgroundInterval(JsonReader.getLong(jobj, "BG", 28800L));
        config.setWifiInterval(JsonReader.getLong(jobj, "W", 60L));
        config.setExpireHours(JsonReader.getLong(jobj, "t", 24L));
        config.setSendTimeout(JsonReader.getLong(jobj, "s", 30000L));
        config.setPacketSize(JsonReader.getLong(jobj, "p", 5120L));
        config.setBufferSize(JsonReader.getLong(jobj, "b", 2097152L));
        config.setMaxStorage(JsonReader.getLong(jobj, "ms", 52428800L));
        config.setRetryTimes(JsonReader.getLong(jobj, "rt", 1L));
        config.setRetryPeriod(JsonReader.getLong(jobj, "rp", 21L));
        config.setFallbackFlag(JsonReader.getLong(jobj, "fb", 0L));
        config.setMaxEvents(JsonReader.getLong(jobj, "me", 100L));
        config.setTimerMinutus(JsonReader.getLong(jobj, "tm", 30L));
        return config;
    }
}
