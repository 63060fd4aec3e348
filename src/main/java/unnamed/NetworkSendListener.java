/*
 * Reacts to connectivity and screen-on events: when the network is available, it calls
 * reportPendingData, which acts only if the StartDate mark is set for today. If no send is marked
 * today, it sends at once in realtime mode, guarded by the QHStatAgent sending flag. If a send is
 * already marked today, it waits one second and sends only when DataUploader still holds data.
 * Screen-off events are ignored.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.StatMarks;

/**
 * NetworkSendListener - 网络状态发送监听器
 *
 * 网络可用时（网络变化或亮屏）由私有 reportPendingData() 方法检查并触发数据上报。
 */
public final class NetworkSendListener implements NetworkChangeListener {
    final Context context;

    public NetworkSendListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectivityChanged(boolean networkIsAvailable, int networkClass) {
        Logger2.log("QHStatAgent", "onConnectivityChanged:networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);
        if(networkIsAvailable) {
            this.reportPendingData();
        }

    }

    @Override
    public void onScreenOn(boolean networkIsAvailable, int networkClass) {
        Logger2.log("QHStatAgent", "onScreenOn:networkIsAvailable=" + networkIsAvailable + ",networkClass=" + networkClass);
        if(networkIsAvailable) {
            this.reportPendingData();
        }

    }

    @Override
    public void onScreenOff(boolean networkIsAvailable, int networkClass) {
    }

    private void reportPendingData() {
        if(com.qihoo.sdk.report.common.StatMarks.isMarkedToday(this.context, StatMarks.Mark.StartDate.name())) {
            if(!com.qihoo.sdk.report.common.StatMarks.isMarkedToday(this.context, StatMarks.Mark.LastSendDate.name())) {
                // Outside realtime mode, nothing is sent on this path.
                if(QHStatAgent.isRealtime()) {
                    Logger2.log("QHStatAgent", "立即上报");
                    // The sending flag is set around sendData, so a send is skipped while the flag is
                    // already set.
                    if(!QHStatAgent.isSending()) {
                        QHStatAgent.setSending(true);
                        Logger2.sendData(this.context, true);
                        QHStatAgent.setSending(false);
                    }
                }
            } else {
                try {
                    // The sleep blocks the calling thread for one second; an interrupt or any
                    // exception from the check or the send is swallowed without logging.
                    Thread.sleep(1000L);
                    if(!DataUploader.isEmpty(this.context)) {
                        Logger2.log("QHStatAgent", "has data, starting...");
                        Logger2.sendData(this.context, false);
                    }
                } catch (Exception e) {
                }
            }

        }
    }
}
