// Stand-in for Minecraft: the sound categories.
package net.minecraft;

public enum class_3419 {
	MASTER,
	MUSIC
}
