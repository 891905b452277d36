package net.velviria.sound;

/**
 * A dotted group that buckets sounds into a tree, e.g. {@code entity.cow} ("Cow"). For entity,
 * block and item sounds the key is the first two id segments; for other families it is the top
 * segment, so every sound for one mob/block shares a group.
 */
public record SoundGroup(String key, String displayName) {}
