// Stand-in for the LitePal library (not served): base class of the app's stored models, with
// save/delete on the instance and the static queries the app uses, all run against real SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSupport {
    /** Row id of this object; 0 while it was never saved or loaded. */
    private transient long baseObjId;

    /** Inserts the object when it is new, otherwise updates its row. */
    public boolean save() {
        ModelMapping mapping = ModelMapping.of(getClass());
        SQLiteDatabase db = mapping.database();
        ContentValues values = mapping.toValues(this);
        if (baseObjId > 0) {
            db.update(mapping.table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insertOrThrow(mapping.table, "id", values);
            mapping.assignId(this, baseObjId);
        }
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        ModelMapping mapping = ModelMapping.of(getClass());
        int count = mapping.database().delete(mapping.table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    /** conditions[0] is the where clause, the rest are its "?" arguments. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** SELECT MAX(column) as a long or an int; 0 for an empty table. */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        try (Cursor c = mapping.database().rawQuery("SELECT MAX(" + columnName + ") FROM " + mapping.table, null)) {
            long max = c.moveToFirst() ? c.getLong(0) : 0;
            return (T) (columnType == int.class || columnType == Integer.class ? (Object) (int) max : (Object) max);
        }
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
                T model = mapping.fromCursor(c, modelClass);
                if (model instanceof DataSupport) ((DataSupport) model).baseObjId = rowId;
                result.add(model);
            }
        }
        return result;
    }
}
