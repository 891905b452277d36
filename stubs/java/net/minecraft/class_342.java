// Stand-in for Minecraft: a text field; what is typed into it reaches its listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

	String text = "";
	private Consumer<String> listener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super("field", x, y, width, height, message);
	}

	public void method_47404(class_2561 placeholder) {
	}

	/**
	 * Unlike Minecraft, this never notifies the listener.
	 */
	public void method_1852(String text) {
		this.text = text;
		method_25355(class_2561.method_43470(text));
	}

	public void method_1863(Consumer<String> listener) {
		this.listener = listener;
	}

	void write(String text) {
		method_1852(text);
		if (listener != null) {
			listener.accept(text);
		}
	}
}
