/*
 * Holds one shared instance that builds database managers and turns each @Entity class into an
 * EntitySpec by reflection. getEntitySpec caches each spec it builds, so a class is read once
 * under the instance lock. buildEntitySpec walks the instance fields, superclass first, and makes
 * column specs from @Column fields, with the @PrimaryKey one stored as "_id", plus one-to-many and
 * many-to-one relation specs. A class without @Entity or a primary key, or with an unresolvable
 * relation target or mappedBy field, is rejected with InvalidEntityException.
 */
package com.obravia.android.core.data.orm.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.annotation.Column;
import com.obravia.android.core.data.orm.annotation.Entity;
import com.obravia.android.core.data.orm.annotation.ManyToOne;
import com.obravia.android.core.data.orm.annotation.OneToMany;
import com.obravia.android.core.data.orm.annotation.PrimaryKey;
import com.obravia.android.core.data.orm.spec.ColumnSpec;
import com.obravia.android.core.data.orm.spec.EntitySpec;
import com.obravia.android.core.data.orm.spec.ManyToOneSpec;
import com.obravia.android.core.data.orm.spec.OneToManySpec;
import com.obravia.android.core.data.orm.util.InvalidEntityException;
import com.obravia.android.core.data.orm.util.MethodFinder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the database managers and reads the mapping of each @Entity class, once per class, when
 * it is first asked for.
 */
public class DatabaseCollectionManager {

    /**
     * The column that holds the @PrimaryKey field.
     */
    public static final String PRIMARY_KEY_COLUMN = "_id";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DatabaseCollectionManager sInstance;

    /**
     * Only specs that were built without an exception are stored, so a rejected class is built
     * again, and throws again, on each request.
     */
    private final HashMap<Class<? extends BaseEntity>, EntitySpec> mEntitySpecs = new HashMap<>();

