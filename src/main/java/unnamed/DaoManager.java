/*
 * Holds one app-wide database session. init opens the writable "wifi2.db" through
 * TransferOpenHelper, wraps it in a TransferDaoMaster and starts a session; getSession returns
 * null until init has run.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.qihoo.wifi.main.WifiApp;

public class DaoManager
{
   private static TransferOpenHelper helper;
   private static SQLiteDatabase database;
   private static TransferDaoMaster master;
   private static TransferDaoSession session;

   public static void init()
   {
      helper = new TransferOpenHelper(WifiApp.getContext(), "wifi2.db", null);
      database = helper.getWritableDatabase();
      master = new TransferDaoMaster(database);
      session = master.newSession();
   }

   public static TransferDaoSession getSession()
   {
      return session;
   }
}
