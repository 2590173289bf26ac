// Stand-in for the LitePal library (not served): maps a model class to its table, converting
// field values to columns and rows back to objects (built through Gson, so no constructor is needed).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ModelMapping {
    static final Gson GSON = new Gson();

    private enum Kind { INTEGER, BOOLEAN, REAL, STRING, CHAR, ENUM, JSON }

    private static final class Column {
        final Field field;
        final String name;
        final String jsonKey;
        final Kind kind;

        Column(Field field) {
            this.field = field;
            this.name = field.getName();
            this.jsonKey = jsonKey(field);
            this.kind = kindOf(field.getType());
        }
    }

    private static final Map<Class<?>, ModelMapping> MAPPINGS = new HashMap<>();
    private static final Set<String> READY_TABLES = new HashSet<>();
    private static SQLiteDatabase readyDatabase;

    final Class<?> modelClass;
    final String table;
    private final List<Column> columns = new ArrayList<>();
    private final Field idField;

    private ModelMapping(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.table = modelClass.getName().replaceAll("[^A-Za-z0-9]", "_");
        Field id = null;
        Set<String> seen = new HashSet<>();
        seen.add("id");
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                String lower = f.getName().toLowerCase(Locale.ROOT);
                if (lower.equals("id")) {
                    // The model's own id is the table's primary key, not a column of its own.
                    if (id == null && isIdType(f.getType())) {
                        f.setAccessible(true);
                        id = f;
                    }
                    continue;
                }
                if (!seen.add(lower)) continue;
                f.setAccessible(true);
                columns.add(new Column(f));
            }
        }
        this.idField = id;
    }

    static synchronized ModelMapping of(Class<?> modelClass) {
        ModelMapping m = MAPPINGS.get(modelClass);
        if (m == null) {
            m = new ModelMapping(modelClass);
            MAPPINGS.put(modelClass, m);
        }
        return m;
    }

    /** The database, with this model's table created (and missing columns added) on first use. */
    SQLiteDatabase database() {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (ModelMapping.class) {
            if (db != readyDatabase) {
                READY_TABLES.clear();
                readyDatabase = db;
            }
            if (READY_TABLES.add(table)) createTable(db);
        }
        return db;
    }

    private void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column c : columns) sql.append(", ").append(c.name).append(' ').append(sqlType(c.kind));
        db.execSQL(sql.append(')').toString());
        // A table made by an older version of the model gets the newer fields as extra columns.
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
        }
        for (Column c : columns) {
            if (!existing.contains(c.name.toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + c.name + ' ' + sqlType(c.kind));
            }
        }
    }

    ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        for (Column c : columns) {
            Object v = get(c.field, model);
            if (v == null) {
                values.putNull(c.name);
                continue;
            }
            switch (c.kind) {
                case INTEGER: values.put(c.name, ((Number) v).longValue()); break;
                case BOOLEAN: values.put(c.name, ((Boolean) v) ? 1 : 0); break;
                case REAL: values.put(c.name, ((Number) v).doubleValue()); break;
                case STRING: values.put(c.name, (String) v); break;
                case CHAR: values.put(c.name, String.valueOf(v)); break;
                case ENUM: values.put(c.name, ((Enum<?>) v).name()); break;
                default: values.put(c.name, GSON.toJson(v, c.field.getGenericType())); break;
            }
        }
        return values;
    }

    /** Builds the object for the cursor's current row. */
    <T> T fromCursor(Cursor cursor, Class<T> type, long rowId) {
        JsonObject json = new JsonObject();
        for (Column c : columns) {
            int i = cursor.getColumnIndex(c.name);
            if (i < 0) continue;
            if (cursor.isNull(i)) {
                json.add(c.jsonKey, JsonNull.INSTANCE);
                continue;
            }
            switch (c.kind) {
                case INTEGER: json.addProperty(c.jsonKey, cursor.getLong(i)); break;
                case BOOLEAN: json.addProperty(c.jsonKey, cursor.getLong(i) != 0); break;
                case REAL: json.addProperty(c.jsonKey, cursor.getDouble(i)); break;
                case STRING:
                case CHAR: json.addProperty(c.jsonKey, cursor.getString(i)); break;
                case ENUM: json.add(c.jsonKey, enumJson(c.field.getType(), cursor.getString(i))); break;
                default: json.add(c.jsonKey, parseJson(cursor.getString(i))); break;
            }
        }
        if (idField != null) json.addProperty(jsonKey(idField), rowId);
        return GSON.fromJson(json, type);
    }

    /** Sets the model's own id field (when it has one) to the row id. */
    void assignId(Object model, long rowId) {
        if (idField == null) return;
        try {
            Class<?> t = idField.getType();
            if (t == long.class || t == Long.class) idField.set(model, rowId);
            else idField.set(model, (int) rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set id of " + modelClass.getName(), e);
        }
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + f, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement enumJson(Class<?> enumType, String name) {
        try {
            // Through Gson, so a constant renamed with @SerializedName still reads back.
            return GSON.toJsonTree(Enum.valueOf((Class) enumType, name));
        } catch (IllegalArgumentException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static JsonElement parseJson(String text) {
        try {
            JsonElement e = GSON.fromJson(text, JsonElement.class);
            return e != null ? e : JsonNull.INSTANCE;
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static String jsonKey(Field f) {
        SerializedName sn = f.getAnnotation(SerializedName.class);
        return sn != null ? sn.value() : f.getName();
    }

    private static boolean isIdType(Class<?> t) {
        return t == long.class || t == Long.class || t == int.class || t == Integer.class;
    }

    private static Kind kindOf(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class) {
            return Kind.INTEGER;
        }
        if (t == boolean.class || t == Boolean.class) return Kind.BOOLEAN;
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return Kind.REAL;
        if (t == String.class) return Kind.STRING;
        if (t == char.class || t == Character.class) return Kind.CHAR;
        if (t.isEnum()) return Kind.ENUM;
        return Kind.JSON;
    }

    private static String sqlType(Kind kind) {
        switch (kind) {
            case INTEGER:
            case BOOLEAN: return "INTEGER";
            case REAL: return "REAL";
            default: return "TEXT";
        }
    }
}
