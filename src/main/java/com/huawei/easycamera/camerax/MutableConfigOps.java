/*
 * Presents a CameraX OptionsBundle as a MutableConfig. Reads go straight to the bundle, while
 * inserts and removals act on the bundle's mOptions map, taken by reflection, so they change that
 * same bundle. If the map cannot be read, a separate empty TreeMap ordered by option id is used
 * instead, and writes no longer reach the bundle. fromConfig returns null for any Config that is
 * not an OptionsBundle.
 */
package com.huawei.easycamera.camerax;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.OptionsBundle;

import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.EasyCameraPreconditions;

@SuppressLint("RestrictedApi")
public final class MutableConfigOps implements MutableConfig {
    /**
     * Orders options by id; used for the fallback map.
     */
    public static final Comparator<Config.Option<?>> OPTION_ID_COMPARATOR = Comparator.comparing(
            Config.Option::getId);
    public final OptionsBundle optionsBundle;
    public final TreeMap<Config.Option<?>, Map<Config.OptionPriority,
            Object>> prioritizedOptions;

    public MutableConfigOps(@NonNull OptionsBundle optionsBundle) {
        this.optionsBundle = optionsBundle;
        // Read once at construction; normally the same map object the bundle holds.
        this.prioritizedOptions = readOptionsMap(optionsBundle);
    }

    @Nullable
    public static MutableConfigOps fromConfig(@NonNull Config config) {
        if (config instanceof OptionsBundle) {
            return new MutableConfigOps((OptionsBundle) config);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final TreeMap<Config.Option<?>,
            Map<Config.OptionPriority, Object>> readOptionsMap(OptionsBundle optionsBundle) {
        Field field = ReflectionUtils.getDeclaredField(OptionsBundle.class, "mOptions");
        if (field != null) {
            field.setAccessible(true);
            try {
                Object options = field.get(optionsBundle);
                // A null or non-TreeMap value falls through to the empty fallback.
                if (options instanceof TreeMap) {
                    return (TreeMap<Config.Option<?>, Map<Config.OptionPriority, Object>>) options;
                }
            } catch (Exception e) {
                EasyCameraPreconditions.logException("error when access", e);
            }
        }

        return new TreeMap<>(OPTION_ID_COMPARATOR);
    }

    /**
     * Read methods delegate to the bundle, so they see inserts and removals only while
     * prioritizedOptions is the bundle's own map.
     */
    @Override
    public boolean containsOption(@NonNull Config.Option<?> option) {
        return optionsBundle.containsOption(option);
    }

    @Override
    public void findOptions(@NonNull String valueStartString, @NonNull Config.OptionMatcher matcher) {
        optionsBundle.findOptions(valueStartString, matcher);
    }

    @NonNull
    @Override
    public Config.OptionPriority getOptionPriority(@NonNull Config.Option<?> option) {
        return optionsBundle.getOptionPriority(option);
    }

    @NonNull
    @Override
    public Set<Config.OptionPriority> getPriorities(@NonNull Config.Option<?> option) {
        return optionsBundle.getPriorities(option);
    }

    @Override
    public <ValueT> void insertOption(@NonNull Config.Option<ValueT> option, @Nullable ValueT value) {
        // Priority defaults to OPTIONAL.
        insertOption(option, Config.OptionPriority.OPTIONAL, value);
    }

    @NonNull
    @Override
    public Set<Config.Option<?>> listOptions() {
        return optionsBundle.listOptions();
    }

    @Nullable
    @Override
    public <ValueT> ValueT removeOption(@NonNull Config.Option<ValueT> option) {
        // Removes the whole priority map for the option and returns the value stored at the
        // priority that sorts lowest.
        final Map<Config.OptionPriority, Object> removedMap = prioritizedOptions.remove(option);
        // An option that is absent returns null. An empty priority map would make Collections.min
        // throw, but insertOption never leaves a map empty.
        if (removedMap == null) {
            return null;
        }
        return (ValueT) removedMap.get(Collections.min(removedMap.keySet()));
    }

    @Nullable
    @Override
    public <ValueT> ValueT retrieveOption(@NonNull Config.Option<ValueT> option) {
        return optionsBundle.retrieveOption(option);
    }

    @Nullable
    @Override
    public <ValueT> ValueT retrieveOptionWithPriority(@NonNull Config.Option<ValueT> option,
                                                      @NonNull Config.OptionPriority valueStartAtPriority) {
        return optionsBundle.retrieveOptionWithPriority(option, valueStartAtPriority);
    }

    @Override
    public <ValueT> void insertOption(@NonNull Config.Option<ValueT> option,
                                      @NonNull Config.OptionPriority priority, @Nullable ValueT value) {
        final Map<Config.OptionPriority, Object> optionMap = prioritizedOptions.get(option);
        if (optionMap == null) {
            // Each new option gets its own priority map holding the single value.
            Map<Config.OptionPriority, Object> newOptionMap = new ArrayMap<>();
            prioritizedOptions.put(option, newOptionMap);
            newOptionMap.put(priority, value);
        } else {
            // Collections.min uses the enum's declaration order; only the value at that priority
            // is compared with the new one.
            final Config.OptionPriority highestPriority = Collections.min(optionMap.keySet());
            // Equal values are never a conflict; a null stored at that priority makes equals throw
            // NullPointerException.
            if (!optionMap.get(highestPriority).equals(value)
                    && Config.hasConflict(highestPriority, priority)) {
                throw new IllegalArgumentException("Option values conflicts: " + option.getId()
                        + ", existing value (" + highestPriority + ")=" + optionMap.get(highestPriority)
                        + ", conflicting (" + priority + ")=" + value);
            }
            // Replaces any earlier value stored at the same priority.
            optionMap.put(priority, value);
        }
    }

    @Nullable
    @Override
    public <ValueT> ValueT retrieveOption(@NonNull Config.Option<ValueT> option,
                                          @Nullable ValueT valueIfMissing) {
        return optionsBundle.retrieveOption(option, valueIfMissing);
    }
}
