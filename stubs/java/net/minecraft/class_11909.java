// Stand-in for Minecraft: a mouse click.
package net.minecraft;

public record class_11909(double x, double y) {
}
