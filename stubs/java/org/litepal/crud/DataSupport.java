// Stand-in for the LitePal library (not served): base class of the app's stored models, with
// save/delete on the instance and the static queries the app uses, all run against real SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSupport {
    private static final String TAG = "LitePal";

    /** Row id of this object; 0 while it was never saved or loaded. */
    private transient long baseObjId;

    /** Inserts the object when it is new, otherwise updates its row. */
    public boolean save() {
        try {
            ModelMapping mapping = ModelMapping.of(getClass());
            SQLiteDatabase db = mapping.database();
            ContentValues values = mapping.toValues(this);
            if (baseObjId > 0) {
                if (values.size() > 0) {
                    db.update(mapping.table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
                }
            } else {
                long rowId = db.insertOrThrow(mapping.table, "id", values);
                baseObjId = rowId;
                mapping.assignId(this, rowId);
            }
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        ModelMapping mapping = ModelMapping.of(getClass());
        int count = mapping.database().delete(mapping.table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** conditions[0] is the where clause, the rest are its "?" arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return findFirst(modelClass);
    }

    /** SELECT MAX(column); 0 of the requested type for an empty table. */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        String sql = "SELECT MAX(" + columnName + ") FROM " + mapping.table;
        try (Cursor c = mapping.database().rawQuery(sql, null)) {
            boolean empty = !c.moveToFirst() || c.isNull(0);
            Object result;
            if (columnType == long.class || columnType == Long.class) result = empty ? 0L : c.getLong(0);
            else if (columnType == int.class || columnType == Integer.class) result = empty ? 0 : c.getInt(0);
            else if (columnType == double.class || columnType == Double.class) result = empty ? 0d : c.getDouble(0);
            else if (columnType == float.class || columnType == Float.class) result = empty ? 0f : c.getFloat(0);
            else if (columnType == short.class || columnType == Short.class) result = empty ? (short) 0 : c.getShort(0);
            else if (columnType == byte.class || columnType == Byte.class) result = empty ? (byte) 0 : (byte) c.getInt(0);
            else if (columnType == String.class) result = empty ? null : c.getString(0);
            else throw new IllegalArgumentException("Unsupported column type " + columnType);
            return (T) result;
        }
    }

    /** Deletes the rows matching the conditions (all rows when none are given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        boolean hasWhere = conditions != null && conditions.length > 0
                && conditions[0] != null && !conditions[0].trim().isEmpty();
        // "1" rather than null, so the deleted rows are counted.
        return mapping.database().delete(mapping.table, hasWhere ? conditions[0] : "1",
                hasWhere ? arguments(conditions) : null);
    }

    static String[] arguments(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Loads the matching rows of the model's table as objects. */
    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = mapping.database().query(mapping.table, null, where, args, null, null, orderBy, limit)) {
            int idIndex = c.getColumnIndexOrThrow("id");
            while (c.moveToNext()) {
                long rowId = c.getLong(idIndex);
                T model = mapping.fromCursor(c, modelClass, rowId);
                if (model instanceof DataSupport) ((DataSupport) model).baseObjId = rowId;
                result.add(model);
            }
        }
        return result;
    }
}
