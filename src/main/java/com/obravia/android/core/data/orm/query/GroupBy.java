package com.obravia.android.core.data.orm.query;

import android.support.annotation.NonNull;

/** The GroupBy clause is used to group a few
 * cursors that have the same values in the specified
 * columns into one cursor. */
public class GroupBy {

    @NonNull private String[] mColumnNames;

    public GroupBy(@NonNull String[] columnNames) {
        mColumnNames = columnNames;
    }

    /** Converts this group by object into
     * a string that can be appended to a sql statement. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Comma-joined with no spaces: {"a", "b"} gives "a,b", and an empty array gives "".
        for (int i = 0; i < mColumnNames.length; i++) {
            String columnName = mColumnNames[i];
            builder.append(columnName);

            if (i<(mColumnNames.length-1)) {
                builder.append(",");
            }
        }

        return builder.toString();
    }
}
