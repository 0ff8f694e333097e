package com.obravia.android.core.data.orm.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.core.data.orm.query.QueryBuilder;
import com.obravia.android.core.data.orm.serializer.core.SerializableFieldType;
import com.obravia.android.core.data.orm.spec.ColumnSpec;
import com.obravia.android.core.data.orm.spec.EntitySpec;
import com.obravia.android.core.data.orm.util.EntityInstantiator;
import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.data.orm.util.filter.EqualsFilter;
import com.obravia.android.core.data.orm.util.filter.IFilter;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the rows of one entity's table, keyed by the @PrimaryKey column "_id". Queries
 * are built with QueryBuilder and rows are loaded with EntityInstantiator.
 */
public class BaseRepository<E extends BaseEntity> {

    protected BaseDatabaseManager mDatabaseManager;
    protected Class<E> mEntityClass;
    protected EntitySpec mEntitySpec;

    public BaseRepository(@NonNull BaseDatabaseManager databaseManager, @NonNull Class<? extends BaseEntity> entityClass) {
        mDatabaseManager = databaseManager;
        setEntityClass(entityClass);
    }

    @SuppressWarnings("unchecked")
    public void setEntityClass(@NonNull Class<? extends BaseEntity> entityClass) {
        mEntityClass = (Class<E>) entityClass;
        mEntitySpec = DatabaseCollectionManager.getInstance().getEntitySpec(entityClass);
    }

    /**
     * Creates the table when it is missing; an existing table and its rows are left as they are.
     */
    public void createTable(@NonNull SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mEntitySpec.tableName + " (");
        boolean first = true;
        for (ColumnSpec column : mEntitySpec.columns) {
            SerializableFieldType<?, ?> fieldType = mDatabaseManager.findSerializableFieldType(column.typeClass);
            if (fieldType != null) {
                sql.append(first ? "" : ", ").append(column.columnName).append(" ").append(fieldType.getSqlType());
                if (column == mEntitySpec.primaryKey) {
                    sql.append(" PRIMARY KEY");
                }
                first = false;
            }
            // The spec is shared by every database, and this one's columns may lie in another
            // order, so the cursor positions are looked up again.
            column.cursorIndex = -1;
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * Adds the columns the table lacks. Nothing is dropped, so the rows are kept.
     */
    public void upgradeTable(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + mEntitySpec.tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }

        for (ColumnSpec column : mEntitySpec.columns) {
            SerializableFieldType<?, ?> fieldType = mDatabaseManager.findSerializableFieldType(column.typeClass);
            if (fieldType != null && !existing.contains(column.columnName)) {
                db.execSQL("ALTER TABLE " + mEntitySpec.tableName + " ADD COLUMN " + column.columnName + " " + fieldType.getSqlType());
            }
        }
    }

    /**
     * A new list that the caller may change; without an order the table's own order is kept.
     */
    @NonNull
    public List<E> findAll(@Nullable OrderBy orderBy) {
        QueryBuilder query = newQuery();
        if (orderBy != null) {
            query.setOrderBy(orderBy);
        }
        return toList(query(query));
    }

