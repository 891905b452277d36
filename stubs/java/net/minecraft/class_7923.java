// Stand-in for Minecraft: the registries; only the items, where an unknown id answers air.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {

	public static final ItemRegistry field_41178 = new ItemRegistry();

	public static final class ItemRegistry {
		final Map<class_2960, class_1792> items = new HashMap<>();

		public class_1792 method_63535(class_2960 id) {
			// Reading air first registers the items.
			return items.getOrDefault(id, class_1802.field_8162);
		}
	}
}
