/*
 * Handler that shuts the update service and its process down once all update sessions are done. It
 * holds the service only through a weak reference, so pending messages do not keep the service
 * reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.lang.ref.WeakReference;

public class UpdateServiceHandler2
  extends Handler
{
  final WeakReference serviceRef;
  
  public UpdateServiceHandler2(UpdateService paramUpdateService)
  {
    serviceRef = new WeakReference(paramUpdateService);
  }

  @Override
  public void handleMessage(Message msg)
  {
    // If the service has been collected, the message is dropped and no further poll is scheduled.
    UpdateService service = (UpdateService) serviceRef.get();
    if (service == null)
      return;

    switch (msg.what) {
    case 1:
      // Poll until all update sessions are done, then stop the service and exit the process
      if (UpdateService.getUpdater(service) != null) {
        if (UpdateService.getUpdater(service).isAllFinished()) {
          service.stopSelf();
          sendEmptyMessageDelayed(2, 2000L);
          return;
        }
        // Sessions are still running, so check again in 30 seconds.
        sendEmptyMessageDelayed(1, 30000L);
        return;
      }
      // A missing updater is treated the same as all sessions finished.
      service.stopSelf();
      sendEmptyMessageDelayed(2, 2000L);
      break;
    case 2:
      // Sent two seconds after stopSelf, this message ends the whole process.
      System.exit(0);
      break;
    }
  }
}
