// Stand-in for Minecraft: the sound system.
package net.minecraft;

public class class_1140 {
	/** The adjusted volume of a sound: its volume held to 0..1. */
	float method_4853(class_1113 sound) {
		return Math.max(0.0F, Math.min(1.0F, sound.volume()));
	}
}