    /**
     * Synchronized so two threads calling for the first time can't create two instances.
     */
    public static synchronized DatabaseCollectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseCollectionManager();
        }
        return sInstance;
    }

    private DatabaseCollectionManager() {
    }

    /**
     * Opens (and creates when missing) the database of that name.
     */
    @NonNull
    public BaseDatabaseManager buildDatabaseManager(@NonNull Context context, @NonNull String databaseName) {
        return new BaseDatabaseManager(this, context, databaseName);
    }

    /**
     * Throws InvalidEntityException for a class without @Entity or without a @PrimaryKey column.
     */
    @NonNull
    public synchronized EntitySpec getEntitySpec(@NonNull Class<? extends BaseEntity> entityClass) {
        // Lookup and build both run under this object's lock, so a class's spec is built once. The
        // returned spec is shared, so a change to it, such as createTable resetting cursorIndex,
        // reaches every user.
        EntitySpec spec = mEntitySpecs.get(entityClass);
        if (spec == null) {
            spec = buildEntitySpec(entityClass);
            mEntitySpecs.put(entityClass, spec);
        }
        return spec;
    }

    private EntitySpec buildEntitySpec(Class<? extends BaseEntity> entityClass) {
        Entity entity = entityClass.getAnnotation(Entity.class);
        if (entity == null) {
            throw new InvalidEntityException();
        }

        EntitySpec spec = new EntitySpec();
        // The default BaseRepository.class is turned into null, meaning no custom repository.
        spec.repositoryClass = entity.repositoryClass() == BaseRepository.class ? null : entity.repositoryClass();
        // e.g. an entity class Note is stored in a table named Note.
        spec.tableName = entityClass.getSimpleName();
        spec.columns = new ArrayList<>();
        spec.oneToMany = new ArrayList<>();
        spec.manyToOne = new ArrayList<>();

        List<Field> fields = getFields(entityClass);
        for (Field field : fields) {
            // Annotations are tested in this order, so a field marked @Column is treated only as a
            // column even if it also has a relation annotation.
            if (field.isAnnotationPresent(Column.class)) {
                ColumnSpec column = buildColumnSpec(entityClass, field);
                spec.columns.add(column);
                // A @PrimaryKey without @Column is not seen. If several columns carry it, the last
                // in field order wins.
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    spec.primaryKey = column;
                }
            } else if (field.isAnnotationPresent(OneToMany.class)) {
                spec.oneToMany.add(buildOneToManySpec(field));
            } else if (field.isAnnotationPresent(ManyToOne.class)) {
                // The whole field list is passed so mappedBy may name a field inherited from a
                // superclass.
                spec.manyToOne.add(buildManyToOneSpec(entityClass, field, fields));
            }
        }

        // Checked after the loop because the key may be any column, inherited ones included.
        if (spec.primaryKey == null) {
            throw new InvalidEntityException();
        }
        return spec;
    }

    /**
     * The instance fields of the class and its superclasses, superclass fields first.
     */
    private static List<Field> getFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Recursing first puts superclass fields ahead of the class's own, which sets the column
        // order used by createTable.
        if (type.getSuperclass() != null) {
            fields.addAll(getFields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            // setAccessible lets private fields be read and written directly when no getter or
            // setter was found.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static ColumnSpec buildColumnSpec(Class<?> entityClass, Field field) {
        ColumnSpec column = new ColumnSpec();
        column.name = field.getName();
        column.typeClass = field.getType();
        column.type = field.getType().getName();
        column.field = field;
        if (field.isAnnotationPresent(PrimaryKey.class)) {
            // The id goes to and from the field as stored: a setter may rewrite it (a number
            // setter formats it), and the loaded row must keep the key it is stored under.
            column.columnName = PRIMARY_KEY_COLUMN;
        } else {
            column.columnName = field.getName();
            // Either lookup may return null, in which case the field itself is used, as
            // getContentValuesFromObject does for the getter.
            column.setter = MethodFinder.findSetter(entityClass, field.getType(), field.getName());
            column.getter = MethodFinder.findGetter(entityClass, field.getType(), field.getName());
        }
        return column;
    }

    private static OneToManySpec buildOneToManySpec(Field field) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);
        OneToManySpec spec = new OneToManySpec();
        spec.field = field;
        spec.mappedBy = annotation.mappedBy();
        spec.lazy = annotation.lazy();
        // An explicit targetEntity wins; otherwise the declared type argument is used, e.g. a
        // List<Comment> field targets Comment.
        spec.targetEntity = annotation.targetEntity() != BaseEntity.class ? annotation.targetEntity() : getTypeArgument(field);
        return spec;
    }

    private static ManyToOneSpec buildManyToOneSpec(Class<?> entityClass, Field field, List<Field> fields) {
        ManyToOne annotation = field.getAnnotation(ManyToOne.class);
        ManyToOneSpec spec = new ManyToOneSpec();
        spec.field = field;
        // A LazyEntity field is filled lazily; a field of the entity type itself gets the row.
        spec.lazy = LazyEntity.class.isAssignableFrom(field.getType());
        // Without an explicit target, a LazyEntity<E> field gives E. Any other field's own type
        // must be a BaseEntity subclass, or asSubclass throws ClassCastException.
        if (annotation.targetEntity() != BaseEntity.class) {
            spec.targetEntity = annotation.targetEntity();
        } else if (spec.lazy) {
            spec.targetEntity = getTypeArgument(field);
        } else {
            spec.targetEntity = field.getType().asSubclass(BaseEntity.class);
        }
        // There is no break, so when names repeat, the last match is kept; with superclass fields
        // first, that is the subclass's field.
        for (Field other : fields) {
            if (other.getName().equals(annotation.mappedBy())) {
                spec.mappedByField = other;
            }
        }
        // A mappedBy that names no field of the class makes the entity invalid.
        if (spec.mappedByField == null) {
            throw new InvalidEntityException();
        }
        return spec;
    }

    /**
     * The entity class E of a field declared as List&lt;E&gt;, LazyEntity&lt;E&gt; and the like.
     */
    private static Class<? extends BaseEntity> getTypeArgument(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            // Only the first type argument is read, and it must be a concrete BaseEntity class. A
            // wildcard, a type variable or a raw type reaches the exception below.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class && BaseEntity.class.isAssignableFrom((Class<?>) argument)) {
                return ((Class<?>) argument).asSubclass(BaseEntity.class);
            }
        }
        throw new InvalidEntityException();
    }
}
