package com.obravia.android.core.data.orm.spec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One @Column field. The column is read through the setter when there is one, else straight into
 * the field, and written from the getter or else the field.
 */
public class ColumnSpec {

    /**
     * -1 until the first cursor tells where the column is.
     */
    public int cursorIndex = -1;

    public String columnName;

    /**
     * The field's name and the name of its type, used in messages.
     */
    public String name;
    public String type;

    public Class<?> typeClass;

    public Field field;
    public Method setter;
    public Method getter;
}
