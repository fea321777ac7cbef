/*
 * Lets each entity DAO here read and write rows by reflection instead of per-field code. The
 * static helpers turn a Properties class into a sorted Property array and a CREATE TABLE
 * statement; at run time readEntity copies cursor columns into public fields and bindValues copies
 * fields into statement slots, both placed by each Property's ordinal. The key is always a String
 * taken from the primary-key field.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * DAO over an entity whose public fields are its columns: each DAO lists them in its Properties
 * (String as TEXT, int, long and boolean as INTEGER) and the key is a String.
 */
public abstract class FieldDao<T> extends AbstractDao<T, String> {
    /**
     * Instantiated by readEntity and searched by field, so it needs a no-argument constructor and
     * public fields named as the properties.
     */
    public final Class<T> entityClass;

    public FieldDao(DaoConfig config, DaoSession daoSession, Class<T> entityClass) {
        super(config, daoSession);
        this.entityClass = entityClass;
    }

    /**
     * Collects the static Property fields of a Properties class and sorts them by ordinal, since
     * getDeclaredFields promises no order; fields found as ordinals 2, 0, 1 come back as 0, 1, 2.
     */
    public static Property[] properties(Class<?> propertiesClass) {
        ArrayList<Property> list = new ArrayList<>();
        try {
            for (Field field : propertiesClass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Property.class) {
                    list.add((Property) field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(list, new Comparator<Property>() {
            @Override
            public int compare(Property a, Property b) {
                return a.ordinal - b.ordinal;
            }
        });
        return list.toArray(new Property[0]);
    }

    public static void createTable(Database db, boolean ifNotExists, String table, Class<?> propertiesClass) {
        // Builds e.g. CREATE TABLE IF NOT EXISTS "BOOK_DOWN_TASK" ("BOOK_ID" TEXT PRIMARY
        // KEY,"DOWN_STATE" INTEGER NOT NULL,"PROGRESS" INTEGER NOT NULL); quoting lets reserved
        // words serve as names.
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        Property[] properties = properties(propertiesClass);
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            // String maps to nullable TEXT and every other type to INTEGER NOT NULL; a comma
            // precedes each column but the first.
            sql.append(i > 0 ? "," : "").append('"').append(p.columnName).append("\" ")
                    .append(p.type == String.class ? "TEXT" : "INTEGER NOT NULL")
                    .append(p.primaryKey ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(");").toString());
    }

    public static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    /**
     * Looks up a public field, inherited ones included, by the property name on every call; a
     * missing name becomes IllegalStateException.
     */
    public Field field(Property property) {
        try {
            return entityClass.getField(property.name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            T entity = entityClass.getDeclaredConstructor().newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (Property p : getProperties()) {
                // offset lets the entity's columns start later in a joined cursor; with offset 0,
                // ordinal 3 is read from column 3.
                int column = offset + p.ordinal;
                Field f = field(p);
                if (p.type == String.class) {
                    f.set(entity, cursor.isNull(column) ? null : cursor.getString(column));
                } else if (p.type == int.class) {
                    f.setInt(entity, cursor.getInt(column));
                } else if (p.type == long.class) {
                    f.setLong(entity, cursor.getLong(column));
                } else {
                    // Any type other than String, int or long is taken as boolean, nonzero meaning
                    // true.
                    f.setBoolean(entity, cursor.getInt(column) != 0);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        int column = offset + config.pkProperty.ordinal;
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, T entity) {
        // The statement is reused across entities, so earlier bindings are cleared first.
        stmt.clearBindings();
        try {
            for (Property p : getProperties()) {
                // SQLite bind indexes start at 1 while ordinals start at 0, so ordinal 0 binds to
                // index 1.
                int index = p.ordinal + 1;
                Object value = field(p).get(entity);
                if (value == null) {
                    stmt.bindNull(index);
                } else if (value instanceof String) {
                    stmt.bindString(index, (String) value);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, matching the nonzero test in readEntity.
                    stmt.bindLong(index, (Boolean) value ? 1 : 0);
                } else {
                    stmt.bindLong(index, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String updateKeyAfterInsert(T entity, long rowId) {
        // The key is the entity's own String, not the SQLite row id, so it is returned unchanged.
        return getKey(entity);
    }

    @Override
    public String getKey(T entity) {
        try {
            // A null entity gives null; a non-String key value makes the cast throw
            // ClassCastException.
            return entity == null ? null : (String) field(config.pkProperty).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
