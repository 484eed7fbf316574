/*
 * Maps CartItem objects to CART_ITEM rows for greenDAO's AbstractDao, which calls these overrides
 * on insert, load, refresh and update. bindValues writes the fields to statement parameters 1 to
 * 4, and readEntity reads them back from cursor columns offset+0 to offset+3. The Properties
 * ordinals, the CREATE TABLE order, the bind indexes and the offsets must therefore stay in step.
 * attachEntity gives loaded items the DaoSession, and _queryOrder_CartItems serves one order's
 * items from a lazily built query shared by all threads.
 */
package com.obvibex.libs.core.datamodel;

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

/** 
 * DAO for table "CART_ITEM".
*/
public class CartItemDao extends AbstractDao<CartItem, Long> {

    public static final String TABLENAME = "CART_ITEM";

    /**
     * Properties of entity CartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the cursor offset and, plus one, the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Count = new Property(1, int.class, "count", false, "COUNT");
        public final static Property ProjectId = new Property(2, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property OrderId = new Property(3, Long.class, "orderId", false, "ORDER_ID");
    }

    /**
     * Only the two-argument constructor sets this; with the other one it stays null and
     * attachEntity passes null to every entity.
     */
    private DaoSession daoSession;

    private Query<CartItem> order_CartItemsQuery;

    public CartItemDao(DaoConfig config) {
        super(config);
    }
    
    public CartItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNT\" INTEGER NOT NULL ," + // 1: count
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: projectId
                "\"ORDER_ID\" INTEGER NOT NULL );"); // 3: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CartItem entity) {
        // Clearing first matters because the id is bound only when present, so an earlier entity's
        // id would otherwise stay on the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These three columns are NOT NULL in the schema, so they are always bound.
        stmt.bindLong(2, entity.getCount());
        stmt.bindLong(3, entity.getProjectId());
        stmt.bindLong(4, entity.getOrderId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CartItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCount());
        stmt.bindLong(3, entity.getProjectId());
        stmt.bindLong(4, entity.getOrderId());
    }

    @Override
    public final void attachEntity(CartItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        CartItem entity = new CartItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // count
            cursor.getLong(offset + 2), // projectId
            cursor.getLong(offset + 3) // orderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
        entity.setProjectId(cursor.getLong(offset + 2));
        entity.setOrderId(cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // Copies the row id SQLite assigned on insert back into the entity, so a later update or
        // delete reaches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CartItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CartItem entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "cartItems" to-many relationship of Order. */
    public List<CartItem> _queryOrder_CartItems(Long orderId) {
        // Locking on the DAO lets only one thread build the shared query.
        synchronized (this) {
            if (order_CartItemsQuery == null) {
                QueryBuilder<CartItem> queryBuilder = queryBuilder();
                // The eq(null) value is a placeholder that becomes parameter 0 and is replaced on
                // every call.
                queryBuilder.where(Properties.OrderId.eq(null));
                order_CartItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting its parameter does not
        // disturb a call running on another thread.
        Query<CartItem> query = order_CartItemsQuery.forCurrentThread();
        query.setParameter(0, orderId);
        return query.list();
    }
}
