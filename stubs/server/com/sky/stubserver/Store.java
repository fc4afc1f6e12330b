// Part of the stand-in for the app's backend (stubs/server): the in-memory data. Tables are
// fastjson JSONArrays of JSONObject rows, seeded from /seed.json and /seed/*.json on the class path at each start.
// Uploaded files live beside them as bytes. Api locks the store around every handler call.
package com.sky.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {

    /** A stored file: its bytes and content type. */
    public static final class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final JSONObject tables;
    private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private final Random random = new SecureRandom();

    private Store(JSONObject tables) {
        this.tables = tables;
    }

    /**
     * A fresh store from the class-path resource /seed.json, then each file of the /seed/ folder
     * in name order (one a domain), whose rows are added to the tables of the same name.
     */
    public static Store fromSeed() {
        Store store = fromJson(resource("/seed.json"));
        URL folder = Store.class.getResource("/seed");
        if (folder != null) {
            String[] names = new File(folder.getPath()).list();
            Arrays.sort(names);
            for (String name : names) {
                store.add(fromJson(resource("/seed/" + name)));
            }
        }
        return store;
    }

    private static String resource(String name) {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path");
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private void add(Store more) {
        for (Map.Entry<String, Object> e : more.tables.entrySet()) {
            table(e.getKey()).addAll((JSONArray) e.getValue());
        }
    }

    /** A fresh store from seed text: an object whose array members are the tables. */
    public static Store fromJson(String json) {
        JSONObject root = JSON.parseObject(json, Feature.OrderedField);
        JSONObject tables = new JSONObject(true);
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                tables.put(e.getKey(), e.getValue());
            }
        }
        return new Store(tables);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public Random random() {
        return random;
    }

    /** The table of that name; an empty one is created when absent. */
    public synchronized JSONArray table(String name) {
        JSONArray t = tables.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            tables.put(name, t);
        }
        return t;
    }

    /** All rows of the table, as a new list. */
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : table(table)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** All rows of the table whose key equals value (compared as text). */
    public synchronized List<JSONObject> findAll(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        String want = value == null ? null : String.valueOf(value);
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            String have = row.getString(key);
            if (want == null ? have == null : want.equals(have)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key equals value (as text), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> all = findAll(table, key, value);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Next numeric id of the table: one more than the largest numeric idKey present. */
    public synchronized String nextId(String table, String idKey) {
        long max = 0;
        for (Object o : table(table)) {
            String id = ((JSONObject) o).getString(idKey);
            if (id != null) {
                try {
                    max = Math.max(max, Long.parseLong(id));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids do not count
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** Appends the row, giving it the next id under idKey (as a numeric string); returns it. */
    public synchronized JSONObject insert(String table, String idKey, JSONObject row) {
        row.put(idKey, nextId(table, idKey));
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose key equals value; returns how many. */
    public synchronized int delete(String table, String key, Object value) {
        List<JSONObject> gone = findAll(table, key, value);
        table(table).removeAll(gone);
        return gone.size();
    }

    /** The row's value as text, "" when missing (for answers whose fields must not be null). */
    public static String text(JSONObject row, String key) {
        String v = row.getString(key);
        return v == null ? "" : v;
    }

    public synchronized void putFile(String name, byte[] bytes, String contentType) {
        files.put(name, new StoredFile(bytes, contentType));
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    /** The whole data as JSON text (for a test to look at). */
    public synchronized String dump() {
        return JSON.toJSONString(tables);
    }
}
