package net.velviria.sound;

import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * One playable sound in the catalog.
 *
 * @param id         the sound-event id
 * @param displayName the human name shown in the panel
 * @param group      the group this sound belongs to
 * @param customIcon a custom texture for the panel icon, or {@code null} to use {@link #vanillaIcon}
 * @param vanillaIcon a representative vanilla item for the panel icon
 */
public record SoundEntry(
    class_2960 id, class_2561 displayName, SoundGroup group, class_2960 customIcon, class_1792 vanillaIcon) {}
