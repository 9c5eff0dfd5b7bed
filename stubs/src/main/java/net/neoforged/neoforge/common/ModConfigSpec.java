// Stand-in for NeoForge 21.1's ModConfigSpec: correct() fills in and clamps values as on load.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;
import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void correct(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct(config.get(value.path)));
            config.setComment(value.path, value.comment);
        }
    }

    public void acceptConfig(CommentedConfig config) { this.config = config; }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <T, V extends ConfigValue<T>> V define(V value, String name, T defaultValue, Function<Object, T> check) {
            value.path = new ArrayList<>(currentPath);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.check = check;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null);
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return define(new LongValue(), path, defaultValue, raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.longValue())) : null);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, defaultValue, raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return define(new ConfigValue<>(), path, defaultValue, raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        T defaultValue;
        Function<Object, T> check;
        String comment;
        ModConfigSpec spec;

        /** The valid value nearest to raw, or the default when raw is missing or of another kind. */
        private T correct(Object raw) {
            T checked = raw == null ? null : check.apply(raw);
            return checked == null ? defaultValue : checked;
        }

        @Override
        public T get() {
            if (spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            // Re-reads and corrects the stored value on every call, where NeoForge caches it after
            // the first read.
            return correct(spec.config.get(path));
        }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class LongValue extends ConfigValue<Long> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
