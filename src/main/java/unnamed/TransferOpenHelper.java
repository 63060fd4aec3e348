/*
 * Concrete open helper used by DaoManager. On a schema upgrade it drops every transfer table and
 * recreates them, so stored transfer rows are lost rather than migrated.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class TransferOpenHelper extends TransferDatabaseOpenHelper
{

   public TransferOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
   {
      super(context, name, factory);
   }

   @Override
   public void onUpgrade(Database db, int oldVersion, int newVersion)
   {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      TransferDaoMaster.dropAllTables(db, true);
      onCreate(db);
   }
}
