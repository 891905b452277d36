package net.velviria.sound;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Builds a one-time, immutable catalog of every registered sound event, tagging each entry
 * with a dotted group key (for a tree) and a representative icon item (for a visual).
 *
 * The catalog is computed lazily and cached.
 */
public final class SoundCatalog {

  /** Icon for Ney-Flute samples (the custom instrument texture, not a vanilla item). */
  public static final class_2960 NEY_ICON =
      class_2960.method_60655("velviria", "textures/gui/icon_ney.png");

  /**
   * Explicit icon overrides keyed by the sound-event path, for sounds whose generic top-segment
   * fallback would be misleading. Takes precedence over {@link #resolveIcon}.
   */
  private static final Map<String, class_1792> ICON_OVERRIDES =
      Map.ofEntries(
          Map.entry("block.portal.ambient", class_1802.field_8281),
          Map.entry("block.portal.travel", class_1802.field_8281),
          Map.entry("block.portal.trigger", class_1802.field_8281),
          Map.entry("block.fire.ambient", class_1802.field_17346),
          Map.entry("weather.rain", class_1802.field_8705),
          Map.entry("weather.rain_above", class_1802.field_8705),
          Map.entry("entity.experience_orb.pickup", class_1802.field_8287),
          Map.entry("block.note_block.bell", class_1802.field_16315));

  private static List<SoundEntry> entries;
  private static List<SoundGroup> sortedGroups;
  private static Map<SoundGroup, List<SoundEntry>> byGroup;

  private SoundCatalog() {}

  /** All catalogued sounds, built once on first access. */
  public static List<SoundEntry> entries() {
    if (entries == null) {
      entries = build();
    }
    return entries;
  }

  /** Groups ordered by their display name, for a stable tree (built once). */
  public static List<SoundGroup> groups() {
    ensureGrouped();
    return sortedGroups;
  }

  /** Entries in a group, in catalog order. */
  public static List<SoundEntry> inGroup(SoundGroup group) {
    ensureGrouped();
    // An unknown group gives an empty list, never null.
    return byGroup.getOrDefault(group, List.of());
  }

  private static void ensureGrouped() {
    if (byGroup != null) {
      return;
    }
    byGroup = new LinkedHashMap<>();
    for (SoundEntry entry : entries()) {
      // SoundGroup is a record compared by key and display name, so entries with the same group
      // key share one bucket even though each builds its own SoundGroup.
      byGroup.computeIfAbsent(entry.group(), g -> new ArrayList<>()).add(entry);
    }
    sortedGroups = new ArrayList<>(byGroup.keySet());
    // Different keys can prettify to the same name, e.g. block.chest and entity.chest both give
    // "Chest". The sort is stable, so those keep first-seen order.
    sortedGroups.sort(Comparator.comparing(SoundGroup::displayName, String.CASE_INSENSITIVE_ORDER));
  }

