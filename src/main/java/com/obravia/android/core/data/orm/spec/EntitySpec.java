package com.obravia.android.core.data.orm.spec;

import com.obravia.android.core.data.orm.base.BaseRepository;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The mapping of one @Entity class, read once by reflection and shared by every database.
 */
public class EntitySpec {

    /**
     * Null when the entity uses the generic BaseRepository.
     */
    public Class<? extends BaseRepository> repositoryClass;

    public String tableName;

    /**
     * Also one of the columns.
     */
    public ColumnSpec primaryKey;

    /**
     * These three lists are never null, only empty.
     */
    public List<ColumnSpec> columns;
    public List<OneToManySpec> oneToMany;
    public List<ManyToOneSpec> manyToOne;

    /**
     * Methods without arguments to run after loading; null when there are none.
     */
    public List<Method> postLoads;
}
