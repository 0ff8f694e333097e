/*
 * Owns one SQLite database and hands out one repository per entity class, building each on first
 * request. The constructor registers default serializers and then opens the database through
 * reload. Both reload and restoreDatabase replace the repository cache, so tables are created
 * again on the next request. An upgrade notice is applied to every repository built while the flag
 * stays set.
 */
package com.obravia.android.core.data.orm.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obravia.android.core.data.orm.serializer.core.SerializableFieldType;
import com.obravia.android.core.data.orm.serializer.serializers.BooleanSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.DoubleSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.FloatSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.ImageSetSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.IntegerSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.LongSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.StringSerializer;
import com.obravia.android.core.data.orm.spec.EntitySpec;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class BaseDatabaseManager {
    private boolean mUpgradeNeeded = false;
    private int mUpgradeFrom;
    private int mUpgradeTo;
    protected SQLiteDatabase mDatabase;
    /**
     * Filled only by getRepository; replaced by a new map on reload and restore.
     */
    private HashMap<Class<? extends BaseEntity>, BaseRepository<?>> mEntityRepositories;

    protected BaseSQLiteHelper mHelper;

    private String mDatabaseName;

    private Context mContext;

    private DatabaseCollectionManager mDatabaseCollectionManager;

    private List<SerializableFieldType<?, ?>> mSerializableFieldTypes;

    public BaseDatabaseManager(DatabaseCollectionManager collectionManager, Context ctx, String databaseName) {
        this.mContext = ctx;
        this.mDatabaseCollectionManager = collectionManager;
        this.mDatabaseName = databaseName;
        mSerializableFieldTypes = new Vector<SerializableFieldType<?, ?>>();

        // Add a default serializer for common types
        addSerializableFieldType(new IntegerSerializer());
        addSerializableFieldType(new StringSerializer());
        addSerializableFieldType(new LongSerializer());
        addSerializableFieldType(new BooleanSerializer());
        addSerializableFieldType(new FloatSerializer());
        addSerializableFieldType(new DoubleSerializer());
        addSerializableFieldType(new ImageSetSerializer());
        // mDatabaseName must already be set here, since reload builds the helper from it.
        this.reload(ctx);

    }

    /**
     * On a cache miss it reads the entity spec and builds a repository. That is the plain
     * repository, or the spec's class created through its constructor taking this manager. It then
     * creates the table, applies any pending upgrade and caches the result. Later calls for the
     * same class skip all of this.
     */
    @NonNull
    public BaseRepository<? extends BaseEntity> getRepository(Class<? extends BaseEntity> entityClass) {
        if (!mEntityRepositories.containsKey(entityClass)) {
            EntitySpec spec = mDatabaseCollectionManager.getEntitySpec(entityClass);
            BaseRepository<?> repository = null;
            try {
                if (spec.repositoryClass == null) {
                    repository = new BaseRepository<>(this, entityClass);

                }
                else {
                    Constructor<?> constr = spec.repositoryClass.getDeclaredConstructor(BaseDatabaseManager.class);
                    repository = (BaseRepository<?>) constr.newInstance(this);
                }

                repository.setEntityClass(entityClass);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building, including a missing spec, surfaces as
                // IllegalStateException with the cause attached.
                throw new IllegalStateException("No repository for " + entityClass.getName(), e);
            }
            // Runs outside the try, so table errors propagate unwrapped and nothing is cached.
            repository.createTable(mDatabase);
            // Every repository first built while the flag is set gets the same pair, e.g. 3 to 4.
            if (mUpgradeNeeded) {
                repository.upgradeTable(mDatabase, mUpgradeFrom, mUpgradeTo);
            }
            mEntityRepositories.put(entityClass, repository);
        }

        return mEntityRepositories.get(entityClass);
    }

    /**
     * The upgrade flag is cleared before the new helper opens the database. Only a notice recorded
     * during or after that open survives.
     */
    public void reload(Context ctx) {
        if (mDatabase != null) mDatabase.close();
        mUpgradeNeeded = false;
        mHelper = createBaseSQLiteHelper(ctx);
        mHelper.setDatabaseManager(this);
        mDatabase = mHelper.getDatabase();
        mEntityRepositories = new HashMap<Class<? extends BaseEntity>, BaseRepository<?>>();
    }

    public SQLiteDatabase getDatabase() {
        return this.mDatabase;
    }

    /**
     * Deletes and reopens the database file; the new tables need no upgrade, so the flag is reset.
     */
    public void restoreDatabase() {
        mUpgradeNeeded = false;
        mHelper.deleteDatabase();
        mEntityRepositories = new HashMap<Class<? extends BaseEntity>, BaseRepository<?>>();
        mDatabase = mHelper.getDatabase();
    }

    /**
     * Only records the versions; each table is upgraded later, when getRepository first builds its
     * repository.
     */
    public void notifyDatabaseNeedsUpgrade(int oldVersion, int newVersion) {
        Log.i("DATABASE", "We need to upgrade from " + oldVersion + " to " + newVersion);
        mUpgradeNeeded = true;
        mUpgradeFrom = oldVersion;
        mUpgradeTo = newVersion;
    }

    /**
     * Lookup returns the first registered type whose canSerialize accepts a class. Types added
     * here therefore lose to the constructor's defaults for any class both accept.
     */
    public void addSerializableFieldType(SerializableFieldType<?, ?> serializableFieldType) {
        mSerializableFieldTypes.add(serializableFieldType);
    }

    @Nullable
    public SerializableFieldType<?, ?> findSerializableFieldType(Class<?> type) {
        if (mSerializableFieldTypes != null) {
            for (SerializableFieldType<?, ?> fieldType : mSerializableFieldTypes) {
                if (fieldType.canSerialize(type)) return fieldType;
            }
        }

        return null;
    }

    /**
     * The database version is the app's versionCode, so installing code 12 over 11 raises it; a
     * failed package lookup falls back to 1.
     */
    private BaseSQLiteHelper createBaseSQLiteHelper(Context ctx) {
        int versionCode = 1;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            //no action
        }

        return new BaseSQLiteHelper(ctx, versionCode, mDatabaseName);
    }

    public Context getContext() {
        return mContext;
    }
}
