/*
 * Maps RegionBean objects to and from the seven columns of the "region" table for greenDAO. The
 * two bindValues overloads write an entity's fields into a prepared statement in column order. The
 * two readEntity overloads either build a new entity from a cursor row or refill an existing one,
 * starting at a given column offset. The table has no primary key, so every key hook reports that
 * there is none.
 */
package com.weltetro.petplanet;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weltetro.petplanet.beans.db.RegionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no column serves as a key; readKey, getKey and updateKeyAfterInsert
 * all return null for the same reason.
 */
public class RegionBeanDao extends AbstractDao<RegionBean, Void> {

    public static final String TABLENAME = "region";

    /**
     * Properties of entity RegionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal 0 to 6 equals the cursor offset read in readEntity and is one less than the
         * 1-based bind index in bindValues. Reordering these properties means changing all three
         * places together.
         */
        public final static Property Pcode = new Property(0, String.class, "pcode", false, "PCODE");
        public final static Property Pname = new Property(1, String.class, "pname", false, "PNAME");
        public final static Property Ccode = new Property(2, String.class, "ccode", false, "CCODE");
        public final static Property Cname = new Property(3, String.class, "cname", false, "CNAME");
        public final static Property Acode = new Property(4, String.class, "acode", false, "ACODE");
        public final static Property Aname = new Property(5, String.class, "aname", false, "ANAME");
        /**
         * This is the only primitive column, so it is always bound and never mapped to null.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }


    public RegionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RegionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionBean entity) {
        // Bindings are cleared first so a null field leaves its index unbound, which is stored as
        // SQL NULL. Without this, a reused statement would keep the previous entity's value at
        // that index.
        stmt.clearBindings();
 
        String pcode = entity.getPcode();
        if (pcode != null) {
            stmt.bindString(1, pcode);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(2, pname);
        }
 
        String ccode = entity.getCcode();
        if (ccode != null) {
            stmt.bindString(3, ccode);
        }
 
        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(4, cname);
        }
 
        String acode = entity.getAcode();
        if (acode != null) {
            stmt.bindString(5, acode);
        }
 
        String aname = entity.getAname();
        if (aname != null) {
            stmt.bindString(6, aname);
        }
        // The type value is bound without a null check because an int cannot be null; it is
        // widened to long for bindLong.
        stmt.bindLong(7, entity.getType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionBean entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement. Any column change
        // must be made in both overloads identically.
        stmt.clearBindings();
 
        String pcode = entity.getPcode();
        if (pcode != null) {
            stmt.bindString(1, pcode);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(2, pname);
        }
 
        String ccode = entity.getCcode();
        if (ccode != null) {
            stmt.bindString(3, ccode);
        }
 
        String cname = entity.getCname();
        if (cname != null) {
            stmt.bindString(4, cname);
        }
 
        String acode = entity.getAcode();
        if (acode != null) {
            stmt.bindString(5, acode);
        }
 
        String aname = entity.getAname();
        if (aname != null) {
            stmt.bindString(6, aname);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is read as a key because the table has none.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RegionBean readEntity(Cursor cursor, int offset) {
        // The offset is the first column of this entity in the cursor row. For example, offset 3
        // reads pcode from column 3 and type from column 9. Each isNull check turns SQL NULL into
        // a Java null for the six string fields.
        RegionBean entity = new RegionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pcode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ccode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // acode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aname
            cursor.getInt(offset + 6) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegionBean entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the
        // constructor-based overload.
        entity.setPcode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RegionBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RegionBean entity) {
        // With no key column, no entity can report a key.
        return null;
    }

    @Override
    public boolean hasKey(RegionBean entity) {
        // Always false, so greenDAO treats every RegionBean as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh operations on these entities.
        return true;
    }
    
}
