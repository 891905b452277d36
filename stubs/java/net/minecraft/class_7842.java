// Stand-in for Minecraft: a text label.
package net.minecraft;

public class class_7842 extends class_339 {
	public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
		super("label", x, y, width, height, message);
	}
}
