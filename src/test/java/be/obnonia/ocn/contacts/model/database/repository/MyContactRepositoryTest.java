/*
 * Tests the repository that DatabaseCollectionManager builds on the "OCN" database, under
 * Robolectric. setUp initialises HelperManager first, because openContacts takes its context from
 * it. Every test then calls openContacts, which keeps the database manager in a field so that
 * tearDown can close that database afterwards. The tests cover round trips of MyContact rows
 * ordered by fullName, equality between a stored contact and the one read back, upgrading a table
 * written at version 1 with fewer columns, and which serializer each column type gets, using the
 * Sample entity.
 */
package be.obnonia.ocn.contacts.model.database.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;

import com.obravia.android.core.data.orm.annotation.Column;
import com.obravia.android.core.data.orm.annotation.Entity;
import com.obravia.android.core.data.orm.annotation.PrimaryKey;
import com.obravia.android.core.data.orm.base.BaseDatabaseManager;
import com.obravia.android.core.data.orm.base.BaseEntity;
import com.obravia.android.core.data.orm.base.BaseRepository;
import com.obravia.android.core.data.orm.base.DatabaseCollectionManager;
import com.obravia.android.core.data.orm.serializer.serializers.BooleanSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.IntegerSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.LongSerializer;
import com.obravia.android.core.data.orm.serializer.serializers.StringSerializer;
import com.obravia.android.core.data.orm.util.Order;
import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.helper2.HelperManager;
import com.obravia.android.core.util.ISO8601Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The contacts table as OCNManager opens it: database "OCN", ISO8601Date registered, MyContact's repository. */
@RunWith(RobolectricTestRunner.class)
public class MyContactRepositoryTest {

    /**
     * Set by openContacts. Every test calls it, so tearDown finds a manager whose database it can
     * close.
     */
    private BaseDatabaseManager mDatabaseManager;

    @Before
    public void setUp() {
        HelperManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        mDatabaseManager.getDatabase().close();
    }

    private MyContactRepository openContacts() {
        // The ISO8601Date serializer is added before getRepository. The cast only holds if the
        // manager returns a MyContactRepository for MyContact.
        mDatabaseManager = DatabaseCollectionManager.getInstance().buildDatabaseManager(HelperManager.getContext(), "OCN");
        mDatabaseManager.addSerializableFieldType(new ISO8601Date.ISO8601DateSerializer());
        return (MyContactRepository) mDatabaseManager.getRepository(MyContact.class);
    }

    @Test
    public void storesContactsReadsThemBackByFullNameAndUpdatesAndDeletesByNumber() {
        MyContactRepository contacts = openContacts();
        // The four-argument constructor takes name, number, favorite and local, as the checks
        // below show: Zoe is favorite and not local, Anna the reverse.
        contacts.addOrUpdate(new MyContact("Zoe", "0470123456", true, false));
        contacts.addOrUpdate(new MyContact("Anna", "0470654321", false, true));

        // Ascending fullName puts Anna before Zoe. The number comes back in PhoneNumberUtil.format
        // form, which is also the id that findById expects below.
        List<MyContact> all = contacts.findAll(OrderBy.create("fullName", Order.ASC));
        assertEquals("Anna", all.get(0).getName());
        assertEquals(PhoneNumberUtil.format("0470654321"), all.get(0).getNumber());
        assertFalse(all.get(0).favorite);
        assertTrue(all.get(0).local);
        assertEquals("Zoe", all.get(1).getName());
        assertTrue(all.get(1).favorite);
        assertFalse(all.get(1).local);
        // The list screen adds to it.
        all.add(new MyContact("Bob", "0470111111", false, false));

        MyContact zoe = contacts.findById(PhoneNumberUtil.format("0470123456"));
        zoe.setFavorite(false);
        contacts.addOrUpdate(zoe);
        // Saving an existing id replaces the row. The count stays 2, and Bob, added only to the
        // returned list, was never written.
        assertFalse(contacts.findById(zoe.getId()).favorite);
        assertEquals(2, contacts.findAll(null).size());

        // all.get(0) is Anna. After deleting her, one row is left, and an unknown number gives
        // null rather than an exception.
        contacts.deleteById(all.get(0).getId());
        assertNull(contacts.findById(all.get(0).getId()));
        assertNull(contacts.findById(PhoneNumberUtil.format("0470999999")));
        assertEquals(1, contacts.findAll(null).size());
    }

