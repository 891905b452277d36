// Stand-in for Minecraft: an item, known by its registry id.
package net.minecraft;

public record class_1792(class_2960 id) {
}
