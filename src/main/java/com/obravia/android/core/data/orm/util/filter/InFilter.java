package com.obravia.android.core.data.orm.util.filter;

import java.util.List;

/**
 * Creates SQL statement: $column IN (val1,val2,val3)
 *
 */
public class InFilter implements IFilter {

    /**
     * The column on which the filter is applied.
     */
    protected String column;

    /**
     * The values of the IN clause.
     */
    protected String[] values;

    /**
     * Empty construction not allowed.
     */
    private InFilter() {
        // Private so that column and values are always set through a public constructor.
        super();
    }

    /**
     * Construct a new InFilter.
     *
     * @param column         the name of the column to filter on (on the left hand side of the IN clause)
     * @param values         the values to filter (on the right hand side of the IN clause)
     */
    public InFilter(final String column, final List<String> values) {
        this.column = column;
        // The list is copied into a new array, so later changes to the list do not reach the
        // filter.
        this.values = values.toArray(new String[values.size()]);
    }

    /**
     * Construct a new InFilter.
     *
     * @param column         the name of the column to filter on (on the left hand side of the IN clause)
     * @param values         the values to filter (on the right hand side of the IN clause)
     */
    public InFilter(final String column, final String[] values) {
        this.column = column;
        // The caller's array is kept without a copy, so changing it afterwards changes both the
        // clause and the arguments.
        this.values = values;
    }

    /**
     * Get the formatted selection clause (excluding the "WHERE" keyword) with unassigned place holders. The
     * place holders must be replaced with the values returned by <code>getValues()</code>.
     * @return the string representation of this filter
     * @see com.obravia.android.core.data.orm.util.filter.IFilter#getSelectionString()
     */
    @Override
    public String getSelectionString() {

        // One placeholder per value, in the same order as getValues(). Two values give col IN
        // (?,?).
        String lSelection = this.column + " IN (";
        for (int i = 0; i < this.values.length; i++) {
            lSelection += "?";
            if (i < (this.values.length - 1)) {
                lSelection += ",";
            }
        }

        lSelection += ")";

        return lSelection;
    }

    /**
     * Get the values that replace the place holders caused from calling <code>getSelectionString()</code>.
     * @return the values of this filter
     * @see com.obravia.android.core.data.orm.util.filter.IFilter#getValues()
     */
    @Override
    public Object[] getValues() {
        return this.values;
    }

}
