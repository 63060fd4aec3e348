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

import unnamed.TransferFileData;
import unnamed.TransferDaoSession;

/**
 * DAO for table "TRANSFER_FILE_DATA": stores TransferFileData entities, keyed by their id.
 */
public class TransferFileDataDao extends AbstractDao<TransferFileData, Long> {

    public static final String TABLENAME = "TRANSFER_FILE_DATA";

    /**
     * Properties of entity TransferFileData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
    }

    private Query<TransferFileData> transferCategoryData_FilesQuery;

    public TransferFileDataDao(DaoConfig config) {
        super(config);
    }

    public TransferFileDataDao(DaoConfig config, TransferDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER_FILE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"PATH\" TEXT," + // 4: path
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSFER_FILE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransferFileData entity) {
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
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransferFileData entity) {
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
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransferFileData readEntity(Cursor cursor, int offset) {
        TransferFileData entity = new TransferFileData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.getLong(offset + 5), // size
            cursor.getLong(offset + 6) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransferFileData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransferFileData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransferFileData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransferFileData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "files" to-many relationship of TransferCategoryData. */
    public List<TransferFileData> _queryCategoryData_Files(Long categoryId) {
        synchronized (this) {
            if (transferCategoryData_FilesQuery == null) {
                QueryBuilder<TransferFileData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CategoryId.eq(null));
                transferCategoryData_FilesQuery = queryBuilder.build();
            }
        }
        Query<TransferFileData> query = transferCategoryData_FilesQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }
}
