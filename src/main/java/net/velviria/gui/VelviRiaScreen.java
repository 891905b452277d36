/*
 * Builds a scrollable menu of sound volume sliders from SoundCatalog, grouped under group headers
 * and narrowed by a search box. rebuildRows lays each matching row out at a content-relative y;
 * method_25426 then shifts rows by scrollOffset, keeps only rows that fit fully between LIST_TOP
 * and listBottom, and adds widgets for just those. Typing or scrolling updates filterText or
 * scrollOffset and calls method_41843, and since method_25426 reads both fields each run, that
 * state outlives the widgets. Slider moves go straight to SoundVolumeConfig, which is saved from
 * the slider's method_25357 override and from method_25419.
 */
package net.velviria.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import net.velviria.config.SoundVolumeConfig;
import net.velviria.sound.SoundCatalog;
import net.velviria.sound.SoundEntry;
import net.velviria.sound.SoundGroup;

/**
 * The mixer menu: a search box and, grouped under headers, a volume slider for
 * each sound. The layout is built from the values at the top of this file.
 */
public class VelviRiaScreen extends class_437 {

	// Layout, in GUI pixels.
	private static final int ROW_WIDTH = 320;
	private static final int ICON_SIZE = 16;
	private static final int ICON_GAP = 4;
	private static final int NAME_SLIDER_GAP = 6;
	private static final int SLIDER_WIDTH = 70;
	private static final int WIDGET_HEIGHT = 20;
	private static final int SOUND_ROW_HEIGHT = 22;
	private static final int HEADER_ROW_HEIGHT = 18;
	private static final int TOP_BAR_Y = 8;
	private static final int LIST_TOP = 36;
	private static final int SCROLL_SPEED = 48;
	private static final int SEARCH_BOX_WIDTH = 220;
	private static final int BACK_BUTTON_WIDTH = 60;

	/**
	 * Cleared and refilled by rebuildRows on each method_25426 run, ordered top to bottom with
	 * relativeY increasing.
	 */
	private final List<Row> rows = new ArrayList<>();
	private String filterText = "";
	private int scrollOffset = 0;
	/**
	 * Total height of all rows in pixels, e.g. one header and three sounds give 18 + 3 * 22 = 84.
	 */
	private int contentHeight = 0;

	public VelviRiaScreen() {
		super(class_2561.method_43471("velviria.menu.title"));
	}

	/** Builds the row model from the sound catalog, applying the current filter. */
	private void rebuildRows() {
		rows.clear();
		// Trimmed and lowercased with Locale.ROOT so matching ignores case and the default locale;
		// an empty needle matches every group and sound.
		String needle = filterText.trim().toLowerCase(Locale.ROOT);
		int y = 0;
		for (SoundGroup group : SoundCatalog.groups()) {
			boolean groupMatches = needle.isEmpty()
					|| group.displayName().toLowerCase(Locale.ROOT).contains(needle);

			List<SoundEntry> matching = new ArrayList<>();
			for (SoundEntry entry : SoundCatalog.inGroup(group)) {
				// A group-name match keeps all of that group's sounds; otherwise a sound is kept
				// when its display name or its id contains the needle.
				if (groupMatches
						|| entry.displayName().getString().toLowerCase(Locale.ROOT).contains(needle)
						|| entry.id().toString().contains(needle)) {
					matching.add(entry);
				}
			}
			// Groups with no matching sounds get no header either.
			if (matching.isEmpty()) {
				continue;
			}

			rows.add(Row.header(group, y));
			y += HEADER_ROW_HEIGHT;
			for (SoundEntry entry : matching) {
				rows.add(Row.sound(entry, y));
				y += SOUND_ROW_HEIGHT;
			}
		}
		this.contentHeight = y;
	}

	private int listBottom() {
		// Leaves a 12-pixel margin above field_22790 at the bottom of the list area.
		return this.field_22790 - 12;
	}

