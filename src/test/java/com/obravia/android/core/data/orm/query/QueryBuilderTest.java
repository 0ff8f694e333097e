/*
 * Checks that QueryBuilder renders SELECT and DELETE statements with ? placeholders in the SQL
 * text and returns the filter values separately from generateSelectionArgs. It also checks that
 * single filters give their own selection text and transformed values. Each setter returns the
 * builder, so table, type, filter, order and limit chain in one expression.
 */
package com.obravia.android.core.data.orm.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obravia.android.core.data.orm.util.Order;
import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.data.orm.util.filter.CaseInsensitiveInFilter;
import com.obravia.android.core.data.orm.util.filter.EqualsFilter;
import com.obravia.android.core.data.orm.util.filter.IFilter;
import com.obravia.android.core.data.orm.util.filter.NotContainsFilter;
import com.obravia.android.core.data.orm.util.filter.NotInFilter;

import org.junit.Test;

/** The SQL the repositories and the content resolver run: placeholders in the text, values apart. */
public class QueryBuilderTest {

    @Test
    public void queriesCarryTheFiltersPlaceholdersAndTheirValuesAsStrings() {
        // No query type is set here, and the expected text shows that SELECT * is the result.
        // EqualsFilter gives the WHERE part, OrderBy the ORDER BY part and setLimit(1) gives LIMIT
        // 1.
        QueryBuilder select = new QueryBuilder().setTable("MyContact")
                .setWhereFilter(new EqualsFilter("_id", new String[]{"0470 12 34 56"}))
                .setOrderBy(OrderBy.create("fullName", Order.ASC)).setLimit(1);
        assertEquals("SELECT * FROM MyContact WHERE _id = ? ORDER BY fullName ASC LIMIT 1", select.generateSql());
        assertArrayEquals(new String[]{"0470 12 34 56"}, select.generateSelectionArgs());

        // NotInFilter writes one placeholder per value, so two values give "(?,?)" and the values
        // come back in the same order.
        QueryBuilder delete = new QueryBuilder().setTable("MyContact").setQueryType(QueryBuilder.QueryType.DELETE)
                .setWhereFilter(new NotInFilter("_id", new String[]{"a", "b"}));
        assertEquals("DELETE FROM MyContact WHERE _id NOT IN (?,?)", delete.generateSql());
        assertArrayEquals(new String[]{"a", "b"}, delete.generateSelectionArgs());

        // ContentResolverRepository casts the values to String[].
        IFilter equals = new EqualsFilter("contact_id", new String[]{"7"});
        assertTrue(equals.getValues() instanceof String[]);
        // The column is wrapped in lower() and the value is lowercased to match, so "Anna" is
        // passed as "anna".
        IFilter caseInsensitive = new CaseInsensitiveInFilter("name", new String[]{"Anna"});
        assertEquals("lower(name) IN (?)", caseInsensitive.getSelectionString());
        assertArrayEquals(new Object[]{"anna"}, caseInsensitive.getValues());
        // The value is wrapped in % on both sides, so NOT LIKE excludes "nn" at any position in
        // the name.
        IFilter notContains = new NotContainsFilter("name", "nn");
        assertEquals("name NOT LIKE ?", notContains.getSelectionString());
        assertArrayEquals(new Object[]{"%nn%"}, notContains.getValues());
    }

    @Test
    public void noOrderGivesNoOrderByClause() {
        // A null order leaves out the ORDER BY clause entirely, with no trailing text.
        assertEquals("SELECT * FROM MyContact", new QueryBuilder().setTable("MyContact").setOrderBy(null).generateSql());
    }
}
