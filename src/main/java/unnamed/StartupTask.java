/*
 * Runs the startup steps in a fixed order: process setup, protocol setup, QHStatAgent startup and
 * ConfigStore init, then the control config update unless DebugFlags.isDisabled holds for
 * checkContext.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * StartupTask - 启动初始化任务
 *
 * 在独立线程中依次执行各模块的初始化，并在未被禁用时拉取远程控制配置。
 * 任何异常都被忽略。
 */
public final class StartupTask implements Runnable {
    final Context context;
    /** 用于判断是否禁用控制配置更新 */
    final Context checkContext;

    public StartupTask(Context context, Context checkContext) {
        this.context = context;
        this.checkContext = checkContext;
    }

    @Override
    public void run() {
        // A Throwable from any step ends the sequence silently; the later steps do not run and
        // nothing is logged.
        try {
            ProcessInitializer.init(this.context);
            ReportSender2.initProtocols(this.context);
            QHStatAgent.onStartup(this.context);
            ConfigStore.init(this.context);
            if (!DebugFlags.isDisabled(this.checkContext)) {
                ControlConfig.updateControlConfig(this.context);
            }
        } catch (Throwable e) {
        }

    }
}
