/*
 * Part of the stand-in for the app's backend server: the records it keeps in memory, tables of
 * rows (field -> value), seeded from every *.json file of the data folder
 * ({"table": [ {row}, ... ], ...}; tables of several files are joined).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    static Store load(File dir) throws IOException {
        Store store = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath())) {
                Map<String, List<Map<String, Object>>> t = new Gson().fromJson(r,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                t.forEach((name, rows) -> store.table(name).addAll(rows));
            }
        }
        return store;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    public Map<String, Object> first(String table, String field, Object value) {
        return table(table).stream().filter(r -> String.valueOf(value).equals(str(r, field))).findFirst().orElse(null);
    }

    public Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /** A new id, from 1001 up: it never starts with 0, so the codes made of it ("M85" + id ...) miss the seeded "M8x0...". */
    public String newId() {
        return String.valueOf(++nextId);
    }

    /** The row's field as text ("" when absent; whole numbers without ".0"). */
    public static String str(Map<String, Object> row, String field) {
        Object v = row == null ? null : row.get(field);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** One page of the rows: page from 1, the given size. */
    public static <T> List<T> page(List<T> rows, String page, String size, int defaultSize) {
        int p = parse(page, 1);
        int s = parse(size, defaultSize);
        int from = Math.max(0, (p - 1) * s);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + s)));
    }

    private static int parse(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
