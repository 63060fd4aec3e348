/*
 * greenDAO master for the transfer schema at version 1. It registers DAO classes for five entity
 * types (unknown, file, category, text and url) and creates sessions from them. The static helpers
 * create or drop all five tables in one fixed order. TransferDatabaseOpenHelper calls
 * createAllTables for a new database, and TransferOpenHelper drops and recreates the tables on
 * upgrade, so raising the version wipes stored rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.qihoo.wifi.dbmodel.TransferCategoryDataDao;
import com.qihoo.wifi.dbmodel.TransferFileDataDao;
import com.qihoo.wifi.dbmodel.TransferTextDataDao;
import com.qihoo.wifi.dbmodel.TransferUnKnownDataDao;
import com.qihoo.wifi.dbmodel.TransferUrlDataDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TransferDaoMaster extends AbstractDaoMaster
{
   public static final int SCHEMA_VERSION = 1;

   /**
    * Creates underlying database table using DAOs.
    */
   public static void createAllTables(Database db, boolean ifNotExists)
   {
      TransferUnKnownDataDao.createTable(db, ifNotExists);
      TransferFileDataDao.createTable(db, ifNotExists);
      TransferCategoryDataDao.createTable(db, ifNotExists);
      TransferTextDataDao.createTable(db, ifNotExists);
      TransferUrlDataDao.createTable(db, ifNotExists);
   }

   /**
    * Drops underlying database table using DAOs.
    */
   public static void dropAllTables(Database db, boolean ifExists)
   {
      TransferUnKnownDataDao.dropTable(db, ifExists);
      TransferFileDataDao.dropTable(db, ifExists);
      TransferCategoryDataDao.dropTable(db, ifExists);
      TransferTextDataDao.dropTable(db, ifExists);
      TransferUrlDataDao.dropTable(db, ifExists);
   }

   /**
    * Wraps a plain Android database in greenDAO's StandardDatabase adapter, then registers as
    * below.
    */
   public TransferDaoMaster(SQLiteDatabase db)
   {
      this(new StandardDatabase(db));
   }

   /**
    * registerDaoClass records a DaoConfig per DAO in daoConfigMap; every session built by
    * newSession clones its configs from that map.
    */
   public TransferDaoMaster(Database db)
   {
      super(db, SCHEMA_VERSION);
      registerDaoClass(TransferUnKnownDataDao.class);
      registerDaoClass(TransferFileDataDao.class);
      registerDaoClass(TransferCategoryDataDao.class);
      registerDaoClass(TransferTextDataDao.class);
      registerDaoClass(TransferUrlDataDao.class);
   }

   /**
    * Session identity scope: within one session, loading the same row twice yields the same cached
    * object.
    */
   public TransferDaoSession newSession()
   {
      return new TransferDaoSession(db, IdentityScopeType.Session, daoConfigMap);
   }

   /**
    * Lets the caller pick the identity scope, e.g. None to skip entity caching.
    */
   public TransferDaoSession newSession(IdentityScopeType type)
   {
      return new TransferDaoSession(db, type, daoConfigMap);
   }

}
