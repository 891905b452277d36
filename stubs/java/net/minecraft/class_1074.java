// Stand-in for Minecraft: the translations, from assets/<namespace>/lang/en_us.json of Minecraft and of each mod.
package net.minecraft;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public final class class_1074 {

	private static Map<String, String> translations;

	public static boolean method_4663(String key) {
		return translations().containsKey(key);
	}

	/** The translation, or the key itself where there is none. */
	public static String translate(String key) {
		return translations().getOrDefault(key, key);
	}

	/**
	 * Only en_us is read, and only once; Minecraft follows the chosen language.
	 */
	private static Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			Stream.concat(Stream.of("minecraft"), FabricLoader.getInstance().getAllMods().stream()
					.map(mod -> mod.get("id").getAsString())).forEach(namespace -> {
				URL lang = ClassLoader.getSystemResource("assets/" + namespace + "/lang/en_us.json");
				if (lang != null) {
					FabricLoader.readJson(lang).entrySet()
							.forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
				}
			});
		}
		return translations;
	}
}
