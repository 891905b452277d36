// Stand-in for Minecraft: a sound instance, with its category and volume.
package net.minecraft;

public record class_1113(class_2960 id, class_3419 category, float volume) {
	public class_2960 method_4775() {
		return id;
	}
}
