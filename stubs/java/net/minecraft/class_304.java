// Stand-in for Minecraft: a key binding under its category; it counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

	/** The bindings that key presses reach. */
	public static final List<class_304> BOUND = new ArrayList<>();

	public final int code;
	public final class_11900 category;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.code = code;
		this.category = category;
	}

	void press() {
		timesPressed++;
	}

	/** True once for each press not yet handled. */
	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}

		public String translationKey() {
			return "key.category." + id.namespace() + "." + id.method_12832();
		}
	}
}
