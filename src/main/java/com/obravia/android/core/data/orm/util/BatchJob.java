/*
 * Queues entities as ContentValues rows and writes them to the repository in one batch when flush
 * is called, as inserts, as updates, or as a split of both, chosen by the type given at
 * construction. add converts each entity through the repository when it is queued, so later
 * changes to the entity object are not in the row. The queue is created on the first add and
 * cleared after each completed write, so one BatchJob can be filled and flushed again and again.
 * The add methods and the perform methods lock the queue itself while they touch it.
 */
package com.obravia.android.core.data.orm.util;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.base.BaseDatabaseManager;
import com.obravia.android.core.data.orm.base.BaseEntity;
import com.obravia.android.core.data.orm.base.BaseRepository;

import java.util.List;
import java.util.Vector;

public class BatchJob<M extends BaseEntity> {

    /**
     * Values for the type argument; flush picks the write path from them.
     */
    public final static int INSERT = 1;
    public final static int UPDATE = 2;
    public final static int UPDATE_OR_INSERT = 3;

    private Vector<ContentValues> mSyncList;
    private BaseDatabaseManager mDatabaseManager;
    private BaseRepository mRepository;
    private int mType;
    private int mCapacity;
    private boolean mContinueOnFail;

    public int getSize() {
        return mSyncList != null ? mSyncList.size() : 0;
    }

    public BatchJob(BaseDatabaseManager databaseManager, BaseRepository<M> repository, int type, int capacity, boolean continueOnFail) {
        mDatabaseManager = databaseManager;
        mRepository = repository;
        mType = type;
        mCapacity = capacity;
        mContinueOnFail = continueOnFail;
    }

    public synchronized void add(@NonNull M object) {
        if (mSyncList == null) {
            // The capacity is only a starting size hint, and the Vector grows past it.
            mSyncList = new Vector<>(mCapacity + 5);
        }
        synchronized (mSyncList) {
            mSyncList.add(mRepository.getContentValuesFromObject(object));
        }
    }

    public synchronized void add(@NonNull List<M> objects) {
        if (mSyncList == null) {
            mSyncList = new Vector<>(mCapacity + 5);
        }
        synchronized (mSyncList) {
            for (M object : objects) {
                    mSyncList.add(mRepository.getContentValuesFromObject(object));
            }
        }
    }

    public void flush() {
        // An empty or never-filled queue makes flush do nothing. A type other than the three
        // constants writes nothing and keeps the queued rows.
        if (mSyncList != null && mSyncList.size() != 0) {
            switch (mType) {
                case INSERT:
                    performInsert();
                    break;
                case UPDATE:
                    performUpdate();
                    break;
                case UPDATE_OR_INSERT:
                    performUpdateOrInsert();
                    break;
            }
        }
    }

    private void performInsert() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                // Clearing comes after the write so the same rows are not sent again on the next
                // flush; if batchInsert throws, the rows stay queued.
                mRepository.batchInsert(mSyncList, mContinueOnFail);
                mSyncList.clear();
            }
        }
    }

    private void performUpdate() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                mRepository.batchUpdate(mSyncList, mContinueOnFail);
                mSyncList.clear();
            }
        }
    }

    private void performUpdateOrInsert() {
        if (mSyncList != null) {
            synchronized (mSyncList) {
                int size = mSyncList.capacity();
                List<ContentValues> insertList = new Vector<>(size);
                List<ContentValues> updateList = new Vector<>(size);

                // The existence checks and both batch writes run inside one database transaction.
                mDatabaseManager.getDatabase().beginTransaction();

                try {
                    for (ContentValues object : mSyncList) {
                        // Rows are split by whether a record with their "_id" value already
                        // exists. For example, ids a and b with only a stored give one update and
                        // one insert.
                        if (mRepository.exists(object.getAsString("_id"))) {
                            updateList.add(object);
                        } else {
                            insertList.add(object);
                        }
                    }

                    mRepository.batchInsert(insertList, mContinueOnFail);
                    mRepository.batchUpdate(updateList, mContinueOnFail);
                    mDatabaseManager.getDatabase().setTransactionSuccessful();
                    mDatabaseManager.getDatabase().endTransaction();

                    mSyncList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is rethrown after printing, so callers still see the failure.
                    throw e;
                } finally {
                    if (mDatabaseManager.getDatabase().inTransaction()) {
                        mDatabaseManager.getDatabase().setTransactionSuccessful();
                        mDatabaseManager.getDatabase().endTransaction();
                    }
                }
            }
        }
    }
}
