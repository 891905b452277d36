// Stand-in for Minecraft: a text, literal or translated, and its formatting.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_2561(String content, boolean translated, List<class_124> formats) {

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true, List.of());
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, false, List.of());
	}

	public class_2561 method_27695(class_124... added) {
		return new class_2561(content, translated, Stream.concat(formats.stream(), Stream.of(added)).toList());
	}

	public String getString() {
		return translated ? class_1074.translate(content) : content;
	}

	@Override
	public String toString() {
		return "\"" + getString() + "\"" + (formats.isEmpty() ? "" : " " + formats);
	}
}
