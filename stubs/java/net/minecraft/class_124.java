// Stand-in for Minecraft: text formatting.
package net.minecraft;

public enum class_124 {
	field_1054("yellow"),
	field_1067("bold");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
