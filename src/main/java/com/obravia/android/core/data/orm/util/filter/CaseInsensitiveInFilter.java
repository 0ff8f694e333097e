package com.obravia.android.core.data.orm.util.filter;

import java.util.List;
import java.util.Locale;

/**
 * Creates SQL statement: lower($column) IN (val1,val2,val3)
 * Based on InFilter, but performs a lower() on db column and query values to perform a case insensitive search.
 *
 */
public class CaseInsensitiveInFilter extends InFilter {

    /**
     * Construct a new CaseInsensitiveInFilter.
     *
     * @param column         the name of the column to filter on (on the left hand side of the IN clause)
     * @param values         the values to filter (on the right hand side of the IN clause)
     */
    public CaseInsensitiveInFilter(final String column, final List<String> values) {
        super(column, values);
    }

    /**
     * Construct a new CaseInsensitiveInFilter.
     *
     * @param column         the name of the column to filter on (on the left hand side of the IN clause)
     * @param values         the values to filter (on the right hand side of the IN clause)
     */
    public CaseInsensitiveInFilter(final String column, final String[] values) {
        super(column, values);
    }

    /**
     * Get the formatted selection clause (excluding the "WHERE" keyword) with unassigned place holders. The
     * place holders must be replaced with the values returned by <code>getValues()</code>.
     * @return the string representation of this filter
     * @see com.obravia.android.core.data.orm.util.filter.IFilter#getSelectionString()
     */
    @Override
    public String getSelectionString() {

        // The column is wrapped in lower() and getValues() lowercases the arguments, so both sides
        // are compared in lower case. Three values give lower(col) IN (?,?,?).
        String lSelection = "lower(" + column + ") IN (";
        for (int i = 0; i < this.values.length; i++) {
            lSelection += "?";
            // No comma follows the last placeholder; with no values the clause becomes lower(col)
            // IN ().
            if (i < (this.values.length - 1)) {
                lSelection += ",";
            }
        }

        lSelection += ")";

        return lSelection;
    }

    /**
     * Get the values that replace the place holders caused from calling <code>getSelectionString()</code>.
     * @return the lowercased values of this filter
     * @see com.obravia.android.core.data.orm.util.filter.IFilter#getValues()
     */
    @Override
    public Object[] getValues() {

        String[] lAllLowercaseValues = new String[this.values.length];

        // Every value must be non-null because toLowerCase() is called on each, in no locale's
        // rules, as the database's lower() does. A new array is returned, so the stored values
        // keep their original case.
        for (int i = 0; i < this.values.length; i++ ) {
            lAllLowercaseValues[i] = this.values[i].toLowerCase(Locale.ROOT);
        }

        return lAllLowercaseValues;
    }

}
