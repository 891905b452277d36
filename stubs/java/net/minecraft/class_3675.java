// Stand-in for Minecraft: keyboard and mouse input; only the kinds of key.
package net.minecraft;

public final class class_3675 {
	public enum class_307 {
		field_1668
	}
}
