/*
 * Sends report data through HttpPoster, guarded by a persisted EC_SendFlag that skips a send while
 * the flag is non-zero. The shared instance from getInstance reports the type last passed in.
 * Success means HttpPoster returned 0. Then the server IP is stored as LastIP, and a network check
 * is armed that a later -8 result triggers once.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.qihoo.sdk.report.QHStatAgent;

public class PostSender implements ReportSender {
  private static PostSender instance = null;
  private static int type;
  /**
   * Starts false, so no network check runs until a send has succeeded once.
   */
  private boolean needsNetworkCheck = false;

  private PostSender() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
      System.setProperty("http.keepAlive", "false");
  }

  @Override
  public int getType() {
    return type;
  }

  public static ReportSender getInstance(int newType) {
    type = newType;

    if (instance == null) {
      instance = new PostSender();
    }

    return instance;
  }

  @Override
  public SendResult send(Context context, String requestData)
  {
    SendResult sendResult = new SendResult();
    // Records that this call set the flag, so the catch block only clears a flag it set itself.
    boolean flagSet = false;
    try {
      // a non-zero flag means another send is in progress
      long flag = PreferenceStore.getLong(context,
        "EC_SendFlag",
        0L);

      // The flag is set to 1 before posting and back to 0 afterwards. If posting throws, it is
      // reset to 0 in the catch block.
      if ((flag == 0L)) {
        PreferenceStore.putLong(context, "EC_SendFlag", 1L);
        flagSet = true;

        String postUrl = ConfigStore.initialPostUrl;

        if (!ReportSender2.enabled) {
          postUrl = ConfigStore.postUrl;
        }
        Logger2.log("postUrl", postUrl);

        HttpPoster.setUrl(context, postUrl);

        int resultCode = HttpPoster.post(context, requestData);
        Logger2.log("Network", "post:" + resultCode);

        // Only code 0 counts as success. The code also becomes the message, for example "-8".
        sendResult.setSuccess(resultCode == 0);
        sendResult.setMessage(resultCode + "");

        PreferenceStore.putLong(context, "EC_SendFlag", 0L);

        if (sendResult.isSuccess()) {
          ReportSender2.enabled = false;
          PreferenceStore.putString(context, "LastIP", HttpPoster.getServerIp(context));

          this.needsNetworkCheck = true;
        }

        if ((resultCode == -8) && (this.needsNetworkCheck)) {
          NetworkChecker.checkNetworkAsync(context, postUrl);
          this.needsNetworkCheck = false;
        }
      } else {
        // With the flag already set, nothing is posted and the result stays unsuccessful.
        sendResult.setMessage("InvalidFlag");
      }
    } catch (Exception e) {
      sendResult.setMessage(e.getMessage());
      if (flagSet) {
        PreferenceStore.putLong(context, "EC_SendFlag", 0L);
      }

      // Exceptions are not rethrown. Their stack trace is recorded as an SDK error instead.
      QHStatAgent.recordError(context, Logger2.getStackTraceString(e), "dcsdk");
    }

    return sendResult;
  }
}
