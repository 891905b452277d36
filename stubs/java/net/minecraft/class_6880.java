// Stand-in for Minecraft: a registry entry, bound once it holds its value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
	public boolean method_40227() {
		return comp_349 != null;
	}
}