	private int maxScroll() {
		// Example: contentHeight 400 with listBottom 228 gives a 192-pixel viewport and a maximum
		// of 208; content shorter than the viewport gives 0.
		return Math.max(0, contentHeight - (listBottom() - LIST_TOP));
	}

	@Override
	protected void method_25426() {
		rebuildRows();
		// Clamps the kept offset because a new filter or size can shrink the content below the old
		// offset.
		this.scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));

		int listLeft = this.field_22789 / 2 - ROW_WIDTH / 2;
		int listBottom = listBottom();
		int nameBoxX = listLeft + ICON_SIZE + ICON_GAP;
		int sliderX = listLeft + ROW_WIDTH - SLIDER_WIDTH;
		// With ROW_WIDTH 320 the name box starts 20 pixels in and ends 6 pixels before the slider:
		// 320 - 70 - 6 - 20 = 224 pixels wide.
		int nameBoxWidth = sliderX - NAME_SLIDER_GAP - nameBoxX;

		// --- Top bar: back button and search box, pinned while scrolling. ---
		class_4185 backButton = class_4185.method_46430(
						class_2561.method_43471("velviria.menu.back"),
						button -> this.method_25419())
				.method_46434(TOP_BAR_Y, TOP_BAR_Y, BACK_BUTTON_WIDTH, WIDGET_HEIGHT)
				.method_46431();
		this.method_37063(backButton);

		class_342 searchBox = new class_342(
				this.field_22793,
				this.field_22789 / 2 - SEARCH_BOX_WIDTH / 2,
				TOP_BAR_Y,
				SEARCH_BOX_WIDTH,
				WIDGET_HEIGHT,
				class_2561.method_43471("velviria.menu.search_placeholder"));
		searchBox.method_47404(class_2561.method_43471("velviria.menu.search_placeholder"));
		// Restores the earlier filter text, since a new search box is created on every run of this
		// method.
		searchBox.method_1852(filterText);
		searchBox.method_1863(text -> {
			this.filterText = text;
			// A changed filter returns the list to the top before the layout is rebuilt.
			this.scrollOffset = 0;
			this.method_41843();
		});
		this.method_37063(searchBox);
		this.method_48265(searchBox);

		// --- Sound rows, positioned by the scroll offset. ---
		for (Row row : rows) {
			int absoluteY = LIST_TOP + row.relativeY - scrollOffset;
			row.currentY = absoluteY;
			row.iconX = listLeft;
			// Only rows lying wholly inside the list area get widgets; rows cut by either edge are
			// hidden rather than clipped.
			row.visible = absoluteY >= LIST_TOP && absoluteY + row.height() <= listBottom;
			if (!row.visible) {
				continue;
			}

			if (row.header != null) {
				class_2561 headerText = class_2561.method_43470(row.header.displayName())
						.method_27695(class_124.field_1054, class_124.field_1067);
				this.method_37063(new class_7842(
						listLeft, absoluteY + 4, ROW_WIDTH, 9, headerText, this.field_22793));
			} else if (row.entry != null) {
				// A button with an empty action, used only to show the sound's name in a box.
				class_4185 nameLabel = class_4185.method_46430(row.entry.displayName(), button -> {})
						.method_46434(nameBoxX, absoluteY, nameBoxWidth, WIDGET_HEIGHT)
						.method_46431();
				this.method_37063(nameLabel);

				this.method_37063(createSlider(row.entry, sliderX, absoluteY));
			}
		}
	}

	/** Slider mapping the slider range [0, 1] to the range [0%, 200%]. */
	private class_357 createSlider(SoundEntry entry, int x, int y) {
		float currentMultiplier = SoundVolumeConfig.getMultiplier(entry.id());
		// Maps the multiplier to a slider position by halving and clamping, e.g. 1.0 becomes 0.5
		// and 3.0 clamps to 1.0.
		double initialValue = Math.max(0.0, Math.min(1.0, currentMultiplier / 2.0));

		return new class_357(x, y, SLIDER_WIDTH, WIDGET_HEIGHT, percentLabel(initialValue), initialValue) {
			@Override
			protected void method_25346() {
				this.method_25355(percentLabel(this.field_22753));
			}

			@Override
			protected void method_25344() {
				// Inverse of the initial mapping: slider 0.75 gives multiplier 1.5. This writes to
				// memory only; saving happens in the override below or on close.
				float multiplier = (float) (this.field_22753 * 2.0);
				SoundVolumeConfig.setMultiplier(entry.id(), multiplier);
				// Runs on every value change, so each slider move calls method_76569 once per
				// class_3419 value.
				refreshLiveSounds();
			}

			@Override
			public void method_25357(class_11909 click) {
				super.method_25357(click);
				SoundVolumeConfig.save();
			}
		};
	}

	private static void refreshLiveSounds() {
		class_310 client = class_310.method_1551();
		for (class_3419 category : class_3419.values()) {
			client.method_1483().method_76569(category);
		}
	}

	private static class_2561 percentLabel(double sliderValue) {
		// Example: slider 0.5 gives 100%, and 0.004 gives round(0.8) = 1%.
		int percent = Math.round((float) (sliderValue * 200.0));
		return class_2561.method_43470(percent + "%");
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		int previous = scrollOffset;
		// One unit of verticalAmount moves 48 pixels, positive values toward the top, and the
		// result is clamped to [0, maxScroll()].
		scrollOffset = Math.max(0, Math.min(maxScroll(), scrollOffset - (int) (verticalAmount * SCROLL_SPEED)));
		if (scrollOffset != previous) {
			this.method_41843();
			return true;
		}
		// At either scroll limit the offset is unchanged, so the event goes to the superclass
		// instead of being consumed here.
		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		super.method_25394(context, mouseX, mouseY, deltaTicks);

		// Sound icons are drawn after the widgets, left of each sound name.
		for (Row row : rows) {
			// currentY and iconX were set by the last method_25426 run; header rows and hidden
			// rows draw no icon.
			if (!row.visible || row.entry == null) {
				continue;
			}
			int iconY = row.currentY + 2;
			// A custom texture takes priority over the item icon when both are set.
			if (row.entry.customIcon() != null) {
				context.method_25291(
						class_10799.field_56883,
						row.entry.customIcon(),
						row.iconX, iconY, 0.0F, 0.0F,
						ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE,
						0xFFFFFFFF);
			} else if (row.entry.vanillaIcon() != null) {
				context.method_51427(new class_1799(row.entry.vanillaIcon()), row.iconX, iconY);
			}
		}
	}

	@Override
	public void method_25419() {
		// Saves on every path through this method, including the back button, whose action calls
		// it.
		SoundVolumeConfig.save();
		super.method_25419();
	}

	@Override
	public boolean method_25421() {
		// Keep the world running while the mixer is open.
		return false;
	}

	/** One line inside the scrolling area: either a group header or a sound. */
	private static final class Row {
		/**
		 * Exactly one of header and entry is non-null, as set by the two factory methods.
		 */
		final SoundGroup header;
		final SoundEntry entry;
		/**
		 * Offset from the top of the content; currentY is LIST_TOP plus this minus scrollOffset,
		 * recomputed on each layout.
		 */
		final int relativeY;
		int currentY;
		int iconX;
		boolean visible;

		private Row(SoundGroup header, SoundEntry entry, int relativeY) {
			this.header = header;
			this.entry = entry;
			this.relativeY = relativeY;
		}

		static Row header(SoundGroup group, int relativeY) {
			return new Row(group, null, relativeY);
		}

		static Row sound(SoundEntry entry, int relativeY) {
			return new Row(null, entry, relativeY);
		}

		int height() {
			return header != null ? HEADER_ROW_HEIGHT : SOUND_ROW_HEIGHT;
		}
	}
}
