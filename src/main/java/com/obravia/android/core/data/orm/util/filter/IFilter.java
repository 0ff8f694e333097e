package com.obravia.android.core.data.orm.util.filter;

/**
 * A WHERE clause with ? place holders, and the values that go in them.
 */
public interface IFilter {

    /**
     * Get the formatted selection clause (excluding the "WHERE" keyword) with unassigned place
     * holders. The place holders must be replaced with the values returned by
     * <code>getValues()</code>.
     * @return the string representation of this filter
     */
    String getSelectionString();

    /**
     * Get the values that replace the place holders caused from calling
     * <code>getSelectionString()</code>, in order. Content resolvers take them as a String[], so
     * implementations return one.
     * @return the values of this filter
     */
    Object[] getValues();
}
