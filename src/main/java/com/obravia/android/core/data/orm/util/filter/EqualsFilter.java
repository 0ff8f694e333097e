/*
 * Builds a "column = ?" selection for one column, and getValues returns the array given to the
 * constructor, whose values fill the place holder in order.
 */
package com.obravia.android.core.data.orm.util.filter;

/**
 * Filter implementation for SQl-statement: column = value
 * 
 */
public class EqualsFilter implements IFilter {

    private String mColumnName = null;

    private String[] mValues = null;

    public EqualsFilter(final String columnName, final String[] value) {
        mColumnName = columnName;
        mValues = value;
    }

    @Override
    public String getSelectionString() {
        // The value never goes into the SQL text; it is bound through the ? place holder.
        return mColumnName + " = ?";
    }

    @Override
    public Object[] getValues() {
        return mValues;
    }
}
