/*
 * Open helper base for the transfer database. It passes the schema version to greenDAO's
 * DatabaseOpenHelper and, on first creation, creates all transfer tables with no IF NOT EXISTS,
 * since the file is new. Subclasses decide how to upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class TransferDatabaseOpenHelper extends DatabaseOpenHelper
{
   public TransferDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
   {
      super(context, name, factory, TransferDaoMaster.SCHEMA_VERSION);
   }

   @Override
   public void onCreate(Database db)
   {
      Log.i("greenDAO", "Creating tables for schema version " + TransferDaoMaster.SCHEMA_VERSION);
      TransferDaoMaster.createAllTables(db, false);
   }
}
