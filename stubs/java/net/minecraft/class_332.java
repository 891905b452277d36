// Stand-in for Minecraft: the draw context; it records what is drawn, a line each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

	public final List<String> drawn = new ArrayList<>();

	public void method_25291(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight, int color) {
		boolean found = ClassLoader.getSystemResource("assets/" + texture.namespace() + "/" + texture.method_12832()) != null;
		drawn.add("icon " + x + "," + y + " texture " + texture + (found ? "" : " (missing)"));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		drawn.add("icon " + x + "," + y + " item " + stack.item().id());
	}
}
