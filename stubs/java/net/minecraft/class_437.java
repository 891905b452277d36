// Stand-in for Minecraft: a screen and its widgets, laid out at the window's GUI size.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {

	final class_2561 title;
	final List<class_339> widgets = new ArrayList<>();
	class_339 focused;
	public int field_22789;
	public int field_22790;
	protected final class_327 field_22793 = new class_327();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	void init(int width, int height) {
		field_22789 = width;
		field_22790 = height;
		method_41843();
	}

	protected void method_25426() {
	}

	public void method_25419() {
		class_310.method_1551().method_1507(null);
	}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void method_48265(class_339 widget) {
		focused = widget;
	}

	protected void method_41843() {
		widgets.clear();
		focused = null;
		method_25426();
	}

	/**
	 * Always false here, and the scroll never reaches a widget, unlike Minecraft's screen, which
	 * passes it to the child element under the mouse.
	 */
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		widgets.forEach(widget -> context.drawn.add(widget.toString()));
	}

	public boolean method_25421() {
		return true;
	}

	/** A left click: the widget under the mouse takes the focus, the press and the release. */
	void click(double mouseX, double mouseY) {
		for (class_339 widget : List.copyOf(widgets)) {
			if (mouseX >= widget.x && mouseY >= widget.y && mouseX < widget.x + widget.width
					&& mouseY < widget.y + widget.height) {
				focused = widget;
				widget.onClick(mouseX);
				widget.method_25357(new class_11909(mouseX, mouseY));
				return;
			}
		}
	}
}
