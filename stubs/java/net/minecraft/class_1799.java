// Stand-in for Minecraft: a stack of an item.
package net.minecraft;

public record class_1799(class_1792 item) {
}
