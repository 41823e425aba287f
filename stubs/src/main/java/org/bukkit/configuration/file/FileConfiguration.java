// Stand-in for the Bukkit server API: a YAML file read through dotted paths such as messages.noperm.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            root = new Yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /**
     * Unlike Bukkit, there are no jar defaults: a missing path gives null, and getDouble gives 0.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
