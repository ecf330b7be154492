/*
 * Maps GreenDaoBean objects to rows of one SQLite table for greenDAO. createTable and dropTable
 * issue the DDL, bindValues copies an entity into a prepared statement, and readEntity rebuilds an
 * entity from a cursor row. Three numbers must agree for every column: the Property ordinal, the
 * cursor offset and the bind index minus one. For example, NAME is ordinal 2, offset 2 and bind
 * index 3. A null id lets SQLite pick the row id, which updateKeyAfterInsert writes back into the
 * entity.
 */
package com.example.zzproducts.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.zzproducts.model.db.GreenDaoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_DAO_BEAN": maps GreenDaoBean rows, keyed by id.
 */
public class GreenDaoBeanDao extends AbstractDao<GreenDaoBean, Long> {

    /**
     * Must match the table name written into the SQL below.
     */
    public static final String TABLENAME = "GREEN_DAO_BEAN";

    /**
     * Properties of entity GreenDaoBean, for queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true mark "_id" as the key column; the third argument
         * is the Java field, the last the column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ids = new Property(1, String.class, "ids", false, "IDS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
    }

    public GreenDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public GreenDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table;
        // with false it fails there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_DAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"IDS\" TEXT," +
                "\"NAME\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"TIME\" TEXT," +
                "\"IMAGE\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_DAO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenDaoBean entity) {
        // Clearing first matters when a statement is reused: a field skipped below as null would
        // otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving the key unbound stores NULL in an INTEGER PRIMARY KEY column, so SQLite assigns
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenDaoBean entity) {
        // Wraps the platform statement and delegates, so the column mapping lives in one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is 0 for a plain query of
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GreenDaoBean readEntity(Cursor cursor, int offset) {
        GreenDaoBean entity = new GreenDaoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GreenDaoBean entity, int offset) {
        // Every column is nullable, so each is checked with isNull; a NULL becomes a Java null
        // instead of 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GreenDaoBean entity, long rowId) {
        // Say SQLite assigned row id 7: the entity's id becomes 7, so later updates and deletes of
        // that object hit the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GreenDaoBean entity) {
        // Returns null for a null entity; hasKey below has no such check and needs a non-null
        // entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GreenDaoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