    /**
     * Null when no row has that id.
     */
    @Nullable
    public E findById(@NonNull String id) {
        Cursor cursor = query(newQuery().setWhereFilter(idFilter(id)).setLimit(1));
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The rows whose columns hold all the given values. The caller closes the cursor.
     */
    @NonNull
    public Cursor cursorFindBy(@NonNull HashMap<String, String> columnValues) {
        return query(newQuery().setWhereFilter(allEqual(columnValues)));
    }

    @NonNull
    public List<E> findBy(@NonNull HashMap<String, String> columnValues) {
        return toList(cursorFindBy(columnValues));
    }

    public boolean exists(@NonNull String id) {
        QueryBuilder query = newQuery().setWhereFilter(idFilter(id));
        return DatabaseUtils.longForQuery(getDatabase(), query.generateCountSql(), query.generateSelectionArgs()) > 0;
    }

    /**
     * Inserts a new row; a row with the same id stays as it was.
     */
    public void add(@NonNull E entity) {
        getDatabase().insert(mEntitySpec.tableName, null, getContentValuesFromObject(entity));
    }

    /**
     * Inserts the row, or replaces the one with the same id.
     */
    public void addOrUpdate(@NonNull E entity) {
        getDatabase().insertWithOnConflict(mEntitySpec.tableName, null, getContentValuesFromObject(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteById(@NonNull String id) {
        QueryBuilder query = newQuery().setQueryType(QueryBuilder.QueryType.DELETE).setWhereFilter(idFilter(id));
        getDatabase().execSQL(query.generateSql(), query.generateSelectionArgs());
    }

    /**
     * Inserts the rows one by one. Without continueOnFail the first failure is thrown and the
     * rows before it stay inserted.
     */
    public void batchInsert(@NonNull List<ContentValues> rows, boolean continueOnFail) {
        for (ContentValues values : rows) {
            if (continueOnFail) {
                getDatabase().insert(mEntitySpec.tableName, null, values);
            } else {
                getDatabase().insertOrThrow(mEntitySpec.tableName, null, values);
            }
        }
    }

    /**
     * Updates each row with the same "_id". Without continueOnFail the first failure is thrown and
     * the rows before it stay updated.
     */
    public void batchUpdate(@NonNull List<ContentValues> rows, boolean continueOnFail) {
        for (ContentValues values : rows) {
            IFilter filter = idFilter(values.getAsString(DatabaseCollectionManager.PRIMARY_KEY_COLUMN));
            try {
                getDatabase().update(mEntitySpec.tableName, values, filter.getSelectionString(), (String[]) filter.getValues());
            } catch (SQLException e) {
                if (!continueOnFail) {
                    throw e;
                }
                ServiceProvider.get(LoggingService.class).log(this, e);
            }
        }
    }

    /**
     * The entity's columns by column name, the id under "_id". A column whose value can't be read
     * is logged and left out.
     */
    @NonNull
    public ContentValues getContentValuesFromObject(@NonNull E entity) {
        ContentValues values = new ContentValues();
        for (ColumnSpec column : mEntitySpec.columns) {
            @SuppressWarnings("unchecked")
            SerializableFieldType<Object, ?> fieldType = (SerializableFieldType<Object, ?>) mDatabaseManager.findSerializableFieldType(column.typeClass);
            if (fieldType == null) {
                continue;
            }
            try {
                Object value = column.getter != null ? column.getter.invoke(entity) : column.field.get(entity);
                Object serialized = value != null ? fieldType.serialize(value) : null;
                if (serialized == null) {
                    values.putNull(column.columnName);
                } else if (serialized instanceof Integer) {
                    values.put(column.columnName, (Integer) serialized);
                } else if (serialized instanceof Double) {
                    values.put(column.columnName, (Double) serialized);
                } else {
                    values.put(column.columnName, serialized.toString());
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                ServiceProvider.get(LoggingService.class).log(this, e);
            }
        }
        return values;
    }

    /**
     * The entity of the row the cursor is on.
     */
    @Nullable
    public E fromCursor(@NonNull Cursor cursor) {
        return EntityInstantiator.fromCursor(mDatabaseManager, mEntitySpec, cursor, mEntityClass);
    }

    private SQLiteDatabase getDatabase() {
        return mDatabaseManager.getDatabase();
    }

    private QueryBuilder newQuery() {
        return new QueryBuilder().setTable(mEntitySpec.tableName);
    }

    private Cursor query(QueryBuilder query) {
        return getDatabase().rawQuery(query.generateSql(), query.generateSelectionArgs());
    }

    private List<E> toList(Cursor cursor) {
        List<E> entities = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                E entity = fromCursor(cursor);
                if (entity != null) {
                    entities.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        return entities;
    }

    private static IFilter idFilter(String id) {
        return new EqualsFilter(DatabaseCollectionManager.PRIMARY_KEY_COLUMN, new String[]{id});
    }

    /**
     * EqualsFilters joined with AND.
     */
    private static IFilter allEqual(HashMap<String, String> columnValues) {
        final StringBuilder selection = new StringBuilder();
        final List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : columnValues.entrySet()) {
            IFilter filter = new EqualsFilter(entry.getKey(), new String[]{entry.getValue()});
            selection.append(selection.length() == 0 ? "" : " AND ").append(filter.getSelectionString());
            values.add(entry.getValue());
        }
        return new IFilter() {
            @Override
            public String getSelectionString() {
                return selection.toString();
            }

            @Override
            public Object[] getValues() {
                return values.toArray(new String[values.size()]);
            }
        };
    }
}
