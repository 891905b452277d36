// Stand-in for Minecraft: the sound manager; it plays sounds at the volume that the sound system computes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1144 {

	private final class_1140 soundSystem = new class_1140();
	public final Map<class_1113, Float> playing = new LinkedHashMap<>();

	public void play(class_1113 sound) {
		playing.put(sound, soundSystem.method_4853(sound));
	}

	/** Computes the volume of each sound playing in the category again. */
	public void method_76569(class_3419 category) {
		playing.replaceAll((sound, volume) -> sound.category() == category ? soundSystem.method_4853(sound) : volume);
	}
}
