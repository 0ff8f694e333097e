/*
 * Builds one entity object from the current row of a cursor, using the mapping in an EntitySpec.
 * fromCursor creates the instance through its no-argument constructor and fills every mapped
 * column through loadColumnIntoObject. It then fills one-to-many and many-to-one relations, either
 * at once through the target repository or with lazy wrappers, and last calls the spec's post-load
 * methods. Relations are resolved after the columns because they read the id and foreign-key
 * fields that column loading sets. Column specs cache their cursor index, so they carry state
 * across calls.
 */
package com.obravia.android.core.data.orm.util;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obravia.android.core.data.orm.base.BaseDatabaseManager;
import com.obravia.android.core.data.orm.base.BaseEntity;
import com.obravia.android.core.data.orm.base.BaseRepository;
import com.obravia.android.core.data.orm.base.LazyEntity;
import com.obravia.android.core.data.orm.base.LazyList;
import com.obravia.android.core.data.orm.serializer.core.SerializableFieldType;
import com.obravia.android.core.data.orm.serializer.core.SerializableIntegerFieldType;
import com.obravia.android.core.data.orm.serializer.core.SerializableRealFieldType;
import com.obravia.android.core.data.orm.serializer.core.SerializableTextFieldType;
import com.obravia.android.core.data.orm.spec.ColumnSpec;
import com.obravia.android.core.data.orm.spec.EntitySpec;
import com.obravia.android.core.data.orm.spec.ManyToOneSpec;
import com.obravia.android.core.data.orm.spec.OneToManySpec;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class EntityInstantiator {

    /**
     * Typed as Object so that passing it to Method.invoke supplies one null argument instead of a
     * null varargs array.
     */
    public final static Object nullObject = null;

    @Nullable
    public static <T extends BaseEntity> T fromCursor(@NonNull BaseDatabaseManager dbManager, @NonNull EntitySpec entitySpec, @NonNull Cursor c, @NonNull Class<T> type) {
        T object = null;

        try {
            // Needs an accessible no-argument constructor.
            object = type.newInstance();
        } catch (InstantiationException e) {
            ServiceProvider.get(LoggingService.class).log(1, e);
            // A failed construction is rethrown as RuntimeException. An access failure is only
            // logged and leaves object null, so the method returns null.
            throw new RuntimeException(e.getMessage());
        } catch (IllegalAccessException e) {
            ServiceProvider.get(LoggingService.class).log(1, e);
        }

        if (object == null) {
            return null;
        }

        for (ColumnSpec column : entitySpec.columns) {
            loadColumnIntoObject(object, dbManager, c, column);
        }

        for (OneToManySpec spec : entitySpec.oneToMany) {
            try {
                if (spec.lazy) {
                    // Lazy relations store the parent id and put off the query. Eager ones run
                    // findBy right away, once for each loaded parent.
                    spec.field.set(object, new LazyList<>(dbManager, spec, object.getId()));
                } else {
                    HashMap<String, String> filter = new HashMap<>();
                    // The filter matches the target's mappedBy column against this entity's id.
                    filter.put(spec.mappedBy, object.getId());

                    BaseRepository<? extends BaseEntity> repo = dbManager.getRepository(spec.targetEntity);

                    Log.e("ORM", "Loading data for " + object.getId());

                    spec.field.set(object, repo.findBy(filter));
                }
            } catch (IllegalAccessException e) {
                ServiceProvider.get(LoggingService.class).log(1, e);
            }
        }

        for (ManyToOneSpec spec : entitySpec.manyToOne) {
            try {
                try {
                    // The foreign key is read from the already loaded mappedBy field and must be a
                    // String; any other value raises ClassCastException and that relation is
                    // skipped.
                    String id = (String) spec.mappedByField.get(object);
                    // A null foreign key leaves the relation field unassigned.
                    if (id != null) {
                        if (spec.lazy) {
                            spec.field.set(object, new LazyEntity<>(dbManager, spec, id));
                        } else {
                            BaseRepository<? extends BaseEntity> repo = dbManager.getRepository(spec.targetEntity);
                            spec.field.set(object, repo.findById(id));
                        }
                    }
                } catch (IllegalAccessException e) {
                    continue;
                }
            } catch (ClassCastException e) {
                continue;
            }
        }

        // postLoads may be null; each method is invoked with no arguments after all fields and
        // relations are set.
        if (entitySpec.postLoads != null) {
            for (Method m : entitySpec.postLoads) {
                try {
                    m.invoke(object);
                } catch (Exception e) {
                }
            }
        }

        return object;
    }

    private static void loadColumnIntoObject(@NonNull BaseEntity object, @NonNull BaseDatabaseManager dbManager, @NonNull Cursor c, @NonNull ColumnSpec column) {
        // -1 marks an index not yet resolved. The first lookup is stored in the ColumnSpec and
        // reused for later cursors, so those must have the same column layout. If the column is
        // absent, the index stays -1 and the lookup repeats on each call.
        if (column.cursorIndex == -1) {
            column.cursorIndex = c.getColumnIndex(column.columnName);
        }

        if (column.cursorIndex != -1) {
            try {
                // The deserializer is chosen by the column's declared type class, and its base
                // class decides which cursor getter reads the value.
                SerializableFieldType<?, ?> fieldType = dbManager.findSerializableFieldType(column.typeClass);

                if (fieldType == null) {
                    ServiceProvider.get(LoggingService.class).log(1, "Unknown columntype: " + column.type + " for column " + column.name);
                } else if (c.isNull(column.cursorIndex)) {
                    // A setter, when present, is used instead of writing the field directly, here
                    // and in each branch below.
                    if (column.setter != null) {
                        column.setter.invoke(object, nullObject);
                    } else {
                        column.field.set(object, null);
                    }
                } else {
                    // For example, an integer-backed type reads c.getInt and passes the Integer to
                    // deserialize, whose result is assigned. A field type outside these three
                    // bases leaves the field untouched.
                    if (SerializableTextFieldType.class.isAssignableFrom(fieldType.getClass())) {
                        SerializableTextFieldType<?> textFieldType = (SerializableTextFieldType<?>) fieldType;

                        String stringValue = c.getString(column.cursorIndex);
                        if (column.setter != null) {
                            column.setter.invoke(object, textFieldType.deserialize(stringValue));
                        } else {
                            column.field.set(object, textFieldType.deserialize(stringValue));
                        }
                    } else if (SerializableIntegerFieldType.class.isAssignableFrom(fieldType.getClass())) {
                        SerializableIntegerFieldType<?> intFieldType = (SerializableIntegerFieldType<?>) fieldType;

                        Integer intValue = c.getInt(column.cursorIndex);
                        if (column.setter != null) {
                            column.setter.invoke(object, intFieldType.deserialize(intValue));
                        } else {
                            column.field.set(object, intFieldType.deserialize(intValue));
                        }
                    } else if (SerializableRealFieldType.class.isAssignableFrom(fieldType.getClass())) {
                        SerializableRealFieldType<?> realFieldType = (SerializableRealFieldType<?>) fieldType;

                        Double doubleValue = c.getDouble(column.cursorIndex);
                        if (column.setter != null) {
                            column.setter.invoke(object, realFieldType.deserialize(doubleValue));
                        } else {
                            column.field.set(object, realFieldType.deserialize(doubleValue));
                        }
                    }
                }
            } catch (InvocationTargetException e) {
                ServiceProvider.get(LoggingService.class).log(1, e);
            } catch (IllegalArgumentException e) {
                ServiceProvider.get(LoggingService.class).log(1, e);
            } catch (IllegalAccessException e) {
                ServiceProvider.get(LoggingService.class).log(1, e);
            }
        }
    }
}
