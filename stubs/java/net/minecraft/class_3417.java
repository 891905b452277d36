// Stand-in for Minecraft: the sound events; a few real ones, held directly or as registry entries.
package net.minecraft;

import java.util.List;

public final class class_3417 {

	public static final class_3414 AMBIENT_CAVE = event("ambient.cave");
	public static final class_3414 BLOCK_ANVIL_LAND = event("block.anvil.land");
	public static final class_3414 BLOCK_FIRE_AMBIENT = event("block.fire.ambient");
	public static final class_6880<class_3414> BLOCK_NOTE_BLOCK_BELL = entry("block.note_block.bell");
	public static final class_6880<class_3414> BLOCK_NOTE_BLOCK_FLUTE = entry("block.note_block.flute");
	public static final class_3414 ENCHANT_THORNS_HIT = event("enchant.thorns.hit");
	public static final class_3414 ENTITY_COW_AMBIENT = event("entity.cow.ambient");
	public static final class_3414 ENTITY_ENDER_DRAGON_GROWL = event("entity.ender_dragon.growl");
	public static final class_3414 ENTITY_PLAYER_HURT = event("entity.player.hurt");
	public static final class_3414 ENTITY_SKELETON_AMBIENT = event("entity.skeleton.ambient");
	public static final class_3414 INTENTIONALLY_EMPTY = event("intentionally_empty");
	public static final class_3414 ITEM_TRIDENT_THROW = event("item.trident.throw");
	public static final class_3414 MUSIC_GAME = event("music.game");
	public static final class_6880<class_3414> UI_BUTTON_CLICK = entry("ui.button.click");
	public static final class_3414 WEATHER_RAIN = event("weather.rain");
	public static final class_3414 WEATHER_RAIN_ABOVE = event("weather.rain.above");
	/** A second field for the same event. */
	public static final class_3414 RAIN = WEATHER_RAIN;
	/** Not a sound event. */
	public static final List<class_6880<class_3414>> GOAT_HORN_SOUNDS = List.of(entry("item.goat_horn.sound.0"));

	private static class_3414 event(String path) {
		return new class_3414(class_2960.method_60655("minecraft", path));
	}

	/**
	 * Events here are registered nowhere, and entries hold the event directly rather than being
	 * registry references as in Minecraft.
	 */
	private static class_6880<class_3414> entry(String path) {
		return new class_6880<>(event(path));
	}
}
