/*
 * Resolves a column name to its index in a ColumnCursor. It tries an exact match, then the
 * backtick-quoted name, then, on API 25 and below, a table-prefixed match. getColumnIndexOrThrow
 * builds on findColumnIndex and turns a miss into an error that lists every available column.
 */
package app.core;

import android.os.Build;

import java.util.ArrayList;

public abstract class CursorColumnsKt {
    public static final int getColumnIndexOrThrow(ColumnCursor column, String columnName) {
        Intrinsics.e(column, "");
        int index = findColumnIndex(column, columnName);
        if(index >= 0) {
            return index;
        } else {
            // Collects each column name, in cursor order, only to build the error message.
            int columnCount = column.getColumnCount();
            ArrayList well = new ArrayList(columnCount);
            int i = 0;

            for(int count = columnCount; i < count; ++i) {
                well.add(column.getColumnName(i));
            }

            throw new IllegalArgumentException("Column '" + columnName + "' does not exist. Available columns: [" + CollectionUtils.C(well, null, null, null, null, 63) + ']');
        }
    }

    public static final int findColumnIndex(ColumnCursor cursor, String columnName) {
        Intrinsics.e(cursor, "<this>");
        int index = indexOfColumn(cursor, columnName);
        if(index < 0) {
            index = indexOfColumn(cursor, "`" + columnName + "`");
            // Older platforms may report columns prefixed with their table name.
            if(index < 0 && Build.VERSION.SDK_INT <= 25 && columnName.length() != 0) {
                int i = 0;

                for(int count = cursor.getColumnCount(); i < count; ++i) {
                    String columnNameFromCursor = cursor.getColumnName(i);
                    // A candidate must be at least two characters longer than columnName, leaving
                    // room for a dot and one prefix character; for "id" that means four or more
                    // characters. PathUtils.g is then checked against ".id", or against ".id`"
                    // when the name starts with a backtick.
                    if(columnNameFromCursor.length() >= columnName.length() + 2 && (PathUtils.g(columnNameFromCursor, "." + columnName) || columnNameFromCursor.charAt(0) == '`' && PathUtils.g(columnNameFromCursor, "." + columnName + '`'))) {
                        return i;
                    }
                }

                return -1;
            } else {
                return index;
            }
        } else {
            return index;
        }
    }

    /**
     * Linear, case-sensitive scan that returns the first exact match, or -1 when there is none.
     */
    public static final int indexOfColumn(ColumnCursor cursor, String columnName) {
        Intrinsics.e(cursor, "<this>");
        Intrinsics.e(columnName, "columnName");
        int i = 0;

        for(int count = cursor.getColumnCount(); i < count; ++i) {
            if(columnName.equals(cursor.getColumnName(i))) {
                return i;
            }
        }

        return -1;
    }
}
