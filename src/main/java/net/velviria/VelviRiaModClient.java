/*
 * Registers a key binding on the H key under its own category, then at the end of each client tick
 * opens the mixer screen when that binding's method_1436 returns true and field_1755 is null.
 */
package net.velviria;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.velviria.gui.VelviRiaScreen;

import org.lwjgl.glfw.GLFW;

public class VelviRiaModClient implements ClientModInitializer {

	private static final class_304.class_11900 CATEGORY =
			class_304.class_11900.method_74698(class_2960.method_60655("velviria", "velviria"));

	/**
	 * Registered once in onInitializeClient; the tick listener only polls it, so registration must
	 * happen before ticks are handled.
	 */
	public static final class_304 OPEN_MENU_KEY = new class_304(
			"key.velviria.open_menu",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_H,
			CATEGORY);

	@Override
	public void onInitializeClient() {
		KeyBindingHelper.registerKeyBinding(OPEN_MENU_KEY);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Only open the menu from the world, never on top of another screen.
			if (OPEN_MENU_KEY.method_1436() && client.field_1755 == null) {
				client.method_1507(new VelviRiaScreen());
			}
		});
	}
}
