/*
 * Tests the sound mixer mod end to end by feeding the client the same text inputs its main loop
 * reads, then checking the frames it prints. The client is started once for the class, after the
 * config file is deleted. Each test first closes any screen and clears the playing sounds. Helpers
 * send several input lines and keep the last frame, or reduce a frame to the rows of its list. One
 * test starts a second JVM on the same class path to check that a saved volume is read back.
 */
package net.velviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.velviria.config.SoundVolumeConfig;
import net.velviria.sound.SoundCatalog;
import net.velviria.sound.SoundEntry;
import net.velviria.sound.SoundGroup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the stand-in host starts it, with the inputs of its main loop. */
class VelviRiaTest {

	/**
	 * Resolved against the system property fabric.gameDir or the working directory; startAgain
	 * passes the same JVM arguments and working directory on, so the child process reads this same
	 * file.
	 */
	private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("velviria.json");
	private static class_310 client;

	@BeforeAll
	static void start() throws Exception {
		// Deleting the file first means every sound starts at its default multiplier, which the
		// list shows as 100%.
		Files.deleteIfExists(CONFIG);
		// Runs the client entrypoints once for the whole class; key bindings and tick listeners
		// are kept in static lists here, so a second start would register each of them twice.
		client = class_310.start();
	}

	@BeforeEach
	void inTheWorld() {
		// Closing the screen and clearing the played sounds gives each test a fresh view of the
		// world; world ticks and multipliers set through SoundVolumeConfig carry over between
		// tests.
		client.method_1507(null);
		client.method_1483().playing.clear();
	}

	/**
	 * Each line runs one tick, but only the frame after the last line is returned; no lines give
	 * an empty string.
	 */
	private static String input(String... lines) {
		String frame = "";
		for (String line : lines) {
			frame = client.input(line);
		}
		return frame;
	}

	/** The rows of the list in a frame, without their bounds. */
	private static List<String> rows(String frame) {
		// Keeps label, slider and button lines, except a button at 8,8, then cuts the " x,y wxh"
		// bounds and the header formatting, so "  button 73,54 224x20 \"Cave\"" becomes "button
		// \"Cave\"".
		return frame.lines().filter(line -> line.matches("  (label|slider|button (?!8,8)).*"))
				.map(line -> line.trim().replaceAll(" -?\\d+,-?\\d+ \\d+x\\d+", "").replace(" [yellow, bold]", "")).toList();
	}

	@Test
	void hOpensTheMixerFromTheWorldOnly() {
		// H opens the mixer when no screen is open; the first ESCAPE closes it, the second opens
		// the game menu, and H pressed there leaves that menu open.
		assertTrue(input("key H").startsWith("screen \"VelviRia Sound Mixer\""));
		assertTrue(input("key ESCAPE", "key ESCAPE", "key H").startsWith("screen \"Game Menu\""));
		assertEquals("VelviRia", class_1074.translate(VelviRiaModClient.OPEN_MENU_KEY.category.translationKey()));
	}

	@Test
	void theListShowsHeadersNamesIconsAndSliders() {
		String frame = input("key H");
		// In the 427 by 240 frame the group header sits at 53,40, the name button at 73,54, and
		// its slider at 303,54, 6 pixels past the button's right edge at 297.
		assertTrue(frame.contains("  label 53,40 320x9 \"Ambient\" [yellow, bold]\n  button 73,54 224x20 \"Cave\"\n"
				+ "  slider 303,54 70x20 \"100%\"\n"), frame);
		assertTrue(frame.contains("  icon 53,56 item minecraft:note_block\n"), frame);
	}

	@Test
	void searchMatchesGroupNameOrIdAndReturnsToTheTop() {
		List<String> all = rows(input("key H"));
		// Typing after a scroll brings the list back to its top row.
		assertEquals("label \"Ambient\"", rows(input("scroll -1", "type a")).get(0));
		// Typed text accumulates: "a" plus "nvil" is "anvil", which only the Anvil group matches;
		// "x" makes "anvilx", which matches nothing; six backspaces empty the query again.
		assertEquals(List.of("label \"Anvil\"", "button \"Anvil landed\"", "slider \"100%\""), rows(input("type nvil")));
		assertEquals(List.of(), rows(input("type x")));
		assertEquals(all, rows(input("key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE")));
		// "moos" matches a display name, while "player.hurt" matches part of a sound id.
		assertEquals("button \"Cow moos\"", rows(input("type moos")).get(1));
		assertEquals("button \"Player hurts\"", rows(input("key ESCAPE", "key H", "type player.hurt")).get(1));
	}

	@Test
	void theWheelScrollsWithinTheEnds() {
		List<String> top = rows(input("key H"));
		// Scrolling up at the top changes nothing; one notch down puts "Anvil landed" first.
		assertEquals(top, rows(input("scroll 1")));
		assertEquals("button \"Anvil landed\"", rows(input("scroll -1")).get(0));
		// A large scroll stops at the last row, where Rain Above sits at y 206, and a further
		// notch changes nothing.
		String bottom = input("scroll -100");
		assertTrue(bottom.contains("button 73,206 224x20 \"Rain Above\""), bottom);
		assertEquals(rows(bottom), rows(input("scroll -1")));
	}

