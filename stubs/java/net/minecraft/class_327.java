// Stand-in for Minecraft: the text renderer; the frame prints text instead.
package net.minecraft;

public class class_327 {
}
