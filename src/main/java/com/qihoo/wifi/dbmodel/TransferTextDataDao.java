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

import unnamed.TransferTextData;
import unnamed.TransferDaoSession;

/**
 * DAO for table "TRANSFER_TEXT_DATA": stores TransferTextData entities, keyed by their id.
 */
public class TransferTextDataDao extends AbstractDao<TransferTextData, Long> {

    public static final String TABLENAME = "TRANSFER_TEXT_DATA";

    /**
     * Properties of entity TransferTextData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
    }

    private Query<TransferTextData> transferCategoryData_TextsQuery;

    public TransferTextDataDao(DaoConfig config) {
        super(config);
    }

    public TransferTextDataDao(DaoConfig config, TransferDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER_TEXT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"TEXT\" TEXT," + // 2: text
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSFER_TEXT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransferTextData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransferTextData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransferTextData readEntity(Cursor cursor, int offset) {
        TransferTextData entity = new TransferTextData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransferTextData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransferTextData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransferTextData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransferTextData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "texts" to-many relationship of TransferCategoryData. */
    public List<TransferTextData> _queryCategoryData_Texts(Long categoryId) {
        synchronized (this) {
            if (transferCategoryData_TextsQuery == null) {
                QueryBuilder<TransferTextData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CategoryId.eq(null));
                transferCategoryData_TextsQuery = queryBuilder.build();
            }
        }
        Query<TransferTextData> query = transferCategoryData_TextsQuery.forCurrentThread();
        query.setParameter(0, categoryId);
        return query.list();
    }
}
