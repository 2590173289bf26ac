// Stand-in for the LitePal library (not served): maps a model class to its table. Numbers and
// booleans go to INTEGER columns, strings and enums to TEXT, other objects to TEXT as JSON; rows
// come back as objects through Gson, so models need no constructor of their own.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ModelMapping {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, ModelMapping> MAPPINGS = new HashMap<>();
    private static final Set<String> READY_TABLES = new HashSet<>();
    private static SQLiteDatabase readyDatabase;

    final String table;
    private final List<Field> columns = new ArrayList<>();
    /** The model's own id field, which mirrors the table's primary key; null when it has none. */
    private Field idField;

    private ModelMapping(Class<?> modelClass) {
        table = modelClass.getName().replaceAll("[^A-Za-z0-9]", "_");
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    columns.add(field);
                }
            }
        }
    }

    static synchronized ModelMapping of(Class<?> modelClass) {
        return MAPPINGS.computeIfAbsent(modelClass, ModelMapping::new);
    }

    /** The database, with this model's table created on first use. */
    SQLiteDatabase database() {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (ModelMapping.class) {
            if (db != readyDatabase) {
                READY_TABLES.clear();
                readyDatabase = db;
            }
            if (READY_TABLES.add(table)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columns) {
                    sql.append(", ").append(field.getName()).append(isNumber(field) ? " INTEGER" : " TEXT");
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return db;
    }

    ContentValues toValues(Object model) {
        JsonObject json = GSON.toJsonTree(model).getAsJsonObject();
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            JsonElement value = json.get(field.getName());
            if (value == null || value.isJsonNull()) {
                values.putNull(field.getName());
            } else if (!value.isJsonPrimitive()) {
                values.put(field.getName(), value.toString());
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                values.put(field.getName(), value.getAsBoolean() ? 1 : 0);
            } else {
                values.put(field.getName(), value.getAsString());
            }
        }
        return values;
    }

    /** Builds the object of the cursor's current row. */
    <T> T fromCursor(Cursor cursor, Class<T> modelClass) {
        JsonObject json = new JsonObject();
        for (Field field : columns) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                continue;
            } else if (type == boolean.class || type == Boolean.class) {
                json.addProperty(field.getName(), cursor.getLong(index) != 0);
            } else if (isNumber(field)) {
                json.addProperty(field.getName(), cursor.getLong(index));
            } else if (type == String.class || type.isEnum()) {
                json.addProperty(field.getName(), cursor.getString(index));
            } else {
                json.add(field.getName(), new JsonParser().parse(cursor.getString(index)));
            }
        }
        if (idField != null) {
            json.addProperty("id", cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        }
        return GSON.fromJson(json, modelClass);
    }

    /** Sets the model's own id field, when it has one, to its row id. */
    void assignId(Object model, long rowId) {
        if (idField == null) {
            return;
        }
        try {
            boolean isInt = idField.getType() == int.class || idField.getType() == Integer.class;
            idField.set(model, isInt ? (Object) (int) rowId : (Object) rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isNumber(Field field) {
        Class<?> type = field.getType();
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }
}
