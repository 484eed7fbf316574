/*
 * Maps Order objects to the ORDER table, which has _id and a nullable BUSINESS_UNIT_ID column, for
 * greenDAO's AbstractDao. Entities loaded or inserted through this DAO receive its session via
 * attachEntity, which lets them load their cart items later. It also answers the reverse lookup
 * from a project to its orders. That query joins over CartItem, is built once under the DAO's
 * lock, and then runs per thread with the project id bound as its parameter.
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
 * DAO for table "ORDER".
*/
public class OrderDao extends AbstractDao<Order, Long> {

    public static final String TABLENAME = "ORDER";

    /**
     * Properties of entity Order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessUnitId = new Property(1, Long.class, "businessUnitId", false, "BUSINESS_UNIT_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached orders then get no session.
     */
    private DaoSession daoSession;

    /**
     * Compiled query for _queryProject_Orders, created on the first call and reused afterwards.
     */
    private Query<Order> project_OrdersQuery;

    public OrderDao(DaoConfig config) {
        super(config);
    }
    
    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is quoted in both CREATE and DROP because ORDER is an SQL keyword and
        // would not parse bare.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_UNIT_ID\" INTEGER);"); // 1: businessUnitId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Order entity) {
        // Clearing first makes a null id or businessUnitId bind as NULL, rather than a value left
        // from an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Order entity) {
        // Same binding as the DatabaseStatement overload; the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long businessUnitId = entity.getBusinessUnitId();
        if (businessUnitId != null) {
            stmt.bindLong(2, businessUnitId);
        }
    }

    @Override
    public final void attachEntity(Order entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so every order handed out by this DAO carries the session
        // its relation getter needs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Order readEntity(Cursor cursor, int offset) {
        Order entity = new Order( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // businessUnitId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessUnitId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Order entity, long rowId) {
        // The row id returned by the insert becomes the order's id, since _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Order entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Order entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the orders that hold a cart item of a project. */
    public List<Order> _queryProject_Orders(Long projectId) {
        // Locking the DAO makes only one thread build and store the shared query. The projectId
        // passed to eq here is only an initial value, because each call sets parameter 0 anyway.
        synchronized (this) {
            if (project_OrdersQuery == null) {
                QueryBuilder<Order> queryBuilder = queryBuilder();
                queryBuilder.join(CartItem.class, CartItemDao.Properties.OrderId)
                    .where(CartItemDao.Properties.ProjectId.eq(projectId));
                project_OrdersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter cannot
        // change a query another thread is running; e.g. calls for projects 3 and 8 on two threads
        // each list with their own id.
        Query<Order> query = project_OrdersQuery.forCurrentThread();
        query.setParameter(0, projectId);
        return query.list();
    }
}
