/*
 * Keeps a lazily loaded map from sound id strings to volume multipliers, backed by velviria.json
 * in the Fabric config directory. The first call to getMultiplier, setMultiplier or save loads the
 * file through map(), and later calls share that same static map. setMultiplier changes memory
 * only, so callers must call save to write the file, which rewrites the whole map as
 * pretty-printed JSON.
 */
package net.velviria.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persists the volume multipliers chosen in the mixer menu, keyed by sound id.
 * A multiplier of {@code 1.0} means the sound plays at its normal volume.
 */
public final class SoundVolumeConfig {

	private static final Logger LOGGER = LoggerFactory.getLogger("velviria");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Type MAP_TYPE = new TypeToken<Map<String, Float>>() {}.getType();

	/**
	 * Null until the first map() call fills it; nothing sets it back to null afterwards.
	 */
	private static Map<String, Float> multipliers;

	private SoundVolumeConfig() {
	}

	/** Returns the volume multiplier for the sound, defaulting to {@code 1.0}. */
	public static float getMultiplier(class_2960 soundId) {
		return map().getOrDefault(soundId.toString(), 1.0F);
	}

	public static void setMultiplier(class_2960 soundId, float multiplier) {
		map().put(soundId.toString(), multiplier);
	}

	public static void save() {
		try {
			Path file = configFile();
			// Creates the config directory when absent so opening the writer does not fail on a
			// missing parent.
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				GSON.toJson(map(), writer);
			}
		} catch (IOException e) {
			// A failed write is logged and swallowed; the in-memory map keeps the new values.
			LOGGER.error("Could not save sound mixer config", e);
		}
	}

	private static Map<String, Float> map() {
		if (multipliers == null) {
			multipliers = load();
		}
		return multipliers;
	}

	private static Map<String, Float> load() {
		Path file = configFile();
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				Map<String, Float> loaded = GSON.fromJson(reader, MAP_TYPE);
				if (loaded != null) {
					// Copied into a HashMap so later puts work whatever map type Gson returned.
					return new HashMap<>(loaded);
				}
			} catch (IOException | JsonParseException e) {
				LOGGER.error("Could not load sound mixer config", e);
			}
		}
		// A missing file, an empty file (Gson returns null) or unreadable or malformed JSON all
		// fall back to an empty map, so every sound reads as 1.0.
		return new HashMap<>();
	}

	private static Path configFile() {
		return FabricLoader.getInstance().getConfigDir().resolve("velviria.json");
	}
}
