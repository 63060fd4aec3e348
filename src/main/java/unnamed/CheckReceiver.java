/*
 * Turns update broadcasts into CheckListener calls for one UpdateChecker2. An event is handled
 * only when its session extra matches the checker's session id, ignoring case, so events from
 * other sessions never reach the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

class CheckReceiver extends BroadcastReceiver {

   final UpdateChecker2 owner;

   CheckReceiver(UpdateChecker2 owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent != null) {
         String action = intent.getAction();
         // Needs both an action and a listener; UpdateChecker2 registers this receiver only when
         // it has a listener.
         if(action != null && this.owner.listener != null) {
            String sessionId = IntentExtras.getStringExtraSafe(intent, "status_update_session_tag");
            if(!TextUtils.isEmpty(sessionId) && sessionId.equalsIgnoreCase(this.owner.sessionId)) {
               if(action.equals("clean_droid_event_update_begin")) {
                  this.owner.listener.onBegin();
               } else if(action.equals("clean_droid_event_checked_result")) {
                  ;
               } else if(action.equals("clean_droid_event_update_end")) {
                  ArrayList infoList = intent.getParcelableArrayListExtra("status_update_infolist_tag");
                  // A missing status extra reads as 0.
                  int status = intent.getIntExtra("status_update_status_tag", 0);
                  this.owner.listener.onEnd(infoList, status);
                  // Cleared only after onEnd returns, so isChecking still reports true inside the
                  // callback.
                  this.owner.checking = false;
               }
            }
         }
      }

   }
}
