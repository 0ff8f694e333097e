/*
 * Checks three adapters that read from ArrayListObservable collections. A recycler adapter hands
 * the item of a clicked row to its listener. A filterable adapter re-filters and notifies its
 * DataSetObservers when the source announces a reset. A grouped recycler adapter counts group
 * headers together with their children. Each test builds its own collection and adapter, so no
 * state is shared between tests.
 */
package com.obravia.android.core.data.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.obravia.android.autocomplete.IFilterable;
import com.obravia.android.core.data.adapters.grouped.BindableGroupedRecycleViewAdapter;
import com.obravia.android.core.data.adapters.grouped.Group;
import com.obravia.android.core.data.observable.ArrayListObservable;
import com.obravia.android.core.data.observable.CollectionChangedEventArg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The list adapters over observable collections: clicks, source changes and group counts. */
@RunWith(RobolectricTestRunner.class)
public class BindableAdaptersTest {

    /**
     * The platform one-line row serves as both item and header layout, so the tests need no layout
     * resources of their own.
     */
    private static final int ROW = android.R.layout.simple_list_item_1;

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedRowHandsItsItemToTheListener() {
        ArrayListObservable<String> items = new ArrayListObservable<>();
        items.add("a");
        items.add("b");
        BindableRecycleViewAdapter<String> adapter = new BindableRecycleViewAdapter<>(mContext, ROW, items);
        List<String> clicked = new ArrayList<>();
        adapter.setItemClickListener((BindableRecycleViewAdapter.ItemClickListener<String>) (item, position) -> clicked.add(item));

        // Creating and binding the holder by hand takes the place of a RecyclerView laying out
        // rows; binding position 1 ties this row to "b", so the click must report "b" and not "a".
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(mContext), 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("[b]", clicked.toString());
    }

    @Test
    public void aChangeOfTheSourceIsAnnouncedToTheFilteredList() {
        ArrayListObservable<Name> names = new ArrayListObservable<>();
        names.add(new Name("Anna"));
        // The filter "nn" keeps only names that contain it, and Name.contains is a plain
        // case-sensitive substring test.
        FilterableBindableViewAdapter<Name> adapter = new FilterableBindableViewAdapter<>(mContext, ROW, names, "nn");
        // A one-element array lets the anonymous observer change the count, because a captured
        // local must be effectively final.
        int[] announced = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                announced[0]++;
            }
        });

        // The assertion of exactly one announcement means the two adds trigger none; only the
        // RESET below does. After it, two of the three names contain "nn", so the count is 2.
        names.add(new Name("Hanne"));
        names.add(new Name("Bert"));
        names.notifyCollectionChanged(CollectionChangedEventArg.RESET);
        assertEquals(1, announced[0]);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void itemsAddedToAGroupAreCountedOnceTheAdapterIsNotified() {
        ArrayListObservable<String> fruit = new ArrayListObservable<>();
        fruit.add("apple");
        ArrayListObservable<Group<String, ArrayListObservable<String>>> groups = new ArrayListObservable<>();
        groups.add(new Group<>("F", fruit));
        BindableGroupedRecycleViewAdapter<Group<String, ArrayListObservable<String>>> adapter =
                new BindableGroupedRecycleViewAdapter<>(mContext, ROW, ROW, groups);
        // One group with one child counts 2, so the header is counted as a row alongside its
        // child.
        assertEquals(2, adapter.getItemCount());

        // The count is read only after notifyDataSetChanged, and then gives 1 header plus 2
        // children, which is 3.
        fruit.add("pear");
        adapter.notifyDataSetChanged();
        assertEquals(3, adapter.getItemCount());
    }

    /**
     * A minimal IFilterable whose match is a substring test on the stored name.
     */
    private static class Name implements IFilterable {
        private final String mName;

        Name(String name) {
            mName = name;
        }

        @Override
        public boolean contains(String filter) {
            return mName.contains(filter);
        }
    }
}