  private static List<SoundEntry> build() {
    // A LinkedHashMap keyed by id dedupes events that several registry fields share.
    Map<String, SoundEntry> byId = new LinkedHashMap<>();

    for (Field field : class_3417.class.getFields()) {
      // field.get(null) needs a static field, so instance fields are skipped before extraction.
      if (!Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      class_3414 event = extractSoundEvent(field);
      if (event == null) {
        continue;
      }
      class_2960 id = event.comp_3319();
      // Several fields can resolve to the same event. Only the first field seen for an id builds
      // an entry, and buildEntry runs once per id.
      byId.computeIfAbsent(id.toString(), key -> buildEntry(id));
    }

    return List.copyOf(byId.values());
  }

  /**
   * Pulls a sound event out of a sound-events field, handling both the direct
   * ({@code SoundEvent}) and the registry-proxy ({@code RegistryEntry}) reference shapes.
   */
  private static class_3414 extractSoundEvent(Field field) {
    try {
      Object value = field.get(null);
      if (value instanceof class_3414 event) {
        return event;
      }
      // A holder is unwrapped only when method_40227 is true; otherwise the field is skipped.
      if (value instanceof class_6880<?> entry && entry.method_40227()) {
        Object inner = entry.comp_349();
        if (inner instanceof class_3414 soundEvent) {
          return soundEvent;
        }
      }
      return null;
    } catch (IllegalAccessException e) {
      return null;
    }
  }

  private static SoundEntry buildEntry(class_2960 id) {
    String path = id.method_12832();
    String[] segments = path.split("\\.");
    String top = segments[0];

    // entity./block./item. sounds split by their second segment (the mob/block/item name) so e.g.
    // all cow.* sounds share one "cow" group. Other families group by their whole top segment.
    boolean splitBySubName =
        (top.equals("entity") || top.equals("block") || top.equals("item")) && segments.length >= 2;
    String subName = splitBySubName ? segments[1] : null;
    String groupKey = splitBySubName ? (top + "." + subName) : top;
    SoundGroup group = new SoundGroup(groupKey, prettify(splitBySubName ? subName : top));

    int nameFrom = splitBySubName ? 2 : 1;
    // "entity.cow.ambient" gives "ambient" and "ambient.cave" gives "cave". "block.anvil" has
    // nothing after its group segments, so the whole path is used and displays as "Block Anvil".
    String remainder =
        nameFrom < segments.length
            ? String.join(" ", Arrays.copyOfRange(segments, nameFrom, segments.length))
            : path;

    // Prefer the vanilla caption when present; otherwise prettify the rest of the path
    // (or the whole path when nothing is left after the group segments).
    String subtitleKey = "subtitles." + path;
    class_2561 displayName =
        class_1074.method_4663(subtitleKey)
            ? class_2561.method_43471(subtitleKey)
            : class_2561.method_43470(prettify(remainder));

    class_2960 customIcon = null;
    class_1792 vanillaIcon = null;
    // The length check guards segments[2]. Flute entries leave vanillaIcon null and rely on
    // customIcon.
    if (groupKey.equals("block.note_block") && segments.length >= 3 && segments[2].equals("flute")) {
      customIcon = NEY_ICON;
    } else {
      class_1792 override = ICON_OVERRIDES.get(path);
      // Overrides match the full path and win over the family-based guess.
      vanillaIcon = override != null ? override : resolveIcon(top, subName);
    }

    return new SoundEntry(id, displayName, group, customIcon, vanillaIcon);
  }

  /** Best-effort vanilla item icon for a sound family, with a generic fallback. */
  private static class_1792 resolveIcon(String top, String subName) {
    // A sub-name that is itself an item, e.g. "anvil" from block.anvil, wins before any family
    // fallback.
    if (subName != null) {
      class_1792 direct = lookupItem(subName);
      if (direct != null) {
        return direct;
      }
    }
    // Mobs fall back to spawn egg, then head, then skull, then a generic icon.
    if ("entity".equals(top) && subName != null) {
      class_1792 byEgg = lookupItem(subName + "_spawn_egg");
      if (byEgg != null) {
        return byEgg;
      }
      class_1792 byHead = lookupItem(subName + "_head");
      if (byHead != null) {
        return byHead;
      }
      class_1792 bySkull = lookupItem(subName + "_skull");
      if (bySkull != null) {
        return bySkull;
      }
      return class_1802.field_8694;
    }
    if ("item".equals(top)) {
      return class_1802.field_8407;
    }
    if ("music".equals(top) || "music_disc".equals(top) || "record".equals(top)) {
      return class_1802.field_8565;
    }
    if ("enchant".equals(top)) {
      return class_1802.field_8598;
    }
    if ("ui".equals(top)) {
      return class_1802.field_8529;
    }
    if ("weather".equals(top)) {
      return class_1802.field_8705;
    }
    return class_1802.field_8643;
  }

  private static class_1792 lookupItem(String name) {
    class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", name));
    // A lookup that returns field_8162 counts as no match, so resolveIcon falls through to its
    // next candidate.
    return item != class_1802.field_8162 ? item : null;
  }

  private static String prettify(String raw) {
    // "note_block" becomes "Note Block". Input with no words, such as an empty string, yields an
    // empty string.
    String[] words = raw.replace('.', ' ').replace('_', ' ').trim().split("\\s+");
    StringBuilder result = new StringBuilder();
    for (String word : words) {
      if (word.isEmpty()) {
        continue;
      }
      if (!result.isEmpty()) {
        result.append(' ');
      }
      // Locale.ROOT keeps lowercasing independent of the user's locale.
      result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
    }
    return result.toString();
  }
}
