/*
 * Stores one Box and two Items that point to it through a database built by
 * DatabaseCollectionManager. It then reads the box back and checks its OneToMany list. The list
 * must be non-empty and must yield the item ids in insertion order. The entities are public nested
 * classes with public annotated fields, so the ORM can map them directly.
 */
package com.obravia.android.core.data.orm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obravia.android.core.data.orm.annotation.Column;
import com.obravia.android.core.data.orm.annotation.Entity;
import com.obravia.android.core.data.orm.annotation.OneToMany;
import com.obravia.android.core.data.orm.annotation.PrimaryKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LazyListTest {

    @Entity
    public static class Box implements BaseEntity {
        @Column @PrimaryKey public String id;
        /**
         * mappedBy names the Item column that holds the owning box's id; this field is never set
         * before the box is stored.
         */
        @OneToMany(mappedBy = "boxId") public List<Item> items;

        public String getId() {
            return id;
        }
    }

    @Entity
    public static class Item implements BaseEntity {
        @Column @PrimaryKey public String id;
        @Column public String boxId;

        public String getId() {
            return id;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLoadedListShowsItsRowsWhenIterated() {
        BaseDatabaseManager database = DatabaseCollectionManager.getInstance().buildDatabaseManager(RuntimeEnvironment.getApplication(), "boxes");
        // getRepository is cast to the typed repository, which is why the method suppresses
        // unchecked warnings.
        BaseRepository<Box> boxes = (BaseRepository<Box>) database.getRepository(Box.class);
        BaseRepository<Item> items = (BaseRepository<Item>) database.getRepository(Item.class);
        Box box = new Box();
        box.id = "b";
        boxes.add(box);
        for (String id : new String[]{"1", "2"}) {
            Item item = new Item();
            item.id = id;
            item.boxId = "b";
            items.add(item);
        }

        // items was never assigned on the saved box, so a non-empty list here can only come from
        // the Item rows whose boxId is "b".
        List<Item> loaded = boxes.findById("b").items;
        assertFalse(loaded.isEmpty());
        List<String> ids = new ArrayList<>();
        for (Item item : loaded) {
            ids.add(item.id);
        }
        assertEquals("[1, 2]", ids.toString());
        // The database is closed only when both assertions pass; a failure ends the test before
        // this line.
        database.getDatabase().close();
    }
}
