// Stand-in for Minecraft: the client. Its main loop stands in for the window, keyboard, mouse and speakers:
// it reads one input a line from standard input, runs a tick and prints a frame (see README).
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {

	public static final int WIDTH = 427;
	public static final int HEIGHT = 240;

	private static final class_310 INSTANCE = new class_310();

	public class_437 field_1755;
	public int worldTicks;
	private final class_1144 soundManager = new class_1144();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.init(WIDTH, HEIGHT);
		}
	}

	/** Starts the game: each mod's client entrypoint, as Fabric Loader calls it. */
	public static class_310 start() throws ReflectiveOperationException {
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
				.forEach(ClientModInitializer::onInitializeClient);
		return INSTANCE;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.print(INSTANCE.frame());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.print(INSTANCE.input(line));
		}
	}

	/** Handles one input, runs a tick and returns the frame. */
	public String input(String line) {
		String[] words = line.trim().split(" +");
		String rest = line.trim().substring(words[0].length()).trim();
		// Without a screen, the mouse and typing reach nothing.
		class_437 screen = field_1755 != null ? field_1755 : new class_437(null);
		switch (words[0]) {
			case "key" -> key(rest, screen);
			case "type" -> edit(screen, text -> text + rest);
			case "click" -> screen.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
			case "scroll" -> screen.method_25401(WIDTH / 2.0, HEIGHT / 2.0, 0, Double.parseDouble(rest));
			case "play" -> soundManager.play(new class_1113(class_2960.parse(words[1]), class_3419.MASTER,
					words.length > 2 ? Float.parseFloat(words[2]) : 1.0F));
			default -> {
			}
		}
		tick();
		return frame();
	}

	/** A key press: every binding of the key gets it, then ESCAPE and BACKSPACE act on the screen. */
	private void key(String name, class_437 screen) {
		int code = name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : -1;
		class_304.BOUND.stream().filter(binding -> binding.code == code).forEach(class_304::press);
		if (name.equals("ESCAPE")) {
			if (field_1755 != null) {
				field_1755.method_25419();
			} else {
				method_1507(new class_437(class_2561.method_43471("menu.game")));
			}
		} else if (name.equals("BACKSPACE")) {
			edit(screen, text -> text.replaceAll(".$", ""));
		}
	}

	private static void edit(class_437 screen, UnaryOperator<String> change) {
		if (screen.focused instanceof class_342 field) {
			field.write(change.apply(field.text));
		}
	}

	/** The world ticks unless the open screen pauses the game; then the mods' end-of-tick listeners run. */
	public void tick() {
		if (field_1755 == null || !field_1755.method_25421()) {
			worldTicks++;
		}
		ClientTickEvents.END_CLIENT_TICK.invoke(this);
	}

	/** What the window and the speakers show now. */
	public String frame() {
		StringBuilder frame = new StringBuilder();
		if (field_1755 != null) {
			class_332 context = new class_332();
			field_1755.method_25394(context, 0, 0, 0.0F);
			frame.append("screen ").append(field_1755.title).append('\n');
			context.drawn.forEach(line -> frame.append("  ").append(line).append('\n'));
		}
		frame.append("world tick ").append(worldTicks).append('\n');
		soundManager.playing.forEach((sound, volume) ->
				frame.append(String.format(Locale.ROOT, "sound %s %.2f\n", sound.method_4775(), volume)));
		return frame.toString();
	}
}
