// Stand-in for Minecraft: a slider over 0..1; a click sets its value from the mouse x.
package net.minecraft;

public abstract class class_357 extends class_339 {

	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super("slider", x, y, width, height, message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	void onClick(double mouseX) {
		double previous = field_22753;
		field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
		if (field_22753 != previous) {
			method_25344();
		}
		method_25346();
	}
}
