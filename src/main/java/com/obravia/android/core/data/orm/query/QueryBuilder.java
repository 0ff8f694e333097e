/*
 * Collects the parts of one statement through chained setters that each return this, and renders
 * them as SQLite text on demand. generateSql picks the select, delete or update form from the
 * query type, which defaults to SELECT. generateCountSql gives a count over the same table and
 * clauses. Filter values are not written into the text; generateSelectionArgs returns them
 * separately, as strings, in the filter's order.
 */
package com.obravia.android.core.data.orm.query;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.data.orm.util.filter.IFilter;

public class QueryBuilder {

    public enum QueryType {
        SELECT,
        DELETE,
        UPDATE
    }

    @NonNull private String tableName = "";
    @Nullable private IFilter mWhereFilter;
    @Nullable private OrderBy[] mOrderBys;
    /**
     * Null means no LIMIT clause; any set value, including 0, is written as given.
     */
    @Nullable private Integer mLimit;
    @Nullable private GroupBy mGroupBy;
    @NonNull private QueryType mQueryType = QueryType.SELECT;
    @Nullable private UpdateValue[] mUpdateValues;

    @NonNull
    public QueryType getQueryType() {
        return mQueryType;
    }

    public QueryBuilder setTable(@NonNull String tableName) {
        this.tableName = tableName;
        return this;
    }

    public QueryBuilder setWhereFilter(@Nullable IFilter whereFilter) {
        mWhereFilter = whereFilter;
        return this;
    }

    public QueryBuilder setOrderBy(@Nullable OrderBy orderby) {
        // Replaces any earlier list of order-bys; null leaves the query without an ORDER BY.
        mOrderBys = (orderby != null) ? new OrderBy[] {orderby} : null;
        return this;
    }

    public QueryBuilder setOrderBys(@Nullable OrderBy[] orderBys) {
        mOrderBys = orderBys;
        return this;
    }

    public QueryBuilder setLimit(@Nullable Integer limit) {
        mLimit = limit;
        return this;
    }

    public QueryBuilder setGroupBy(@Nullable GroupBy groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public QueryBuilder setQueryType(@NonNull QueryType queryType) {
        mQueryType = queryType;
        return this;
    }

    public QueryBuilder setUpdateValues(@Nullable UpdateValue[] updateValues) {
        mUpdateValues = updateValues;
        return this;
    }


    /** Returns a sql query string that executes a 'SELECT COUNT(*) FROM..' query. */
    public @NonNull String generateCountSql() {
        // With GROUP BY the statement returns one count row per group rather than a single total.
        String sql = "SELECT COUNT(*) FROM " + tableName
                + ((mWhereFilter != null) ? " WHERE " +  mWhereFilter.getSelectionString() : "")
                + ((mGroupBy != null) ? " GROUP BY " +  mGroupBy.toString() : "")
                + ((mOrderBys != null) ? " ORDER BY " +  generateOrderByString(mOrderBys) : "")
                + ((mLimit != null) ? " LIMIT " +  mLimit : "");
        return sql;
    }

    /**
     * Uses the type set last; after setQueryType(DELETE), for example, the order, group and limit
     * settings are left out of the result.
     */
    public @NonNull String generateSql() {
        String result = "";
        switch (mQueryType) {
            case SELECT:
                result = generateSelectSql();
                break;
            case DELETE:
                result = generateDeleteSql();
                break;
            case UPDATE:
                result = generateUpdateSql();
                break;
        }
        return result;
    }

    /** Returns a sql query string that executes a 'SELECT .. FROM ..' query. */
    public @NonNull String generateSelectSql() {
        //SELECT <columns> FROM <table>
        String sql = generateQueryPart(mQueryType) + " FROM " + tableName
                + ((mWhereFilter != null) ? " WHERE " +  mWhereFilter.getSelectionString() : "")
                + ((mGroupBy != null) ? " GROUP BY " +  mGroupBy.toString() : "")
                + ((mOrderBys != null) ? " ORDER BY " +  generateOrderByString(mOrderBys) : "")
                + ((mLimit != null) ? " LIMIT " +  mLimit : "");
        // Clauses follow SQLite order: WHERE, GROUP BY, ORDER BY, LIMIT. Table notes, group by {a,
        // b} and limit 5 give SELECT * FROM notes GROUP BY a,b LIMIT 5.
        return sql;
    }

    /**
     * Without a where filter the statement deletes every row of the table.
     */
    public @NonNull String generateDeleteSql() {
        //DELETE FROM <table>
        String sql = generateQueryPart(mQueryType) + " FROM " + tableName + ((mWhereFilter != null) ? " WHERE " +  mWhereFilter.getSelectionString() : "");
        return sql;
    }

    /**
     * For example UPDATE notes SET title = 'x',done = 1 WHERE ..., with the WHERE part omitted
     * when the filter is null.
     */
    public @NonNull String generateUpdateSql() {
        //UPDATE <table name> SET column = '', column2 = '' WHERE
        String sql = generateQueryPart(mQueryType) + " " + tableName + " SET " + generateUpdateValueString(mUpdateValues) + ((mWhereFilter != null) ? " WHERE " +  mWhereFilter.getSelectionString() : "");
        return sql;
    }

    /**
     * Each value is copied verbatim after its column name, so text values must already carry SQL
     * quotes. Pairs are joined by a bare comma.
     */
    private @NonNull String generateUpdateValueString(@Nullable UpdateValue[] updateValues) {
        String output = "";

        for (int i = 0; i < updateValues.length; i++ ) {
            UpdateValue updateValue = updateValues[i];
            output += updateValue.getColumnName() + " = " + updateValue.getColumnValue();

            if (i<(updateValues.length-1)) {
                output += ",";
            }

        }

        return output;
    }

    /**
     * Returns an empty array rather than null when there is no filter.
     */
    public @Nullable String[] generateSelectionArgs() {
        return (mWhereFilter != null) ? getFilterArgs(mWhereFilter) : new String[]{};
    }

    /**
     * A null value array is treated as empty; each value becomes its toString form.
     */
    private String[] getFilterArgs(IFilter filter) {
        Object[] values = filter.getValues();
        if (values == null)
            values = new Object[0];

        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++)
        args[i] = values[i].toString();
        return args;
    }

    /**
     * SELECT always reads all columns; DELETE and UPDATE get only the keyword, and the caller adds
     * FROM or the table name.
     */
    private String generateQueryPart(@NonNull QueryType queryType) {
        String query = "";

        switch (queryType) {
            case SELECT:
                query = queryType.name() + " *"; //SELECT *
                break;
            case DELETE:
                query = queryType.name(); //DELETE
                break;
            case UPDATE:
                query = queryType.name(); //UPDATE
                break;
            default:
                query = queryType.name() + " *"; //default is SELECT *
                break;
        }


        return query;
    }

    /**
     * Null entries are skipped and the separator goes only between kept entries, so {a, null, b}
     * gives "a, b".
     */
    private String generateOrderByString(@Nullable OrderBy[] orderbys) {
        boolean placeSeperated = false;
        StringBuilder builder = new StringBuilder();

        if (orderbys != null) {
            for (int i = 0; i < orderbys.length; i++) {
                OrderBy order = orderbys[i];
                if (order != null) {
                    if (placeSeperated) {
                        builder.append(", ");
                    }
                    builder.append(orderbys[i].toString());
                    placeSeperated = true;
                }
            }
        }

        return builder.toString();
    }
}
