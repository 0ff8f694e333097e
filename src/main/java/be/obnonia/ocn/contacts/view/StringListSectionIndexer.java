/*
 * Groups a list into sections keyed by first letter and maps each section back to the position of
 * its first item. The constructor reads the dataset only once, so a changed list needs a new
 * indexer. Each item's key is its title's first character in upper case, or "no-section" when
 * hasSection returns true. The first index seen for each key is stored in the map, and the sorted
 * keys become mSections. getPositionForSection maps an index into mSections back through the map.
 */
package be.obnonia.ocn.contacts.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Builds sorted first-letter sections for a list of objects and remembers the first position of each section.
 */
public class StringListSectionIndexer<T> {

    /**
     * Key to the index of the first item with that key; later items with the same key leave it
     * unchanged.
     */
    private HashMap<String, Integer> mIndices = new LinkedHashMap<>();
    private String[] mSections;

    public interface ObjectConvertor<T> {
        public String getString(T object);

        public boolean hasSection(T object);
    }

    public StringListSectionIndexer(List<T> dataset, ObjectConvertor<T> convertor) {
        int datasetSize = dataset.size();
        for (int x = 0; x < datasetSize; x++) {
            String title = convertor.getString(dataset.get(x));
            String ch;
            if (convertor.hasSection(dataset.get(x))) {
                ch = "no-section";
            } else {
                // Titles of items where hasSection is false must be non-empty, since substring(0,
                // 1) throws on an empty string.
                ch = title.substring(0, 1).toUpperCase(Locale.getDefault());
            }

            if (!mIndices.containsKey(ch)) {     //Add each capital letter only once
                mIndices.put(ch, x);
            }
        }

        List<String> sectionList = new Vector<>(mIndices.keySet());   //Keys contains the sections
        // Natural String order puts upper-case letters before lower-case ones, so keys B,
        // no-section, A become A, B, no-section.
        Collections.sort(sectionList);                              //Make sure sections are ordered
        mSections = new String[sectionList.size()];
        sectionList.toArray(mSections);
    }

    public Object[] getSections() {
        return mSections;
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must lie within mSections; for titles Anna, Bob and Ben the sections are A
        // and B, and index 1 gives position 1.
        return mIndices.get(mSections[sectionIndex]);
    }
}
