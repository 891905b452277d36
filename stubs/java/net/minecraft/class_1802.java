// Stand-in for Minecraft: the items that the mod names and a few that its look-ups find, each registered.
package net.minecraft;

public final class class_1802 {

	public static final class_1792 field_8162 = register("air");
	public static final class_1792 field_8281 = register("obsidian");
	public static final class_1792 field_8705 = register("water_bucket");
	public static final class_1792 field_8287 = register("experience_bottle");
	public static final class_1792 field_16315 = register("bell");
	public static final class_1792 field_8694 = register("armor_stand");
	public static final class_1792 field_8598 = register("enchanted_book");
	public static final class_1792 field_8643 = register("note_block");
	public static final class_1792 field_17346 = register("campfire");
	public static final class_1792 field_8407 = register("paper");
	public static final class_1792 field_8565 = register("jukebox");
	public static final class_1792 field_8529 = register("book");
	public static final class_1792 ANVIL = register("anvil");
	public static final class_1792 COW_SPAWN_EGG = register("cow_spawn_egg");
	public static final class_1792 PLAYER_HEAD = register("player_head");
	public static final class_1792 SKELETON_SKULL = register("skeleton_skull");

	/**
	 * Only these items are in the registry here, so any other vanilla item id looks up as air,
	 * where Minecraft would find the item.
	 */
	private static class_1792 register(String name) {
		class_1792 item = new class_1792(class_2960.method_60655("minecraft", name));
		class_7923.field_41178.items.put(item.id(), item);
		return item;
	}
}
