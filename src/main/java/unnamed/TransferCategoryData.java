package unnamed;

import com.qihoo.wifi.dbmodel.TransferCategoryDataDao;
import com.qihoo.wifi.dbmodel.TransferFileDataDao;
import com.qihoo.wifi.dbmodel.TransferTextDataDao;
import com.qihoo.wifi.dbmodel.TransferUnKnownDataDao;
import com.qihoo.wifi.dbmodel.TransferUrlDataDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Category row owning lists of urls, texts, unknown items and files, each loaded through the
 * attached session and cached until its reset method is called.
 */
public class TransferCategoryData
{
   private Long id;
   private String name;

   /** Used to resolve relations */
   private transient TransferDaoSession daoSession;

   private transient TransferCategoryDataDao categoryDao;

   private List<TransferUrlData> urls;

   /**
    * To-many relationship, resolved on first access (and after reset).
    */
   public List<TransferUrlData> getUrls()
   { if (this.urls == null)
     {
        // Read once into a local so a concurrent attachSession(null) cannot change it between the
        // check and the query.
        final TransferDaoSession daoSession = this.daoSession;
        if (daoSession == null)
        { throw new DaoException("Entity is detached from DAO context");
        }
        TransferUrlDataDao targetDao = daoSession.getUrlDao();
        // The query runs outside the lock; when two threads race, the first stored list is kept
        // and the other result is dropped.
        List<TransferUrlData> urlList = targetDao._queryCategoryData_Urls(this.id);
        synchronized (this)
        { if (this.urls == null)
           { this.urls = urlList;
           }
        }
     }
      // Rows added after loading are not seen until resetUrls.
      return this.urls;
   }

   /** Resets a to-many relationship, making the next get call to query for a fresh result. */
   public synchronized void resetUrls() {
      this.urls = null;
   }

   private List<TransferTextData> texts;

   /**
    * To-many relationship, resolved on first access (and after reset).
    */
   public List<TransferTextData> getTexts()
   { if (this.texts == null)
     {
        // Same loading pattern as getUrls.
        final TransferDaoSession daoSession = this.daoSession;
        if (daoSession == null)
        { throw new DaoException("Entity is detached from DAO context");
        }
        TransferTextDataDao targetDao = daoSession.getTextDao();
        List<TransferTextData> textList = targetDao._queryCategoryData_Texts(this.id);
        synchronized (this)
        { if (this.texts == null)
           { this.texts = textList;
           }
        }
     }
      return this.texts;
   }

   /** Resets a to-many relationship, making the next get call to query for a fresh result. */
   public synchronized void resetTexts() {
      this.texts = null;
   }

   private List<TransferUnKnownData> unknowns;

   /**
    * To-many relationship, resolved on first access (and after reset).
    */
   public List<TransferUnKnownData> getUnknowns() { if (this.unknowns == null)
     {
        // Same loading pattern as getUrls.
        final TransferDaoSession daoSession = this.daoSession;
        if (daoSession == null)
        { throw new DaoException("Entity is detached from DAO context");
        }
        TransferUnKnownDataDao targetDao = daoSession.getUnknownDao();
        List<TransferUnKnownData> unknownList = targetDao._queryCategoryData_Unknowns(this.id);
        synchronized (this)
        { if (this.unknowns == null)
           { this.unknowns = unknownList;
           }
        }
     }
      return this.unknowns;
   }

   /** Resets a to-many relationship, making the next get call to query for a fresh result. */
   public synchronized void resetUnknowns() {
      this.unknowns = null;
   }


   private List<TransferFileData> files;

   /**
    * To-many relationship, resolved on first access (and after reset).
    */
   public List<TransferFileData> getFiles() { if (this.files == null)
     {
        // Same loading pattern as getUrls.
        final TransferDaoSession daoSession = this.daoSession;
        if (daoSession == null)
        { throw new DaoException("Entity is detached from DAO context");
        }
        TransferFileDataDao targetDao = daoSession.getFileDao();
        List<TransferFileData> filesList = targetDao._queryCategoryData_Files(this.id);
        synchronized (this)
        { if (this.files == null)
           { this.files = filesList;
           }
        }
     }
      return this.files;
   }

   /** Resets a to-many relationship, making the next get call to query for a fresh result. */
   public synchronized void resetFiles() {
      this.files = null;
   }

   /**
    * Passing null detaches the entity; afterwards every getter whose list is not already cached
    * throws DaoException.
    */
   public void attachSession(TransferDaoSession daoSession)
   { this.daoSession = daoSession;
      this.categoryDao = daoSession != null ? daoSession.getCategoryDao() : null;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public Long getId()
   {
      return id;
   }

   public void setId(Long id)
   {
      this.id = id;
   }

   public TransferCategoryData(Long id, String name)
   { this.id = id;
      this.name = name;
   }

   public TransferCategoryData()
   {
   }
}
