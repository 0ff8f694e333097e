package com.obravia.android.core.data.observable;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obravia.android.core.data.orm.base.BaseEntity;
import com.obravia.android.core.data.orm.base.BaseRepository;

/**
 * The rows of an entity cursor, each loaded by its repository when asked for.
 */
public class CursorCollection<E extends BaseEntity> extends ObservableCollection<E> {

    private final BaseRepository<E> mRepository;
    private final Cursor mCursor;

    public CursorCollection(@NonNull BaseRepository<E> repository, @NonNull Cursor cursor) {
        mRepository = repository;
        mCursor = cursor;
    }

    @Override
    public int size() {
        return mCursor.getCount();
    }

    @Override
    public E getItem(int position) {
        if (!mCursor.moveToPosition(position)) {
            throw new IndexOutOfBoundsException("No row " + position + " of " + mCursor.getCount());
        }
        return mRepository.fromCursor(mCursor);
    }

    /**
     * Compares ids, so another instance of the same row counts.
     */
    public boolean contains(E entity) {
        for (int i = 0; mCursor.moveToPosition(i); i++) {
            E item = mRepository.fromCursor(mCursor);
            if (item != null && item.getId().equals(entity.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the query again so the collection shows the table as it is now, then tells the
     * observers.
     */
    @SuppressWarnings("deprecation")
    public void requery() {
        mCursor.requery();
        notifyCollectionChanged(CollectionChangedEventArg.RESET);
    }
}