    @Test
    public void aContactWithOnlyAFirstNameIsCalledByItAndIsOneKeyWithItsStoredSelf() {
        MyContactRepository contacts = openContacts();
        // Five arguments: first name, last name (null here), number, favorite and local. With no
        // last name, getName gives the first name alone.
        MyContact zoe = new MyContact("Zoe", null, "0470123456", false, true);
        contacts.addOrUpdate(zoe);

        MyContact back = contacts.findById(zoe.getId());
        assertEquals("Zoe", back.getName());
        // A set holding both instances has size 1, so equals and hashCode treat the stored and
        // read-back contacts as one key.
        assertEquals(1, new HashSet<>(Arrays.asList(zoe, back)).size());
    }

    @Test
    public void anAppUpdateAddsTheMissingColumnsAndKeepsTheRows() {
        // A table of an older version: fewer columns, database version 1 (the manifest's versionCode is 6).
        SQLiteDatabase old = HelperManager.getContext().openOrCreateDatabase("OCN", 0, null);
        old.execSQL("CREATE TABLE MyContact (_id TEXT PRIMARY KEY, fullName TEXT, favorite INTEGER)");
        old.execSQL("INSERT INTO MyContact (_id, fullName, favorite) VALUES (?, ?, ?)", new Object[]{"0470 12 34 56", "Old", 1});
        old.setVersion(1);
        old.close();

        // Opening through the manager upgrades the version-1 table. The old row keeps its raw id
        // "0470 12 34 56", and its favorite value 1 reads back as true.
        MyContactRepository contacts = openContacts();
        MyContact kept = contacts.findById("0470 12 34 56");
        assertEquals("Old", kept.getName());
        assertTrue(kept.favorite);

        // searchKey was not in the old table. Writing it and reading it back shows the upgrade
        // added that column.
        kept.searchKey = "x-32470123456";
        contacts.addOrUpdate(kept);
        assertEquals("x-32470123456", contacts.findById("0470 12 34 56").searchKey);
    }

    @Test
    public void eachColumnTypeGetsItsSerializerAndComesBackUnchanged() {
        openContacts();
        // Both boolean and Boolean map to BooleanSerializer.
        assertTrue(mDatabaseManager.findSerializableFieldType(boolean.class) instanceof BooleanSerializer);
        assertTrue(mDatabaseManager.findSerializableFieldType(Boolean.class) instanceof BooleanSerializer);
        assertTrue(mDatabaseManager.findSerializableFieldType(int.class) instanceof IntegerSerializer);
        assertTrue(mDatabaseManager.findSerializableFieldType(long.class) instanceof LongSerializer);
        assertTrue(mDatabaseManager.findSerializableFieldType(String.class) instanceof StringSerializer);
        assertTrue(mDatabaseManager.findSerializableFieldType(ISO8601Date.class) instanceof ISO8601Date.ISO8601DateSerializer);

        @SuppressWarnings("unchecked")
        BaseRepository<Sample> samples = (BaseRepository<Sample>) mDatabaseManager.getRepository(Sample.class);
        // The values test the edges: a negative int, a long above the int range (1L << 40 =
        // 1099511627776), a double that binary stores exactly, so it is compared with delta 0, and
        // a date with a millisecond part.
        Sample sample = new Sample();
        sample.id = "a";
        sample.count = -7;
        sample.big = 1L << 40;
        sample.ratio = 0.25;
        sample.since = new ISO8601Date(1476946172123L);
        samples.addOrUpdate(sample);

        Sample back = samples.findById("a");
        assertEquals(-7, back.count);
        assertEquals(1L << 40, back.big);
        assertEquals(0.25, back.ratio, 0);
        assertEquals(sample.since, back.since);
        // note was never set, so it comes back null.
        assertNull(back.note);
    }

    /**
     * id is the primary key, and getId returns it, which is how findById("a") finds the row.
     */
    @Entity
    public static class Sample implements BaseEntity {
        @Column @PrimaryKey public String id;
        @Column public int count;
        @Column public long big;
        @Column public double ratio;
        @Column public ISO8601Date since;
        @Column public String note;

        @Override
        public String getId() {
            return id;
        }
    }
}
