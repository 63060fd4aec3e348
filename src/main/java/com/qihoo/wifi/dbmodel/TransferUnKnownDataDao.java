package com.qihoo.wifi.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.TransferUnKnownData;
import unnamed.TransferDaoSession;

/**
 * DAO for table "TRANSFER_UN_KNOWN_DATA": stores TransferUnKnownData entities, keyed by their id.
 */
public class TransferUnKnownDataDao extends AbstractDao<TransferUnKnownData, Long> {

    public static final String TABLENAME = "TRANSFER_UN_KNOWN_DATA";

    /**
     * Properties of entity TransferUnKnownData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Mime = new Property(5, String.class, "mime", false, "MIME");
        public final static Property Extension = new Property(6, String.class, "extension", false, "EXTENSION");
        public final static Property Summary = new Property(7, String.class, "summary", false, "SUMMARY");
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
    }

    private Query<TransferUnKnownData> transferCategoryData_UnknownsQuery;

    public TransferUnKnownDataDao(DaoConfig config) {
        super(config);
    }

    public TransferUnKnownDataDao(DaoConfig config, TransferDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER_UN_KNOWN_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"PATH\" TEXT," + // 4: path
                "\"MIME\" TEXT," + // 5: mime
                "\"EXTENSION\" TEXT," + // 6: extension
                "\"SUMMARY\" TEXT," + // 7: summary
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSFER_UN_KNOWN_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransferUnKnownData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
        stmt.bindLong(3, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String mime = entity.getMime();
        if (mime != null) {
            stmt.bindString(6, mime);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(7, extension);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(8, summary);
        }
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransferUnKnownData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
        stmt.bindLong(3, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String mime = entity.getMime();
        if (mime != null) {
            stmt.bindString(6, mime);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(7, extension);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(8, summary);
        }
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransferUnKnownData readEntity(Cursor cursor, int offset) {
        TransferUnKnownData entity = new TransferUnKnownData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extension
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // summary
            cursor.getLong(offset + 8) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransferUnKnownData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtension(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimestamp(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransferUnKnownData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransferUnKnownData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransferUnKnownData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "unknowns" to-many relationship of TransferCategoryData. */
    public List<TransferUnKnownData> _queryCategoryData_Unknowns(Long categoryId) {
        synchronized (this) {
            if (transferCategoryData_UnknownsQuery == null) {
                QueryBuilder<TransferUnKnownData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CategoryId.eq(null));
                transferCategoryData_UnknownsQuery = queryBuilder.build();
            }
        }
        Query<TransferUnKnownData> query = transferCategoryData_UnknownsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }
}
