package be.obnonia.ocn.contacts.model.database.repository;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;

import com.obravia.android.core.data.orm.base.BaseDatabaseManager;
import com.obravia.android.core.data.orm.base.BaseRepository;

/**
 * The user's own contacts, keyed by formatted number. Public with a public constructor, because
 * BaseDatabaseManager builds it by reflection.
 */
public class MyContactRepository extends BaseRepository<MyContact> {

    public MyContactRepository(BaseDatabaseManager databaseManager) {
        super(databaseManager, MyContact.class);
    }
}
