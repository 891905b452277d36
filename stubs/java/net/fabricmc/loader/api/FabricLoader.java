// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {

	private static final FabricLoader INSTANCE = new FabricLoader();

	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			Collections.list(ClassLoader.getSystemResources("fabric.mod.json")).forEach(url -> mods.add(readJson(url)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A JSON object from the class path, such as a fabric.mod.json or a lang file. */
	public static JsonObject readJson(URL url) {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public List<JsonObject> getAllMods() {
		return mods;
	}

	/** {@code config/} under the game directory: the working directory, or the system property fabric.gameDir. */
	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.gameDir", "")).resolve("config");
	}

	/** A new instance of each class that a mod names under the entrypoint key. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject named = mod.getAsJsonObject("entrypoints");
			for (JsonElement name : named != null && named.has(key) ? named.getAsJsonArray(key) : List.<JsonElement>of()) {
				entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
			}
		}
		return entrypoints;
	}
}