	@Test
	void aSliderSetsTheVolumeSavesItAndTheNextStartReadsItBack() throws Exception {
		// The slider spans x 303 to 373 and maps its 0..1 value to 0..200%: x 303 gives 0; x 372.9
		// gives 69.9/70, shown as 200%; x 320.5 gives 17.5/70 = 0.25, a multiplier of 0.5.
		input("play ui.button.click 0.8", "key H", "type click");
		assertTrue(input("click 303 60").contains("\"0%\""));
		assertTrue(input("click 372.9 60").contains("\"200%\""));
		String frame = input("click 320.5 60");
		assertTrue(frame.contains("slider 303,54 70x20 \"50%\""), frame);
		// The click that is already playing is rescaled at once: 0.8 × 0.5 = 0.40.
		assertTrue(frame.contains("sound minecraft:ui.button.click 0.40"), frame);
		assertTrue(Files.readString(CONFIG).contains("\"minecraft:ui.button.click\": 0.5"));

		// A second JVM reads the saved file and shows the slider at 50% again.
		assertTrue(startAgain("key H\ntype click\n").contains("slider 303,54 70x20 \"50%\""));
		// A truncated file can't be parsed, so the next start plays the click at its plain 0.80.
		Files.writeString(CONFIG, "{\"minecraft:ui.button.click\": 0.");
		assertTrue(startAgain("play ui.button.click 0.8\n").contains("sound minecraft:ui.button.click 0.80"));
	}

	private static String startAgain(String input) throws Exception {
		// The child runs the client's main method with this JVM's own arguments and class path, so
		// system properties such as fabric.gameDir carry over.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.class_310"));
		Process next = new ProcessBuilder(command).start();
		next.getOutputStream().write(input.getBytes());
		// Closing standard input ends the child's read loop, so readAllBytes returns once the
		// child exits.
		next.getOutputStream().close();
		return new String(next.getInputStream().readAllBytes());
	}

	@Test
	void playedSoundsGetTheirMultiplier() {
		// A played volume is multiplied and then held to 0..1 by the sound system: 0.5 × 1.5 =
		// 0.75, the anvil stays at 0.50, and the cow's 3 is cut to 1.00.
		SoundVolumeConfig.setMultiplier(class_2960.method_60655("minecraft", "music.game"), 1.5F);
		String frame = input("play music.game 0.5", "play block.anvil.land 0.5", "play entity.cow.ambient 3");
		assertTrue(frame.contains("sound minecraft:music.game 0.75\nsound minecraft:block.anvil.land 0.50\n"
				+ "sound minecraft:entity.cow.ambient 1.00"), frame);
	}

	@Test
	void backAndEscapeCloseTheMixerWhichLetsTheWorldRun() {
		// The blank line ticks with the mixer open, and the click at 10,10 hits the button at 8,8;
		// both ticks count, so the mixer doesn't pause the world.
		input("key H");
		int ticks = client.worldTicks;
		input("", "click 10 10");
		assertEquals(ticks + 2, client.worldTicks);
		assertNull(client.field_1755);
		input("key H", "key ESCAPE");
		assertNull(client.field_1755);
		// ESCAPE with no screen open opens the game menu, which pauses the world, so the blank
		// line leaves the tick count unchanged.
		input("key ESCAPE");
		ticks = client.worldTicks;
		input("");
		assertEquals(ticks, client.worldTicks);
	}

	@Test
	void theCatalogGroupsNamesAndIconsEverySoundOnce() {
		// Groups must come out sorted by display name.
		List<String> groups = SoundCatalog.groups().stream().map(SoundGroup::displayName).toList();
		assertEquals(groups.stream().sorted().toList(), groups);
		StringBuilder entries = new StringBuilder();
		for (SoundEntry entry : SoundCatalog.entries()) {
			entries.append(entry.group().key()).append(" ").append(entry.displayName().getString()).append(" ")
					.append(entry.customIcon() != null ? entry.customIcon() : entry.vanillaIcon().id().method_12832()).append('\n');
		}
		// Each sound appears once, with its group key, its name and its icon (a custom texture
		// path, or else an item path); weather.rain is listed once although two fields of
		// class_3417 hold it, and the goat horn entry is absent.
		assertEquals("""
				ambient Cave note_block
				block.anvil Anvil landed anvil
				block.fire Ambient campfire
				block.note_block Bell bell
				block.note_block Flute velviria:textures/gui/icon_ney.png
				enchant Thorns Hit enchanted_book
				entity.cow Cow moos cow_spawn_egg
				entity.ender_dragon Growl armor_stand
				entity.player Player hurts player_head
				entity.skeleton Ambient skeleton_skull
				intentionally_empty Intentionally Empty note_block
				item.trident Throw paper
				music Game jukebox
				ui Button Click book
				weather Rain water_bucket
				weather Rain Above water_bucket
				""", entries.toString());
	}
}
