/*
 * Maps TransptionDao objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable issue the DDL, bindValues copies an entity into a prepared statement, and readEntity
 * fills an entity from a cursor row. Three fields are stored in NOT NULL columns: carriage as
 * REAL, delivery_time and refStatus as INTEGER. They are always bound and read without a null
 * check, while every other field is a nullable TEXT column. Adding or moving a column means
 * changing Properties, the CREATE TABLE text, bindValues and readEntity together, or values land
 * in the wrong field.
 */
package com.example.zzproducts.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.zzproducts.model.entity.transport.TransptionDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSPTION_DAO": maps TransptionDao rows (the saved supply history), keyed by id.
 */
public class TransptionDaoDao extends AbstractDao<TransptionDao, Long> {

    /**
     * Must match the quoted table name in both SQL statements.
     */
    public static final String TABLENAME = "TRANSPTION_DAO";

    /**
     * Properties of entity TransptionDao, for queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id". For each property, the ordinal equals the cursor
         * offset and the bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Goods_imag = new Property(1, String.class, "goods_imag", false, "GOODS_IMAG");
        public final static Property Shr_address = new Property(2, String.class, "shr_address", false, "SHR_ADDRESS");
        public final static Property Goods_name = new Property(3, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Car_match = new Property(4, String.class, "car_match", false, "CAR_MATCH");
        public final static Property Goods_specification = new Property(5, String.class, "goods_specification", false, "GOODS_SPECIFICATION");
        /**
         * Declared with the primitive double.class to match the REAL NOT NULL column. Its ordinal
         * 6 gives cursor offset 6 and bind index 7.
         */
        public final static Property Carriage = new Property(6, double.class, "carriage", false, "CARRIAGE");
        /**
         * Primitive long, stored in an INTEGER NOT NULL column at offset 7, bind index 8.
         */
        public final static Property Delivery_time = new Property(7, long.class, "delivery_time", false, "DELIVERY_TIME");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Car_type = new Property(9, String.class, "car_type", false, "CAR_TYPE");
        public final static Property Fhr_address = new Property(10, String.class, "fhr_address", false, "FHR_ADDRESS");
        public final static Property Demend_status = new Property(11, String.class, "demend_status", false, "DEMEND_STATUS");
        public final static Property Customer_name = new Property(12, String.class, "customer_name", false, "CUSTOMER_NAME");
        public final static Property Goods_type = new Property(13, String.class, "goods_type", false, "GOODS_TYPE");
        /**
         * Primitive int at ordinal 14, the last of the three NOT NULL columns. It is bound at
         * index 15.
         */
        public final static Property RefStatus = new Property(14, int.class, "refStatus", false, "REF_STATUS");
        public final static Property Ids = new Property(15, String.class, "ids", false, "IDS");
        public final static Property Ticket_option = new Property(16, String.class, "ticket_option", false, "TICKET_OPTION");
        public final static Property Pay_mode = new Property(17, String.class, "pay_mode", false, "PAY_MODE");
    }

    public TransptionDaoDao(DaoConfig config) {
        super(config);
    }

    public TransptionDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True lets creation run on a database that already has the table without an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CARRIAGE, DELIVERY_TIME and REF_STATUS are NOT NULL, so every insert has to supply them;
        // bindValues does so without a check.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSPTION_DAO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"GOODS_IMAG\" TEXT," +
                "\"SHR_ADDRESS\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"CAR_MATCH\" TEXT," +
                "\"GOODS_SPECIFICATION\" TEXT," +
                "\"CARRIAGE\" REAL NOT NULL," +
                "\"DELIVERY_TIME\" INTEGER NOT NULL," +
                "\"TYPE\" TEXT," +
                "\"CAR_TYPE\" TEXT," +
                "\"FHR_ADDRESS\" TEXT," +
                "\"DEMEND_STATUS\" TEXT," +
                "\"CUSTOMER_NAME\" TEXT," +
                "\"GOODS_TYPE\" TEXT," +
                "\"REF_STATUS\" INTEGER NOT NULL," +
                "\"IDS\" TEXT," +
                "\"TICKET_OPTION\" TEXT," +
                "\"PAY_MODE\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Used by the upgrade path, which loses every stored row of this table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSPTION_DAO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransptionDao entity) {
        // Without clearing, a field skipped below as null would keep the value bound for the
        // previous entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound key leaves "_id" NULL, so SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String goods_imag = entity.getGoods_imag();
        if (goods_imag != null) {
            stmt.bindString(2, goods_imag);
        }
        String shr_address = entity.getShr_address();
        if (shr_address != null) {
            stmt.bindString(3, shr_address);
        }
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(4, goods_name);
        }
        String car_match = entity.getCar_match();
        if (car_match != null) {
            stmt.bindString(5, car_match);
        }
        String goods_specification = entity.getGoods_specification();
        if (goods_specification != null) {
            stmt.bindString(6, goods_specification);
        }
        // Bound unconditionally because their columns reject NULL; an unset value goes in as
        // whatever the getter returns.
        stmt.bindDouble(7, entity.getCarriage());
        stmt.bindLong(8, entity.getDelivery_time());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(10, car_type);
        }
        String fhr_address = entity.getFhr_address();
        if (fhr_address != null) {
            stmt.bindString(11, fhr_address);
        }
        String demend_status = entity.getDemend_status();
        if (demend_status != null) {
            stmt.bindString(12, demend_status);
        }
        String customer_name = entity.getCustomer_name();
        if (customer_name != null) {
            stmt.bindString(13, customer_name);
        }
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(14, goods_type);
        }
        // The int widens to long for bindLong; bind index 15 matches ordinal 14.
        stmt.bindLong(15, entity.getRefStatus());
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(16, ids);
        }
        String ticket_option = entity.getTicket_option();
        if (ticket_option != null) {
            stmt.bindString(17, ticket_option);
        }
        String pay_mode = entity.getPay_mode();
        if (pay_mode != null) {
            stmt.bindString(18, pay_mode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransptionDao entity) {
        // Wraps the platform statement and delegates, so there is a single mapping method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a query of this table
        // alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransptionDao readEntity(Cursor cursor, int offset) {
        TransptionDao entity = new TransptionDao();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransptionDao entity, int offset) {
        // Each nullable column is checked, so a NULL becomes null and is never read as 0 or an
        // empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_imag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShr_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCar_match(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_specification(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here or for the other two primitive columns, since NOT NULL keeps them
        // from holding NULL.
        entity.setCarriage(cursor.getDouble(offset + 6));
        entity.setDelivery_time(cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCar_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFhr_address(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDemend_status(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomer_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoods_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Read back as int, the reverse of the widening in bindValues.
        entity.setRefStatus(cursor.getInt(offset + 14));
        entity.setIds(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTicket_option(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPay_mode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransptionDao entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransptionDao entity) {
        // Null-safe; for an entity that was never inserted it returns null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TransptionDao entity) {
        // Needs a non-null entity; true only once an id is set, for example after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
