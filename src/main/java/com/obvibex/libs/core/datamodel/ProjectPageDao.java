/*
 * Maps ProjectPage entities to the PROJECT_PAGE table for greenDAO's AbstractDao. It binds four
 * fields to statement parameters 1 to 4 and reads them back from a cursor at a column offset.
 * Property indexes, the CREATE TABLE column order, bind positions and cursor offsets must stay
 * aligned. templateId and projectId are required columns, while position may be NULL.
 * _queryProject_ProjectPages returns one project's pages through a single cached query whose
 * parameter is set on each call.
 */
package com.obvibex.libs.core.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvibex.libs.core.datamodel.xml.ProjectPage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PROJECT_PAGE".
*/
public class ProjectPageDao extends AbstractDao<ProjectPage, Long> {

    public static final String TABLENAME = "PROJECT_PAGE";

    /**
     * Properties of entity ProjectPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property index is the cursor offset and one less than the bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TemplateId = new Property(1, Long.class, "templateId", false, "TEMPLATE_ID");
        public final static Property ProjectId = new Property(2, Long.class, "projectId", false, "PROJECT_ID");
        /**
         * An Integer, so a page may have no position; it maps to a nullable column.
         */
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
    }

    /**
     * Passed to each attached ProjectPage; null with the one-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryProject_ProjectPages call and shared by all later ones.
     */
    private Query<ProjectPage> project_ProjectPagesQuery;

    public ProjectPageDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEMPLATE_ID and PROJECT_ID are NOT NULL, so every stored page needs both; POSITION alone
        // may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_PAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 1: templateId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: projectId
                "\"POSITION\" INTEGER);"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_PAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProjectPage entity) {
        // The statement is reused, so clearing it first means a null id or position ends up NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, because both columns are NOT NULL.
        stmt.bindLong(2, entity.getTemplateId());
        stmt.bindLong(3, entity.getProjectId());
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer is widened to long for binding; a null position leaves POSITION NULL.
            stmt.bindLong(4, position);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProjectPage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTemplateId());
        stmt.bindLong(3, entity.getProjectId());
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }
    }

    @Override
    public final void attachEntity(ProjectPage entity) {
        super.attachEntity(entity);
        // Lets pages loaded or inserted here reach the session for their own relation lookups.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProjectPage readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 3 follow the column order; only id and position are checked with isNull,
        // because the two id columns are NOT NULL.
        ProjectPage entity = new ProjectPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // templateId
            cursor.getLong(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProjectPage entity, int offset) {
        // Refreshes an existing instance with the same offsets and null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplateId(cursor.getLong(offset + 1));
        entity.setProjectId(cursor.getLong(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ProjectPage entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectPage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjectPage entity) {
        // A null id means the page has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "projectPages" to-many relationship of Project. */
    public List<ProjectPage> _queryProject_ProjectPages(Long projectId) {
        synchronized (this) {
            if (project_ProjectPagesQuery == null) {
                QueryBuilder<ProjectPage> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the project id is supplied per call through
                // setParameter below.
                queryBuilder.where(Properties.ProjectId.eq(null));
                project_ProjectPagesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the shared query, so the parameter set next stays
        // local to this call's thread.
        Query<ProjectPage> query = project_ProjectPagesQuery.forCurrentThread();
        query.setParameter(0, projectId);
        return query.list();
    }
}
