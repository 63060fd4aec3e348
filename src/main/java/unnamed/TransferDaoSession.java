/*
 * greenDAO session holding one DAO per transfer entity type. The constructor clones each DaoConfig
 * from the master's map, gives the clone its own identity scope, and builds the DAO from it. It
 * then registers each DAO against its entity class. The getters return these DAOs, and
 * TransferCategoryData uses them to load its related lists.
 */
package unnamed;

import com.qihoo.wifi.dbmodel.TransferCategoryDataDao;
import com.qihoo.wifi.dbmodel.TransferFileDataDao;
import com.qihoo.wifi.dbmodel.TransferTextDataDao;
import com.qihoo.wifi.dbmodel.TransferUnKnownDataDao;
import com.qihoo.wifi.dbmodel.TransferUrlDataDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TransferDaoSession extends AbstractDaoSession
{
   private final DaoConfig unknownConfig;
   private final DaoConfig fileConfig;
   private final DaoConfig categoryConfig;
   private final DaoConfig textConfig;
   private final DaoConfig urlConfig;
   private final TransferUnKnownDataDao unknownDao;
   private final TransferFileDataDao fileDao;
   private final TransferCategoryDataDao categoryDao;
   private final TransferTextDataDao textDao;
   private final TransferUrlDataDao urlDao;


   /**
    * map must hold a DaoConfig for all five DAO classes, as TransferDaoMaster registers them. A
    * missing entry makes the cast-and-clone fail with a NullPointerException.
    */
   public TransferDaoSession(Database db, IdentityScopeType type, Map map)
   {
      super(db);
      // Cloning keeps the scope created here off the master's shared config, so each session's
      // entity cache stays its own.
      this.unknownConfig = ((DaoConfig)map.get(TransferUnKnownDataDao.class)).clone();
      this.unknownConfig.initIdentityScope(type);
      this.fileConfig = ((DaoConfig)map.get(TransferFileDataDao.class)).clone();
      this.fileConfig.initIdentityScope(type);
      this.categoryConfig = ((DaoConfig)map.get(TransferCategoryDataDao.class)).clone();
      this.categoryConfig.initIdentityScope(type);
      this.textConfig = ((DaoConfig)map.get(TransferTextDataDao.class)).clone();
      this.textConfig.initIdentityScope(type);
      this.urlConfig = ((DaoConfig)map.get(TransferUrlDataDao.class)).clone();
      this.urlConfig.initIdentityScope(type);
      this.unknownDao = new TransferUnKnownDataDao(this.unknownConfig, this);
      this.fileDao = new TransferFileDataDao(this.fileConfig, this);
      this.categoryDao = new TransferCategoryDataDao(this.categoryConfig, this);
      this.textDao = new TransferTextDataDao(this.textConfig, this);
      this.urlDao = new TransferUrlDataDao(this.urlConfig, this);
      // registerDao maps each entity class to its DAO; the base session's generic insert, load and
      // delete calls find the DAO by the entity's class.
      registerDao(TransferUnKnownData.class, this.unknownDao);
      registerDao(TransferFileData.class, this.fileDao);
      registerDao(TransferCategoryData.class, this.categoryDao);
      registerDao(TransferTextData.class, this.textDao);
      registerDao(TransferUrlData.class, this.urlDao);
   }

   /**
    * Each getter returns the same DAO instance for the session's whole lifetime.
    */
   public TransferUnKnownDataDao getUnknownDao()
   {
      return this.unknownDao;
   }

   public TransferFileDataDao getFileDao()
   {
      return this.fileDao;
   }

   public TransferCategoryDataDao getCategoryDao()
   {
      return this.categoryDao;
   }

   public TransferTextDataDao getTextDao()
   {
      return this.textDao;
   }

   public TransferUrlDataDao getUrlDao()
   {
      return this.urlDao;
   }
}
