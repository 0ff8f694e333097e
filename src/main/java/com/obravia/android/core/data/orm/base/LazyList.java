/*
 * Stands in for a one-to-many collection and reads nothing until first accessed. On first access
 * it queries the target repository for rows whose mappedBy column equals the owner id. get, size,
 * contains and iteration read that cursor collection. The inherited Vector storage only receives
 * objects passed to add. add and remove write through the repository and requery the cursor.
 */
package com.obravia.android.core.data.orm.base;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.observable.CursorCollection;
import com.obravia.android.core.data.orm.spec.OneToManySpec;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class LazyList<E extends BaseEntity> extends Vector<E> {

    private CursorCollection<E> mDataset;
    private OneToManySpec mSpec;
    private String mId;
    private BaseDatabaseManager mDatabaseManager;
    private BaseRepository<E> mRepository;

    public LazyList(@NonNull BaseDatabaseManager databaseManager, @NonNull OneToManySpec spec, @NonNull String id) {
        mDatabaseManager = databaseManager;
        mSpec = spec;
        mId = id;
    }

    /**
     * Runs once per list; the filter maps the mappedBy column to the owner id, e.g. order_id to
     * "42".
     */
    private void loadDataset() {
        if (mDataset == null) {

            HashMap<String, String> filter = new HashMap<String, String>();
            filter.put(mSpec.mappedBy, mId);
            mRepository = (BaseRepository<E>) mDatabaseManager.getRepository(mSpec.targetEntity);
            mDataset = new CursorCollection<E>(mRepository, mRepository.cursorFindBy(filter));
        }
    }

    @Override
    public E get(int location) {
        loadDataset();
        return mDataset.getItem(location);
    }

    @Override
    public int size() {
        loadDataset();
        return mDataset.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<E> iterator() {
        // Vector's own iterator reads the inherited storage; this one reads through get and size.
        return new AbstractList<E>() {
            @Override
            public E get(int location) {
                return LazyList.this.get(location);
            }

            @Override
            public int size() {
                return LazyList.this.size();
            }
        }.iterator();
    }

    @Override
    public boolean contains(Object object) {
        loadDataset();
        return mDataset.contains((E) object);
    }

    /**
     * Stamps the owner id into the object's public field named by mappedBy, stores the object and
     * requeries. Without such a public field, nothing is stored and false is returned.
     */
    @Override
    public synchronized boolean add(E object) {
        boolean result = false;
        loadDataset();
        try {
            Field field = object.getClass().getField(mSpec.mappedBy);
            field.setAccessible(true);
            field.set(object, mId);
            mRepository.add(object);
            mDataset.requery();

            result = super.add(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }

        return result;
    }

    @Override
    public boolean remove(Object object) {
        loadDataset();
        // True when the row was there, whether it was read from the cursor or added here.
        boolean removed = mDataset.contains((E) object);
        mRepository.deleteById(((E) object).getId());
        mDataset.requery();
        return super.remove(object) || removed;
    }

    /**
     * Resolves the object through the cursor, deletes it by id and requeries so positions reflect
     * the deletion.
     */
    @Override
    public synchronized E remove(int location) {
        E object = get(location);
        remove(object);
        mDataset.requery();
        return object;
    }
}
