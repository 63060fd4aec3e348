/*
 * Routes connectivity and screen-on events to checkAndReport, which decides from the debug flags,
 * the network class and QHStatAgent's send state whether to call QHStatAgent.sendPendingData.
 * Unlike NetworkSendListener, both events reach the check even when networkIsAvailable is false,
 * where the flag is only logged. Screen-off events are ignored.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * 网络状态监听
 * 网络变化和亮屏时按条件触发上报
 */
public final class NetworkStateListener implements NetworkChangeListener {
    final Context context;

    public NetworkStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectivityChanged(boolean networkIsAvailable, int networkClass) {
        Logger2.log("survivalFeedback", "onConnectivityChanged:networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);
        this.checkAndReport(networkIsAvailable, networkClass);
    }

    @Override
    public void onScreenOn(boolean networkIsAvailable, int networkClass) {
        Logger2.log("survivalFeedback", "onScreenOn:networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);
        this.checkAndReport(networkIsAvailable, networkClass);
    }

    @Override
    public void onScreenOff(boolean networkIsAvailable, int networkClass) {
    }

    /**
     * Nothing is sent while DebugFlags.isDisabled holds. Debug mode always sends. networkClass
     * -101 sends unless hasLastSendFailed() holds. Any other class also needs isMobileSendAllowed() to hold.
     */
    private void checkAndReport(boolean networkIsAvailable, int networkClass) {
        Logger2.log("survivalFeedback", "当前网络名称：" + networkClass + ",networkIsAvailable:" + networkIsAvailable);

        // Any exception from the flag checks or the send is logged and not rethrown, so the
        // callback itself does not throw.
        try {
            if(!DebugFlags.isDisabled(this.context)) {
                if(DebugFlags.isDebugMode(this.context)) {
                    Logger2.log("survivalFeedback", "当前开启了调试模式");
                    QHStatAgent.sendPendingData(this.context);
                } else if(networkClass == -101) {
                    if(!QHStatAgent.hasLastSendFailed(this.context)) {
                        QHStatAgent.sendPendingData(this.context);
                    }
                } else if(QHStatAgent.isMobileSendAllowed(this.context) && !QHStatAgent.hasLastSendFailed(this.context)) {
                    QHStatAgent.sendPendingData(this.context);
                }
            }
        } catch (Exception e) {
            Logger2.log("QHStatAgent", "", e);
        }

    }
}
