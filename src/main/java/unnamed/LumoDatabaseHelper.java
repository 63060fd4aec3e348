/*
 * Keeps one SQLite file per lumo id, named "lumo.<id>.db" in the given folder. create replaces the
 * static instance and calls ensureDatabase, which first deletes the folder's other database files.
 * If this lumo's file is then missing, it creates tables from each SchemaStatements in the static
 * cache, holding the shared lock.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class LumoDatabaseHelper
{
   /**
    * Monitor held while tables are created; it is public, so other code can share it.
    */
   public static final Object lock;

   private static LumoDatabaseHelper instance;
   private static ArrayList cache;
   private String path = "";
   int version = 0;

   static
   {
      lock = "dblock";
      instance = null;
      cache = new ArrayList();
   }

   public static void create(int lumoId, String path)
   {
      instance = new LumoDatabaseHelper(lumoId, path);
      instance.ensureDatabase();
   }

   public LumoDatabaseHelper(int lumoId, String path)
   {
      this.path = path + "/lumo." + lumoId + ".db";
   }

   /**
    * Returns null when opening fails, so callers must check the result.
    */
   public SQLiteDatabase openDatabase()
   { SQLiteDatabase db = null;

      try
      { db = SQLiteDatabase.openOrCreateDatabase(new File(this.path), null);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         Log.e("fu", "db error " + e);
      }
      return db;
   }

   /**
    * Deletes every file in the folder whose name contains ".db" and does not start with this
    * file's name. For "lumo.7.db", "lumo.3.db" is removed but "lumo.7.db-journal" is kept. Returns
    * whether this lumo's file exists afterwards.
    */
   private boolean deleteStaleFiles()
   {
      File file = new File(path);
      File dir = file.getParentFile();
      File[] files = dir.listFiles();

      if (dir != null && files != null)
      { for (File f : files)
         { String name = f.getName();

            if (name.contains(".db") && !name.startsWith(file.getName()))
            { f.delete();
            }
         }
      }
      return file.exists();
   }

   public void ensureDatabase()
   { if (!deleteStaleFiles())
      { File file = new File(this.path);

         if (file.exists()) {
            file.delete();
         }
         createTables();
      }
   }

   /**
    * Runs each cached schema's create statement and then its index statement, in cache order, and
    * closes the database. Nothing runs if opening fails.
    */
   private void createTables()
   {
      synchronized (lock)
      { SQLiteDatabase db = openDatabase();

         if (db != null)
         { for (int i = 0; i < cache.size(); i++)
            { SchemaStatements sc = (SchemaStatements) cache.get(i);

               db.execSQL(sc.createSql());
               db.execSQL(sc.indexSql());
            }
            db.close();
         }
      }
   }
}
