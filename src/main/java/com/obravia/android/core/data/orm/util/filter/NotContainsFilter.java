package com.obravia.android.core.data.orm.util.filter;

/**
 * Filter implementation for SQl-statement: column not like %value%
 * 
 */
public class NotContainsFilter implements IFilter {

    /**
     * Column to search
     */
    private String mContainsColumn = null;

    /**
     * Value to search
     */
    private String mContainsValue = null;

    public NotContainsFilter(final String column, final String value) {
        mContainsColumn = column;
        mContainsValue = value;
    }

    @Override
    public String getSelectionString() {

        String lSelection = mContainsColumn + " NOT LIKE ?";

        return lSelection;
    }

    @Override
    public Object[] getValues() {
        // The value is wrapped in % on both sides, so "ab" becomes "%ab%"; a null value becomes
        // "%null%".
        return new String[]{"%" + mContainsValue + "%"};
    }
}
