/*
 * Holds the id of a many-to-one target and loads that entity from its repository on the first get,
 * then returns the cached object on later calls.
 */
package com.obravia.android.core.data.orm.base;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.spec.ManyToOneSpec;

public class LazyEntity<E extends BaseEntity> {

    private E mData;
    private ManyToOneSpec mSpec;
    private String mId;
    private BaseDatabaseManager mDatabaseManager;
    private BaseRepository<E> mRepository;

    public LazyEntity(@NonNull BaseDatabaseManager databaseManager, @NonNull ManyToOneSpec spec, @NonNull String id) {
        mDatabaseManager = databaseManager;
        mSpec = spec;
        mId = id;
    }

    /**
     * If findById yields null, nothing is cached and each later get queries again.
     */
    private void loadDataset() {
        if (mData == null) {
            mRepository = (BaseRepository<E>) mDatabaseManager.getRepository(mSpec.targetEntity);
            mData = mRepository.findById(mId);
        }
    }

    public E get() {
        loadDataset();
        return mData;
    }


}
