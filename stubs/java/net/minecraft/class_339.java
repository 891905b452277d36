// Stand-in for Minecraft: a widget with bounds and a message; its screen hands it clicks.
package net.minecraft;

public abstract class class_339 {

	private final String kind;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private class_2561 message;

	protected class_339(String kind, int x, int y, int width, int height, class_2561 message) {
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	void onClick(double mouseX) {
	}

	public void method_25357(class_11909 click) {
	}

	@Override
	public String toString() {
		return kind + " " + x + "," + y + " " + width + "x" + height + " " + message;
	}
}
