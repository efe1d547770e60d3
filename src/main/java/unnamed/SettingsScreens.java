/*
 * Builds a settings overlay from composable functions that all follow one protocol. Each one opens
 * a restart group, folds argument comparisons into "dirty" bit slots, and either runs its body or
 * skips to the group end. Finally it registers a block that can call it again with the same
 * arguments. showOverlay places an animated menu region, a title preview and an animated side
 * panel. showVisualiserContent fills the panel according to the current screen, using
 * showSettingsGroups or showToggleChoices, which in turn build rows through showChoiceGroup,
 * showValueRow and showRow. Setting edits flow back as SettingChange callbacks over a bound
 * reference to SettingsActions.update, while focus state lives in remembered FocusHandle and
 * Boolean state slots.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class SettingsScreens {
	/**
	 * Shared palette. colorHighlight is the fill of a focused control and the text colour of an
	 * unfocused one, colorDark is text on a focused fill, colorTextDim is the unfocused tile and
	 * button fill, colorAccent borders unfocused controls and the panel, colorMuted is unfocused
	 * value text, colorText backs the visualiser root, colorLight the panel, and colorSelected the
	 * track subtitle.
	 */
	public static final long colorDark = Colors.fromArgb(4278651148L);
	public static final long colorLight = Colors.fromArgb(4060942356L);
	public static final long colorAccent = Colors.fromArgbInt(452984831);
	public static final long colorHighlight = Colors.fromArgb(4294112245L);
	public static final long colorMuted = Colors.fromArgb(3019043829L);
	public static final long colorSelected = Colors.fromArgbInt(1945302005);
	public static final CornerRadii roundedSmall;
	public static final CornerRadii roundedMedium;
	public static final CubicBezier fadeSpec;
	public static final long colorText;
	public static final long colorTextDim;
	public static final CornerRadii roundedTile;
	/**
	 * cellWidth is the width showTile gives each mood tile and spacing is the gap of the tile row,
	 * so totalWidth below is exactly the width of that row and is reused to size the header and
	 * the grid.
	 */
	public static final float cellWidth;
	public static final float spacing;
	public static final float totalWidth;
	/**
	 * Sleep timer choices in minutes, where 0 is shown as "Off". A stored timer value not in this
	 * list is displayed as the first entry.
	 */
	public static final List sleepTimerOptions;

	static {
		FixedCorner smallCorner = new FixedCorner(5.0F);
		roundedSmall = new CornerRadii(smallCorner, smallCorner, smallCorner, smallCorner);
		FixedCorner mediumCorner = new FixedCorner(8.0F);
		roundedMedium = new CornerRadii(mediumCorner, mediumCorner, mediumCorner, mediumCorner);
		fadeSpec = new CubicBezier(0.2F, 0.0F);
		colorText = Colors.fromArgbInt(1711276032);
		colorTextDim = Colors.fromArgb(3641511956L);
		FixedCorner tileCorner = new FixedCorner(6.0F);
		roundedTile = new CornerRadii(tileCorner, tileCorner, tileCorner, tileCorner);
		cellWidth = 128.0F;
		spacing = 12.0F;
		List moods = Moods.all;
		// totalWidth spans every mood cell plus the gaps between them: n cells of 128 and n - 1
		// gaps of 12. With 4 moods that is 512 + 36 = 548. An empty mood list gives -12.
		float cellsWidth = cellWidth * moods.size();
		totalWidth = spacing * (moods.size() - 1) + cellsWidth;
		sleepTimerOptions = CollectionsKt.listOf(new Integer[]{0, 15, 30, 60, 90});
	}

	/**
	 * Shows one option of a list in a single stepping row. changed carries the caller's per-slot
	 * comparison bits (label in 0x0e, options 0x70, selected 0x380, modifier 0x1c00, onSelect
	 * 0xe000), and bit 8 of changed1 marks modifier as defaulted, in which case Modifiers.empty is
	 * used. Label is never compared here, so its "same" bit must come from the caller, which
	 * always passes 6 (static) in that slot.
	 */
	public static final void showChoiceGroup(String label, List options, int selected, UiModifier modifier, Function1 onSelect, ComposeContext composer, int changed, int changed1) {
		composer.startRestartGroup(-44930081);
		// options is compared only when the caller left its slot empty. Callers pass 54 (label and
		// options static) for literal label lists and 6 for lists rebuilt each composition.
		// selected is always compared, setting 256 when changed and 128 when the same.
		int dirty = ((changed & 0x30) == 0 ? changed | (composer.changedInstance(options) ? 32 : 16) : changed) | (composer.changedInt(selected) ? 256 : 128);
		int modifierDefault = changed1 & 8;
		int dirty2;
		UiModifier actualModifier = modifier;
		if (modifierDefault != 0) {
			dirty2 = dirty | 0xc00;
		} else {
			dirty2 = dirty | (composer.changed(modifier) ? 2048 : 1024);
		}
		int changed2 = dirty2 | (composer.changedInstance(onSelect) ? 16384 : 8192);
		// Mask 0x2493 picks bit 0 plus the "same" bit of each of the five slots. The value 9362
		// means all five are the same and no force bit is set, which is the only case where the
		// body may be skipped.
		if (composer.shouldExecute(changed2 & 1, (changed2 & 0x2493) != 9362)) {
			actualModifier = modifierDefault != 0 ? Modifiers.empty : actualModifier;
			// selected is run through MathUtil.clampInt with bounds 0 and size - 1 before
			// indexing, so a stored index past either end is bounded before the list is read, for
			// example when a setting holds more values than the label list.
			String value = (String) options.get(MathUtil.clampInt(selected, 0, options.size() - 1));
			// The step callback is rebuilt when onSelect reports changed (16384 in 0xe000), when
			// selected reports changed (256 in 0x380), or when the options instance differs,
			// because the callback captures all three.
			boolean invalid = (0xe000 & changed2) == 16384 | (changed2 & 0x380) == 256 | composer.changedInstance(options);
			Object remembered = composer.rememberedValue();
			if (invalid || remembered == Composers.Empty) {
				remembered = new ChoiceClick(selected, 0, onSelect, options);
				composer.updateRememberedValue(remembered);
			}
			// Label is passed as static (6), and shifting dirty right by 3 moves this method's
			// modifier slot 0x1c00 onto showRow's modifier slot 0x380. Actions 40 defaults isLink
			// and onClick, so showRow derives its click from the remembered step callback, and
			// value is compared inside showRow.
			showRow(label, value, actualModifier, false, (Function1) remembered, null, composer, 6 | changed2 >> 3 & 0x380, 40);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			// The restart block keeps the caller's original changed bits rather than the computed
			// dirty bits, so a restart recomputes every comparison.
			recomposeScope.block = new ChoiceGroupRecompose(label, options, selected, actualModifier, onSelect, changed, changed1);
		}
	}

	/**
	 * Draws a fixed 6-unit vertical gap. It has no arguments to compare, so with the changed value
	 * of 0 that every caller passes, the body can be skipped on recomposition.
	 */
	public static final void showSpacer(ComposeContext composer, int changed) {
		composer.startRestartGroup(-362368720);
		if (composer.shouldExecute(changed & 1, changed != 0)) {
			MathUtil.spacer(composer, GlUtil.height(Modifiers.empty, 6.0F));
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new NodeLambda(changed);
		}
	}

	/**
	 * Shows a label and a summary value as a link row that calls onClick when activated. Value,
	 * modifier and onClick are compared here (32, 256 and 2048 mean changed). The label's "same"
	 * bit is taken only from the caller, so every caller passes 6.
	 */
	public static final void showValueRow(String label, String value, UiModifier modifier, Function0 onClick, ComposeContext composer, int changed) {
		composer.startRestartGroup(-138356905);
		int dirty = (composer.changed(value) ? 32 : 16) | changed | (composer.changed(modifier) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
		// Mask 0x493 checks bit 0 and the "same" bits of the label, value, modifier and onClick
		// slots. 1170 is the value with all four the same.
		if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
			boolean clickChanged = (dirty & 0x1c00) == 2048;
			Object remembered = composer.rememberedValue();
			if (clickChanged || remembered == Composers.Empty) {
				// The remembered step callback wraps onClick and is replaced only when onClick's
				// slot reports changed, so an equal callback keeps the same wrapper instance and
				// does not invalidate showRow.
				remembered = new ScreenCallback(21, onClick);
				composer.updateRememberedValue(remembered);
			}
			// This remaps this method's slots onto showRow's layout. Value stays at 0x70 and
			// modifier at 0x380, and 0xc06 marks label and isLink static. The provider's slot
			// 0x1c00 shifted left by 6 becomes showRow's onClick slot 0x70000. Actions 0
			// means every showRow argument is taken as given.
			showRow(label, value, modifier, true, (Function1) remembered, onClick, composer, dirty & 0x70 | 0xc06 | dirty & 0x380 | dirty << 6 & 0x70000, 0);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenRecompose(label, value, modifier, onClick, changed, 2);
		}
	}

	/**
	 * Lays out the mood picker: a header, one focusable tile per entry of Moods.all in a single
	 * spaced row, and an options button below. Tile focus reports a preview and a click chooses
	 * the mood through actions. Remembered focus handles, one per tile plus one for the button,
	 * are handed to a MenuFocus effect whose runner is rebuilt whenever menu or panel visibility
	 * flips.
	 */
	public static final void showVisualiserSettings(SettingsState state, SettingsActions actions, ComposeContext composer, int changed) {
		composer.startRestartGroup(-1186585422);
		int changed2 = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(actions) ? 32 : 16);
		// State sets 4 (changed) or 2 (same) in slot 0x0e and actions sets 32 or 16 in slot 0x70.
		// 18 under mask 0x13 means both are the same and bit 0 is clear.
		if (composer.shouldExecute(changed2 & 1, (changed2 & 0x13) != 18)) {
			Object requestersObj = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (requestersObj == empty) {
				// One focus handle per mood is created once and reused. The loop below indexes
				// this list by mood position, so Moods.all must keep the size it had
				// on first composition.
				int size = Moods.all.size();
				ArrayList requesters = new ArrayList<>(size);
				for (int index = 0; index < size; index++) {
					requesters.add(new FocusHandle());
				}
				composer.updateRememberedValue(requesters);
				requestersObj = requesters;
			}
			List tileRequesters = (List) requestersObj;
			Object buttonObj = composer.rememberedValue();
			if (buttonObj == empty) {
				buttonObj = new FocusHandle();
				composer.updateRememberedValue(buttonObj);
			}
			FocusHandle buttonRequester = (FocusHandle) buttonObj;
			Boolean menuVisible = state.menuVisible();
			Boolean panelVisible = state.panelVisible();
			int stateBits = changed2 & 0xe;
			// The MenuFocus object captures state and the requester list, so it is rebuilt when
			// state's slot reports changed or a different list instance is remembered.
			boolean focusInvalid = stateBits == 4 | composer.changedInstance(tileRequesters);
			Object focusObj = composer.rememberedValue();
			if (focusInvalid || focusObj == empty) {
				focusObj = new MenuFocus(state, buttonRequester, tileRequesters, null, 4);
				composer.updateRememberedValue(focusObj);
			}
			Action focusEffect = (Action) focusObj;
			EffectScope effectContext = composer.effectContext;
			// Both visibility flags are compared every pass, so toggling either the menu or the
			// panel replaces the EffectRunner with a new one built around the current focus
			// effect.
			boolean visibilityChanged = composer.changed(menuVisible) | composer.changed(panelVisible);
			Object runnerObj = composer.rememberedValue();
			if (visibilityChanged || runnerObj == empty) {
				runnerObj = new EffectRunner(effectContext, focusEffect);
				composer.updateRememberedValue(runnerObj);
			}
			UiModifier rootModifier = Colors.background(GlUtil.fillMaxSize, colorText);
			BoxPolicy rootPolicy = Boxes.boxPolicy(NodeKeys.boxAlignment);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, rootModifier);
			// Node emission pattern used throughout: read the key hash and local map, materialize
			// the modifier, then start a reusable node and create it on first insertion or reuse
			// the existing one afterwards. The measure policy, local map, key hash and modifier
			// are then written to it in that order. Each such node stays open until a matching
			// endGroup(true).
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			NodeLambda setPolicy = NodeKeys.setMeasurePolicy;
			Snapshots.set(setPolicy, composer, rootPolicy);
			NodeLambda setLocalMap = NodeKeys.setLocalMap;
			Snapshots.set(setLocalMap, composer, localMap);
			NodeLambda setKeyHash = NodeKeys.setCompositeKeyHash;
			Snapshots.set(setKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			NodeLambda setModifier = NodeKeys.setModifier;
			Snapshots.set(setModifier, composer, materialized);
			UiModifier headerAlign = ModifierExt.alignTo(NodeKeys.headerAlignment);
			// The header is given totalWidth and aligned the same way as the grid, so its left
			// edge lines up with the first tile.
			Widgets.text("Visualiser", Layouts.padding(GlUtil.width(headerAlign, totalWidth), 44.0F, 0.0F, 13),
					TextLook.withShadow(textStyle(26, FontThickness.strong, colorHighlight, false), new TextShadow(ColorValue.black, 18.0F, 2)), 0, false, 0, 0, composer, 6, 1016);
			UiModifier gridModifier = Layouts.padding(GlUtil.width(ModifierExt.alignTo(NodeKeys.gridAlignment), totalWidth), 0.0F, 52.0F, 7);
			ColumnPolicy columnPolicy = Remembers.columnPolicy(ComposeUtil.columnTop, composer, 0);
			int hashCode2 = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap2 = composer.currentLocalMap();
			UiModifier materialized2 = GlUtil.materialize(composer, gridModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, columnPolicy);
			Snapshots.set(setLocalMap, composer, localMap2);
			Snapshots.set(setKeyHash, composer, hashCode2);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized2);
			// Tiles sit in a row with gaps of spacing (12). With n moods the row is 128n + 12(n -
			// 1) wide, matching totalWidth.
			RowPolicy rowPolicy = Rows.rowPolicy(new RowArrangement(spacing, new HorizontalAlign(0)), NodeKeys.topAlignment, composer, 6);
			int hashCode3 = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap3 = composer.currentLocalMap();
			Modifiers emptyModifier = Modifiers.empty;
			UiModifier materialized3 = GlUtil.materialize(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, rowPolicy);
			Snapshots.set(setLocalMap, composer, localMap3);
			Snapshots.set(setKeyHash, composer, hashCode3);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized3);
			composer.startReplaceGroup(1219734006);
			Iterator iterator = Moods.all.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				Object item = iterator.next();
				int nextIndex = index + 1;
				// index is incremented past each element, so it only becomes negative if it wraps
				// past Integer.MAX_VALUE. In that case the Kotlin helper throws before the index
				// is used.
				if (index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				Mood mood = (Mood) item;
				UiModifier tileModifier = Colors.withFocusHandle((FocusHandle) tileRequesters.get(index));
				boolean stateOrIndexChanged = stateBits == 4 | composer.changedInt(index);
				int actionsBits = changed2 & 0x70;
				// The tile's preview is rebuilt when state reports changed, actions reports changed
				// (32), or the tile's index differs from the last composition.
				boolean previewInvalid = stateOrIndexChanged | actionsBits == 32;
				Object previewObj = composer.rememberedValue();
				if (previewInvalid || previewObj == empty) {
					previewObj = new MoodPreview(state, index, actions);
					composer.updateRememberedValue(previewObj);
				}
				boolean chooseInvalid = actionsBits == 32 | composer.changedInt(index);
				Object chooseObj = composer.rememberedValue();
				if (chooseInvalid || chooseObj == empty) {
					chooseObj = new MoodChoice(actions, index);
					composer.updateRememberedValue(chooseObj);
				}
				showTile(mood, tileModifier, (Function0) previewObj, (Function0) chooseObj, composer, 0);
				index = nextIndex;
			}
			// Groups are closed innermost first: the replace group around the loop, then the tile
			// row node. The column and root box nodes stay open until the options button and its
			// spacer are added, and close with the two endGroup(true) calls after
			// showOptionsButton.
			composer.endGroup(false);
			composer.endGroup(true);
			MathUtil.spacer(composer, GlUtil.height(emptyModifier, 18.0F));
			UiModifier buttonModifier = Colors.withFocusHandle(buttonRequester);
			boolean actionsChanged = (changed2 & 0x70) == 32;
			Object optionsObj = composer.rememberedValue();
			if (actionsChanged || optionsObj == empty) {
				optionsObj = new ClickAction(13, actions);
				composer.updateRememberedValue(optionsObj);
			}
			showOptionsButton(buttonModifier, (Function0) optionsObj, composer, 6);
			composer.endGroup(true);
			composer.endGroup(true);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new VisualiserSettingsRecompose(state, actions, changed, 1);
		}
	}

	/**
	 * Lists the main settings. Each choice row maps a stored setting to an index in a fixed label
	 * list, and its step callback is a SettingChange built over a bound update reference. The
	 * Scenes and Effects value rows open their sub-screens through ScreenOpener. Conditional rows
	 * are wrapped in replace groups with distinct keys so remembered slots of later rows stay
	 * aligned whichever branch ran. The three focus handles come from the caller and are attached
	 * to the first row and the two link rows.
	 */
	public static final void showSettingsGroups(SettingsState state, SettingsActions actions, FocusHandle moodRequester, FocusHandle scenesRequester, FocusHandle effectsRequester, ComposeContext composer, int changed) {
		composer.startRestartGroup(-1131133842);
		int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(actions) ? 32 : 16);
		if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
			int actionsBits = dirty & 0x70;
			boolean actionsChanged = actionsBits == 32;
			Object remembered = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (actionsChanged || remembered == empty) {
				// A bound reference to actions.update is remembered and replaced only when actions
				// reports changed. Every SettingChange below checks composer.changed(update), so a
				// new actions object rebuilds all of them.
				remembered = new MemberRef(1, actions, SettingsActions.class, "update", "update(Lkotlin/jvm/functions/Function1;)V", 0, 0, 1);
				composer.updateRememberedValue(remembered);
			}
			FunctionRef update = (FunctionRef) remembered;
			SettingsData settingsData = state.settings();
			Iterable moods = Moods.all;
			ArrayList moodLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(moods, 10));
			for (Mood mood : (Iterable<Mood>) moods) {
				moodLabels.add(mood.name);
			}
			// Mood is a position in Moods.all, matching the labels built just above.
			int mood = settingsData.mood;
			AudioSource audioSource = settingsData.audioSource;
			UiModifier moodModifier = Colors.withFocusHandle(moodRequester);
			boolean moodChanged = actionsBits == 32;
			Object moodObj = composer.rememberedValue();
			if (moodChanged || moodObj == empty) {
				moodObj = new ScreenCallback(18, actions);
				composer.updateRememberedValue(moodObj);
			}
			// The mood list is rebuilt from Moods.all on each pass, so only the label slot is
			// marked static (6) and showChoiceGroup compares the list instance itself. Rows with
			// literal label lists pass 54 instead. The trailing 8 in those calls defaults the
			// modifier.
			showChoiceGroup("Mood", moodLabels, mood, moodModifier, (Function1) moodObj, composer, 6, 0);
			List modeLabels = CollectionsKt.listOf(new String[]{"Evolve", "Techno"});
			// Index 1 is "Techno", so technoMode true selects the second label.
			int mode = settingsData.technoMode ? 1 : 0;
			boolean modeInvalid = composer.changed(update);
			Object modeObj = composer.rememberedValue();
			if (modeInvalid || modeObj == empty) {
				modeObj = new SettingChange(update, 4);
				composer.updateRememberedValue(modeObj);
			}
			showChoiceGroup("Mode", modeLabels, mode, null, (Function1) modeObj, composer, 54, 8);
			// Auto techno is only offered while techno mode is off. The else branch opens and
			// closes an empty group under its own key, so both branches leave the same group
			// structure for the rows that follow.
			if (!settingsData.technoMode) {
				composer.startReplaceGroup(705600810);
				List autoLabels = CollectionsKt.listOf(new String[]{"On", "Off"});
				// Labels are "On" then "Off", so the index is inverted: autoTechno true gives 0
				// ("On") and false gives 1 ("Off").
				int auto = !settingsData.autoTechno ? 1 : 0;
				boolean autoInvalid = composer.changed(update);
				Object autoObj = composer.rememberedValue();
				if (autoInvalid || autoObj == empty) {
					autoObj = new SettingChange(update, 5);
					composer.updateRememberedValue(autoObj);
				}
				showChoiceGroup("Auto techno", autoLabels, auto, null, (Function1) autoObj, composer, 54, 8);
				composer.endGroup(false);
			} else {
				composer.startReplaceGroup(705733428);
				composer.endGroup(false);
			}
			List autoLabel = CollectionsKt.listOf("Auto");
			List sceneNames = Interpolator.sceneNames;
			List sceneLabels = CollectionsKt.plus(autoLabel, sceneNames);
			// "Auto" is prepended to the scene names, so the stored scene is shifted by one. A
			// scene of -1 selects "Auto" at index 0, and scene 0 selects the first real scene name
			// at index 1.
			int scene = settingsData.scene + 1;
			boolean sceneInvalid = composer.changed(update);
			Object sceneObj = composer.rememberedValue();
			if (sceneInvalid || sceneObj == empty) {
				sceneObj = new SettingChange(update, 6);
				composer.updateRememberedValue(sceneObj);
			}
			showChoiceGroup("Scene", sceneLabels, scene, null, (Function1) sceneObj, composer, 6, 8);
			int enabledScenes = settingsData.enabledScenes.size();
			int sceneCount = sceneNames.size();
			// Only the counts are compared. With 8 scene names and 3 enabled the row reads "3 of
			// 8", and with all 8 enabled it reads "All". The effects row below follows the same
			// rule against Effect.entries.
			String scenesValue = enabledScenes == sceneCount ? "All" : enabledScenes + " of " + sceneCount;
			UiModifier scenesModifier = Colors.withFocusHandle(scenesRequester);
			int stateBits = dirty & 0xe;
			// ScreenOpener captures only state, so it is rebuilt only when state's slot reports
			// changed. The argument 0 here and 1 for effects selects which sub-screen it opens.
			boolean scenesChanged = stateBits == 4;
			Object scenesObj = composer.rememberedValue();
			if (scenesChanged || scenesObj == empty) {
				scenesObj = new ScreenOpener(state, 0);
				composer.updateRememberedValue(scenesObj);
			}
			showValueRow("Scenes", scenesValue, scenesModifier, (Function0) scenesObj, composer, 6);
			int enabledEffects = settingsData.enabledEffects.size();
			int effectCount = Effect.entries.size();
			String effectsValue = enabledEffects != effectCount ? enabledEffects + " of " + effectCount : "All";
			UiModifier effectsModifier = Colors.withFocusHandle(effectsRequester);
			boolean effectsChanged = stateBits == 4;
			Object effectsObj = composer.rememberedValue();
			if (effectsChanged || effectsObj == empty) {
				effectsObj = new ScreenOpener(state, 1);
				composer.updateRememberedValue(effectsObj);
			}
			showValueRow("Effects", effectsValue, effectsModifier, (Function0) effectsObj, composer, 6);
			showSpacer(composer, 0);
			List paceLabels = CollectionsKt.listOf(new String[]{"Calm", "Normal", "Lively"});
			int pace = settingsData.pace;
			boolean paceInvalid = composer.changed(update);
			Object paceObj = composer.rememberedValue();
			if (paceInvalid || paceObj == empty) {
				paceObj = new SettingChange(update, 7);
				composer.updateRememberedValue(paceObj);
			}
			showChoiceGroup("Pace", paceLabels, pace, null, (Function1) paceObj, composer, 54, 8);
			List intensityLabels = CollectionsKt.listOf(new String[]{"Low", "Normal", "High"});
			int intensity = settingsData.intensity;
			boolean intensityInvalid = composer.changed(update);
			Object intensityObj = composer.rememberedValue();
			if (intensityInvalid || intensityObj == empty) {
				intensityObj = new SettingChange(update, 8);
				composer.updateRememberedValue(intensityObj);
			}
			showChoiceGroup("Intensity", intensityLabels, intensity, null, (Function1) intensityObj, composer, 54, 8);
			showSpacer(composer, 0);
			EnumEntries audioEntries = AudioSource.entries;
			ArrayList audioLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioEntries, 10));
			Iterator audioIterator = audioEntries.iterator();
			while (audioIterator.hasNext()) {
				audioLabels.add(((AudioSource) audioIterator.next()).label);
			}
			// Labels are built in AudioSource.entries order, so the source's ordinal is its label
			// index.
			int audioIndex = audioSource.ordinal();
			boolean audioInvalid = composer.changed(update);
			Object audioObj = composer.rememberedValue();
			if (audioInvalid || audioObj == empty) {
				audioObj = new SettingChange(update, 9);
				composer.updateRememberedValue(audioObj);
			}
			showChoiceGroup("Audio", audioLabels, audioIndex, null, (Function1) audioObj, composer, 6, 8);
			// The Sync row exists only when audio comes from capture. It shows the offset in
			// milliseconds. Actions 44 defaults the modifier, isLink and onClick, so the row steps
			// the value through SettingChange(update, 10).
			if (audioSource == AudioSource.Capture) {
				composer.startReplaceGroup(706691979);
				String syncValue = settingsData.syncMs + " ms";
				boolean syncInvalid = composer.changed(update);
				Object syncObj = composer.rememberedValue();
				if (syncInvalid || syncObj == empty) {
					syncObj = new SettingChange(update, 10);
					composer.updateRememberedValue(syncObj);
				}
				showRow("Sync", syncValue, null, false, (Function1) syncObj, null, composer, 6, 44);
				composer.endGroup(false);
			} else {
				composer.startReplaceGroup(706885140);
				composer.endGroup(false);
			}
			showSpacer(composer, 0);
			List flashLabels = CollectionsKt.listOf(new String[]{"Off", "On"});
			int reduceFlashing = settingsData.reduceFlashing ? 1 : 0;
			boolean flashInvalid = composer.changed(update);
			Object flashObj = composer.rememberedValue();
			if (flashInvalid || flashObj == empty) {
				flashObj = new SettingChange(update, 1);
				composer.updateRememberedValue(flashObj);
			}
			showChoiceGroup("Reduce flashing", flashLabels, reduceFlashing, null, (Function1) flashObj, composer, 54, 8);
			List frameLabels = CollectionsKt.listOf(new String[]{"60 fps", "30 fps"});
			// Only an exact 30 shows "30 fps". Any other stored rate, such as 60 or 45, shows "60
			// fps".
			int frameRate = settingsData.frameRate == 30 ? 1 : 0;
			boolean frameInvalid = composer.changed(update);
			Object frameObj = composer.rememberedValue();
			if (frameInvalid || frameObj == empty) {
				frameObj = new SettingChange(update, 2);
				composer.updateRememberedValue(frameObj);
			}
			showChoiceGroup("Frame rate", frameLabels, frameRate, null, (Function1) frameObj, composer, 54, 8);
			List timerOptions = sleepTimerOptions;
			ArrayList timerLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timerOptions, 10));
			Iterator iterator = timerOptions.iterator();
			while (iterator.hasNext()) {
				int minutes = ((Number) iterator.next()).intValue();
				timerLabels.add(minutes == 0 ? "Off" : minutes + " min");
			}
			// indexOf boxes the stored timer and compares it by equality. A value of 45 is absent
			// from 0, 15, 30, 60, 90, gives -1, and is shown as index 0 ("Off").
			int found = timerOptions.indexOf(settingsData.sleepTimer);
			int timerIndex = found < 0 ? 0 : found;
			boolean timerInvalid = composer.changed(update);
			Object timerObj = composer.rememberedValue();
			if (timerInvalid || timerObj == empty) {
				timerObj = new SettingChange(update, 3);
				composer.updateRememberedValue(timerObj);
			}
			showChoiceGroup("Sleep timer", timerLabels, timerIndex, null, (Function1) timerObj, composer, 6, 8);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new SettingsGroupsRecompose(state, actions, moodRequester, scenesRequester, effectsRequester, changed);
		}
	}

	/**
	 * Draws a 36-unit-high rounded "Options" button. A remembered Boolean state, set by a
	 * FocusFlag focus listener, drives its look: the fill animates over 120 ms to colorHighlight
	 * when focused, the accent border turns transparent, and the text switches to colorDark. A key
	 * press handler built by KeyClick invokes onClick.
	 */
	public static final void showOptionsButton(UiModifier modifier, Function0 onClick, ComposeContext composer, int changed) {
		composer.startRestartGroup(966849467);
		int dirty = (composer.changed(modifier) ? 32 : 16) | changed | (composer.changedInstance(onClick) ? 256 : 128);
		// Slots are modifier 0x70 and onClick 0x380. 146 under mask 0x93 means both are the same
		// and bit 0 is clear.
		if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
			Object remembered = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (remembered == empty) {
				remembered = Snapshots.newState(Boolean.FALSE);
				composer.updateRememberedValue(remembered);
			}
			MutableValue focused = (MutableValue) remembered;
			boolean isFocused = (Boolean) focused.getValue();
			ValueState background = Animate.animateColor(isFocused ? colorHighlight : colorTextDim, ComposeUtil.tween(120, null, 6), "button", composer);
			UiModifier sized = GlUtil.height(modifier, 36.0F);
			CornerRadii shape = roundedSmall;
			UiModifier backgrounded = Colors.background(ModifierExt.clipTo(sized, shape), ((ColorValue) background.getValue()).value);
			long borderColor = isFocused ? ColorValue.transparent : colorAccent;
			ColorTint borderBrush = new ColorTint(borderColor);
			UiModifier bordered = backgrounded.then(new BorderElement(borderBrush, shape));
			Object focusObj = composer.rememberedValue();
			if (focusObj == empty) {
				focusObj = new FocusFlag(focused, 0);
				composer.updateRememberedValue(focusObj);
			}
			UiModifier focusAware = ComposeUtil.onFocusChange(bordered, (Function1) focusObj);
			boolean clickChanged = (dirty & 0x380) == 256;
			Object keyObj = composer.rememberedValue();
			if (clickChanged || keyObj == empty) {
				keyObj = new KeyClick(onClick, 0);
				composer.updateRememberedValue(keyObj);
			}
			// Order matters: the key handler and focusability sit inside the border and
			// background, and the horizontal padding of 18 is applied last. The padding therefore
			// enlarges the content area and is not drawn outside the background.
			UiModifier padded = Layouts.paddingAxes(Layouts.focusable(ComposeUtil.onKeyPress(focusAware, (Function1) keyObj)), 18.0F, 2);
			BoxPolicy boxPolicy = Boxes.boxPolicy(NodeKeys.centerAlignment);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, padded);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(NodeKeys.setMeasurePolicy, composer, boxPolicy);
			Snapshots.set(NodeKeys.setLocalMap, composer, localMap);
			Snapshots.set(NodeKeys.setCompositeKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(NodeKeys.setModifier, composer, materialized);
			Widgets.text("Options", null, textStyle(15, FontThickness.strong, isFocused ? colorDark : colorHighlight, false), 0, false, 0,
					0, composer, 6, 1018);
			composer.endGroup(true);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new OptionsPreviewRecompose(changed, 2, modifier, onClick);
		}
	}

	/**
	 * Draws one mood tile of size cellWidth by 88. On focus it scales from 1.0 to 1.06 and
	 * switches fill, border and name colour. A TileFocus listener flips the remembered focus flag
	 * and calls onFocus, and a KeyClick handler calls onClick. Under the mood name, a row of five
	 * small swatches sampled from the mood's palette is drawn.
	 */
	public static final void showTile(Mood mood, UiModifier modifier, Function0 onFocus, Function0 onClick, ComposeContext composer, int changed) {
		composer.startRestartGroup(742905537);
		int dirty = changed | (composer.changedInstance(mood) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changedInstance(onFocus) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
		if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
			Object remembered = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (remembered == empty) {
				remembered = Snapshots.newState(Boolean.FALSE);
				composer.updateRememberedValue(remembered);
			}
			ValueState focused = (MutableValue) remembered;
			boolean isFocused = (Boolean) focused.getValue();
			float targetScale = isFocused ? 1.06F : 1.0F;
			AnimSpec scaleSpec = ComposeUtil.tween(180, fadeSpec, 2);
			// The scale tween is replaced only when it is the very defaultSpring instance. In that
			// case a spring with a 0.01 visibility threshold is used, and it is recreated only
			// when the slot holding that threshold no longer reads 0.01.
			if (scaleSpec == FloatAnimations.defaultSpring) {
				composer.startReplaceGroup(1144115775);
				Object slot = composer.nextSlot();
				boolean thresholdChanged;
				if (slot instanceof Float && 0.01F == ((Number) slot).floatValue()) {
					thresholdChanged = false;
				} else {
					composer.updateValue(0.01F);
					thresholdChanged = true;
				}
				Object springObj = composer.rememberedValue();
				if (thresholdChanged || springObj == empty) {
					springObj = ComposeUtil.springSpec(3, 0.01F);
					composer.updateRememberedValue(springObj);
				}
				scaleSpec = (SpringConfig) springObj;
				composer.endGroup(false);
			} else {
				composer.startReplaceGroup(1144225701);
				composer.endGroup(false);
			}
			ValueState scale = FloatAnimations.animateFloat(targetScale, GlUtil.floatConverter, scaleSpec, null, "tile", composer, 24576, 0);
			ValueState background = Animate.animateColor(isFocused ? colorHighlight : colorTextDim, ComposeUtil.tween(120, null, 6), "tileBg", composer);
			boolean moodChanged = composer.changed(mood);
			Object swatchObj = composer.rememberedValue();
			// Swatches are sampled once per mood: five colours at positions 0.1, 0.3, 0.5, 0.7,
			// 0.9 of the mood's palette. Each channel is clamped to 0..1 before conversion to
			// sRGB. mood.palette must index StyleTable.STYLES.
			if (moodChanged || swatchObj == empty) {
				int palette = mood.palette;
				float[] rgb = new float[3];
				Iterable stops = CollectionsKt.listOf(new Float[]{0.1F, 0.3F, 0.5F, 0.7F, 0.9F});
				ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stops, 10));
				for (Number stop : (Iterable<Number>) stops) {
					float position = stop.floatValue();
					Interpolator.sample(StyleTable.STYLES.get(palette).colors, position, rgb, 0, 1.0F);
					long color = Colors.fromComponents(MathUtil.clamp(rgb[0], 0.0F, 1.0F), MathUtil.clamp(rgb[1], 0.0F, 1.0F), MathUtil.clamp(rgb[2], 0.0F, 1.0F), 1.0F,
							ColorSpaceList.srgb);
					list.add(new ColorValue(color));
				}
				composer.updateRememberedValue(list);
				swatchObj = list;
			}
			Iterable swatches = (List) swatchObj;
			UiModifier sized = GlUtil.size(modifier, cellWidth, 88.0F);
			boolean scaleChanged = composer.changed(scale);
			Object layerObj = composer.rememberedValue();
			if (scaleChanged || layerObj == empty) {
				layerObj = new ScreenCallback(20, scale);
				composer.updateRememberedValue(layerObj);
			}
			// The layer callback reads the scale state, and it is rebuilt only when a different
			// scale state is remembered. The animated value itself is read inside the callback,
			// not here.
			UiModifier scaled = ModifierExt.layerWith(sized, (Function1) layerObj);
			CornerRadii shape = roundedTile;
			UiModifier backgrounded = Colors.background(ModifierExt.clipTo(scaled, shape), ((ColorValue) background.getValue()).value);
			long borderColor = isFocused ? ColorValue.transparent : colorAccent;
			ColorTint borderBrush = new ColorTint(borderColor);
			UiModifier bordered = backgrounded.then(new BorderElement(borderBrush, shape));
			// The focus listener captures onFocus, so it is rebuilt when onFocus's slot reports
			// changed (256 in 0x380). The key handler likewise follows onClick's slot (2048 in
			// 0x1c00).
			boolean focusChanged = (dirty & 0x380) == 256;
			Object focusObj = composer.rememberedValue();
			if (focusChanged || focusObj == empty) {
				focusObj = new TileFocus(7, onFocus, focused);
				composer.updateRememberedValue(focusObj);
			}
			UiModifier focusAware = ComposeUtil.onFocusChange(bordered, (Function1) focusObj);
			boolean clickChanged = (dirty & 0x1c00) == 2048;
			Object keyObj = composer.rememberedValue();
			if (clickChanged || keyObj == empty) {
				keyObj = new KeyClick(onClick, 1);
				composer.updateRememberedValue(keyObj);
			}
			UiModifier padded = Layouts.focusable(ComposeUtil.onKeyPress(focusAware, (Function1) keyObj)).then(new PaddingSpec(14.0F, 14.0F, 14.0F, 14.0F));
			ColumnPolicy columnPolicy = Remembers.columnPolicy(ComposeUtil.columnSpaced, composer, 6);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, padded);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			NodeLambda setPolicy = NodeKeys.setMeasurePolicy;
			Snapshots.set(setPolicy, composer, columnPolicy);
			NodeLambda setLocalMap = NodeKeys.setLocalMap;
			Snapshots.set(setLocalMap, composer, localMap);
			NodeLambda setKeyHash = NodeKeys.setCompositeKeyHash;
			Snapshots.set(setKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			NodeLambda setModifier = NodeKeys.setModifier;
			Snapshots.set(setModifier, composer, materialized);
			Widgets.text(mood.name, null, textStyle(18, FontThickness.strong, isFocused ? colorDark : colorHighlight, false), 0, false, 0, 0,
					composer, 0, 1018);
			RowPolicy rowPolicy = Rows.rowPolicy(new RowArrangement(4.0F, new HorizontalAlign(0)), NodeKeys.topAlignment, composer, 6);
			int hashCode2 = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap2 = composer.currentLocalMap();
			Modifiers emptyModifier = Modifiers.empty;
			UiModifier materialized2 = GlUtil.materialize(composer, emptyModifier);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, rowPolicy);
			Snapshots.set(setLocalMap, composer, localMap2);
			Snapshots.set(setKeyHash, composer, hashCode2);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized2);
			composer.startReplaceGroup(1600594272);
			// Each swatch is a 14 by 6 box with 1-unit corners filled with one sampled colour.
			// Five swatches and four gaps of 4 give 70 + 16 = 86 units across.
			for (ColorValue colorValue : (Iterable<ColorValue>) swatches) {
				long color = colorValue.value;
				UiModifier swatchSize = GlUtil.size(emptyModifier, 14.0F, 6.0F);
				FixedCorner corner = new FixedCorner(1.0F);
				Boxes.box(Colors.background(ModifierExt.clipTo(swatchSize, new CornerRadii(corner, corner, corner, corner)), color), composer, 0);
			}
			composer.endGroup(false);
			composer.endGroup(true);
			composer.endGroup(true);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenRecompose(mood, modifier, onFocus, onClick, changed, 1);
		}
	}

	/**
	 * Core row used by every settings list: a label filling the free width, a value in tabular
	 * digits, and arrow glyphs. With isLink false it is a stepper row whose key handler calls
	 * onStep, and with isLink true it is a link whose handler uses click. actions is a defaults
	 * mask, and changed uses three bits per parameter slot.
	 */
	public static final void showRow(String label, String value, UiModifier modifier, boolean isLink, Function1 onStep, Function0 onClick, ComposeContext composer, int changed, int actions) {
		composer.startRestartGroup(304721331);
		int dirty;
		// A slot already set by the caller, for example 6 for static, is taken as given and that
		// argument is not compared here. Otherwise the comparison sets the slot to changed or
		// same.
		if ((changed & 6) == 0) {
			dirty = (composer.changed(label) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.changed(value) ? 32 : 16;
		}
		// The actions bits mark defaulted parameters: 4 for modifier (becomes Modifiers.empty), 8
		// for isLink (becomes false), 0x20 for onClick. For example, 44 = 4 | 8 | 0x20
		// defaults all three.
		int modifierDefault = actions & 4;
		UiModifier actualModifier = modifier;
		if (modifierDefault != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x180) == 0) {
			dirty |= composer.changed(modifier) ? 256 : 128;
		}
		int linkDefault = actions & 8;
		if (linkDefault != 0) {
			dirty |= 0xc00;
		} else if ((changed & 0xc00) == 0) {
			dirty |= composer.changedBoolean(isLink) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= composer.changedInstance(onStep) ? 16384 : 8192;
		}
		if ((changed & 0x30000) == 0) {
			// A defaulted onClick is not compared, because its value is replaced below by a
			// callback built from onStep.
			dirty |= (actions & 0x20) == 0 && composer.changedInstance(onClick) ? 131072 : 65536;
		}
		Function0 click;
		// Six slots: label 0x0e, value 0x70, modifier 0x380, isLink 0x1c00, onStep
		// 0xe000, onClick 0x70000. Skipping needs all six at "same", i.e.
		// 2+16+128+1024+8192+65536 = 74898 under mask 0x12493.
		if (composer.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
			composer.startDefaults(-127, null, 0, null);
			EmptyMarker empty = Composers.Empty;
			// Parameter defaults are applied unless the group can be skipped.
			defaults: {
				// On a restart of an unchanged scope with valid providers, defaults are not
				// recomputed. onClick is used as passed, and its slot is cleared when it was
				// defaulted.
				if ((changed & 1) != 0 && composer.isSkipping() && !composer.providersInvalid) {
					RestartScope scope = composer.currentScope();
					if (scope == null || (scope.flags & 4) == 0) {
						composer.skipToGroupEnd();
						click = onClick;
						dirty = (actions & 0x20) != 0 ? dirty & ~0x70000 : dirty;
						break defaults;
					}
				}
				if (modifierDefault != 0) {
					actualModifier = Modifiers.empty;
				}
				if (linkDefault != 0) {
					isLink = false;
				}
				// With the 0x20 default, click is derived from onStep and rebuilt only
				// when that callback's slot reports changed. The onClick slot is then
				// cleared so the argument has no effect on invalidation.
				if ((actions & 0x20) != 0) {
					boolean stepChanged = (dirty & 0xe000) == 16384;
					Object remembered = composer.rememberedValue();
					if (stepChanged || remembered == empty) {
						remembered = new ClickAction(14, onStep);
						composer.updateRememberedValue(remembered);
					}
					click = (Function0) remembered;
					dirty &= ~0x70000;
				} else {
					click = onClick;
				}
			}
			// Closes the defaults group opened by startDefaults, whichever path filled click.
			composer.endGroup(false);
			RestartScope scope = composer.currentScope();
			if (scope != null) {
				int flags = scope.flags;
				if ((flags & 1) != 0) {
					scope.flags = flags | 2;
				}
			}
			Object focusObj = composer.rememberedValue();
			if (focusObj == empty) {
				focusObj = Snapshots.newState(Boolean.FALSE);
				composer.updateRememberedValue(focusObj);
			}
			MutableValue focused = (MutableValue) focusObj;
			boolean isFocused = (Boolean) focused.getValue();
			long backgroundColor;
			if (isFocused) {
				backgroundColor = colorHighlight;
			} else {
				backgroundColor = ColorValue.transparent;
			}
			ValueState background = Animate.animateColor(backgroundColor, ComposeUtil.tween(110, null, 6), "row", composer);
			long labelColor = isFocused ? colorDark : colorHighlight;
			// When focused, the value uses colorDark at 72% alpha so it stays readable on the
			// highlighted fill. Otherwise it uses colorMuted.
			long valueColor = isFocused ? ColorValue.withAlpha(colorDark, 0.72F) : colorMuted;
			// The caller's modifier is padded horizontally by 8 before the row fills the width, so
			// the highlight is inset 8 units from each side. The highlight is then 32 high and
			// rounded by roundedSmall.
			UiModifier rowModifier = Colors.background(ModifierExt.clipTo(GlUtil.height(Layouts.paddingAxes(actualModifier, 8.0F, 2).then(GlUtil.fillMaxWidth), 32.0F), roundedSmall), ((ColorValue) background.getValue()).value);
			Object focusCallbackObj = composer.rememberedValue();
			if (focusCallbackObj == empty) {
				focusCallbackObj = new FocusFlag(focused, 1);
				composer.updateRememberedValue(focusCallbackObj);
			}
			UiModifier focusAware = ComposeUtil.onFocusChange(rowModifier, (Function1) focusCallbackObj);
			// The key handler is rebuilt when isLink or onStep reports changed, or when
			// click differs. click is compared only when its slot is neither known-same nor
			// known-changed; a known-changed slot (131072) forces the rebuild.
			boolean clickInvalid = (dirty & 0x1c00) == 2048 | (dirty & 0xe000) == 16384
					| ((0x70000 & dirty ^ 0x30000) > 131072 && composer.changed(click) || (dirty & 0x30000) == 131072);
			Object keyObj = composer.rememberedValue();
			if (clickInvalid || keyObj == empty) {
				keyObj = new RowClick(isLink, onStep, click);
				composer.updateRememberedValue(keyObj);
			}
			UiModifier padded = Layouts.paddingAxes(Layouts.focusable(ComposeUtil.onKeyPress(focusAware, (Function1) keyObj)), 14.0F, 2);
			RowPolicy rowPolicy = Rows.rowPolicy(ComposeUtil.rowStart, NodeKeys.centerVertically, composer, 48);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, padded);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(NodeKeys.setMeasurePolicy, composer, rowPolicy);
			Snapshots.set(NodeKeys.setLocalMap, composer, localMap);
			Snapshots.set(NodeKeys.setCompositeKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(NodeKeys.setModifier, composer, materialized);
			RowWeight weight = new RowWeight(1.0F, true);
			TextLook labelStyle = textStyle(15, FontThickness.strong, labelColor, false);
			// dirty & 0xe forwards the label's comparison bits, so the text can skip when the
			// label is unchanged.
			Widgets.text(label, weight, labelStyle, 0, false, 0, 0, composer, dirty & 0xe, 1016);
			// Stepper rows show "‹" before the value and "›" after it only while focused. Link
			// rows never show "‹" and always show "›". Each branch opens a group with its own key,
			// so the slot layout stays consistent.
			if (isFocused && !isLink) {
				composer.startReplaceGroup(1240992824);
				Widgets.text("\u2039  ", null, textStyle(15, FontThickness.normal, valueColor, false), 0, false, 0, 0, composer, 6, 1018);
			} else {
				composer.startReplaceGroup(-183865653);
			}
			composer.endGroup(false);
			// Shifting dirty right by 3 moves the value slot 0x70 down to the text's first slot
			// 0x0e.
			Widgets.text(value, null, textStyle(15, FontThickness.normal, valueColor, true), 0, false, 0, 0, composer, dirty >> 3 & 0xe, 1018);
			if (!isFocused && !isLink) {
				composer.startReplaceGroup(-183682133);
			} else {
				composer.startReplaceGroup(1240998744);
				Widgets.text("  \u203a", null, textStyle(15, FontThickness.normal, valueColor, false), 0, false, 0, 0, composer, 6, 1018);
			}
			composer.endGroup(false);
			composer.endGroup(true);
		} else {
			// When the body is skipped, the restart block is given the onClick that was passed in,
			// since no derived click was computed in this pass.
			composer.skipToGroupEnd();
			click = onClick;
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new RowRecompose(label, value, actualModifier, isLink, onStep, click, changed, actions);
		}
	}

	/**
	 * Builds the side panel: a 372-wide rounded, bordered column with a header row (screen title,
	 * plus a track summary on the main screen) and a scrolling body chosen by screen ordinal.
	 * Three focus handles are remembered here and shared with the body. A PanelFocus effect
	 * receives them and is launched with the current screen, so changing screens hands it a new
	 * key.
	 */
	public static final void showVisualiserContent(SettingsState state, SettingsActions actions, ComposeContext composer, int changed) {
		NodeLambda setModifier = NodeKeys.setModifier;
		NodeLambda setKeyHash = NodeKeys.setCompositeKeyHash;
		NodeLambda setLocalMap = NodeKeys.setLocalMap;
		NodeLambda setPolicy = NodeKeys.setMeasurePolicy;
		ColumnArrangement top = ComposeUtil.columnTop;
		composer.startRestartGroup(760368384);
		int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(actions) ? 32 : 16);
		if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
			int actionsBits = dirty & 0x70;
			boolean actionsChanged = actionsBits == 32;
			Object remembered = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (actionsChanged || remembered == empty) {
				remembered = new MemberRef(1, actions, SettingsActions.class, "update", "update(Lkotlin/jvm/functions/Function1;)V", 0, 0, 2);
				composer.updateRememberedValue(remembered);
			}
			FunctionRef update = (FunctionRef) remembered;
			Object firstObj = composer.rememberedValue();
			if (firstObj == empty) {
				firstObj = new FocusHandle();
				composer.updateRememberedValue(firstObj);
			}
			FocusHandle firstRequester = (FocusHandle) firstObj;
			Object scenesObj = composer.rememberedValue();
			if (scenesObj == empty) {
				scenesObj = new FocusHandle();
				composer.updateRememberedValue(scenesObj);
			}
			FocusHandle scenesRequester = (FocusHandle) scenesObj;
			Object effectsObj = composer.rememberedValue();
			if (effectsObj == empty) {
				effectsObj = new FocusHandle();
				composer.updateRememberedValue(effectsObj);
			}
			FocusHandle effectsRequester = (FocusHandle) effectsObj;
			Screen screen = state.screen();
			int stateBits = dirty & 0xe;
			boolean stateChanged = stateBits == 4;
			Object effectObj = composer.rememberedValue();
			// The effect captures state and the three handles. The handles are remembered once, so
			// only a state change rebuilds it.
			if (stateChanged || effectObj == empty) {
				effectObj = new PanelFocus(state, firstRequester, scenesRequester, effectsRequester, null);
				composer.updateRememberedValue(effectObj);
			}
			ModifierExt.launchEffect((Action) effectObj, composer, screen);
			Modifiers emptyModifier = Modifiers.empty;
			UiModifier panel = GlUtil.width(emptyModifier, 372.0F).then(new SizeLimits(0.0F, Float.NaN, 0.0F, 500.0F, 5));
			CornerRadii shape = roundedMedium;
			UiModifier backgrounded = Colors.background(ModifierExt.clipTo(panel, shape), colorLight);
			ColorTint borderBrush = new ColorTint(colorAccent);
			UiModifier bordered = Layouts.paddingAxes(backgrounded.then(new BorderElement(borderBrush, shape)), 0.0F, 1);
			ColumnPolicy columnPolicy = Remembers.columnPolicy(top, composer, 0);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, bordered);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, columnPolicy);
			Snapshots.set(setLocalMap, composer, localMap);
			Snapshots.set(setKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized);
			UiModifier header = GlUtil.height(Layouts.padding(Layouts.paddingAxes(emptyModifier, 22.0F, 2), 4.0F, 10.0F, 5).then(GlUtil.fillMaxWidth), 28.0F);
			RowPolicy rowPolicy = Rows.rowPolicy(ComposeUtil.rowStart, NodeKeys.centerVertically, composer, 48);
			int hashCode2 = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap2 = composer.currentLocalMap();
			UiModifier materialized2 = GlUtil.materialize(composer, header);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, rowPolicy);
			Snapshots.set(setLocalMap, composer, localMap2);
			Snapshots.set(setKeyHash, composer, hashCode2);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized2);
			Widgets.text(state.screen().title, new RowWeight(1.0F, true), textStyle(17, FontThickness.strong, colorHighlight, false), 0, false, 0, 0, composer, 0, 1016);
			VisualParams track = state.trackInfo.getValue();
			Object saved = null;
			// The subtitle is shown only on the main screen and only when track info is present.
			// Otherwise an empty group under its own key keeps the header's group layout stable.
			if (state.screen() == Screen.Main && track != null) {
				composer.startReplaceGroup(-1036099200);
				String[] parts = new String[4];
				parts[0] = Interpolator.sceneNames.get(track.scene);
				parts[1] = track.style;
				parts[2] = track.techno ? "Techno" : null;
				int bpm = track.bpm;
				// Missing parts are dropped before joining. A track with style "Song", scene
				// "Rain", techno mode and bpm 128 gives "Rain · Song · Techno · 128 BPM", while a
				// bpm of 0 or less omits the BPM part.
				parts[3] = bpm > 0 ? bpm + " BPM" : null;
				ArrayList list = new ArrayList<>();
				for (int i = 0; i < 4; i++) {
					String text = parts[i];
					if (text != null) {
						list.add(text);
					}
				}
				Widgets.text(Strings.join(list, " \u00b7 ", null, null, null, 62), null, textStyle(13, FontThickness.normal, colorSelected, true), 0, false, 0, 0, composer, 0,
						1018);
				composer.endGroup(false);
			} else {
				composer.startReplaceGroup(-1035703268);
				composer.endGroup(false);
			}
			composer.endGroup(true);
			// Remembers a scroll state that can be saved and restored. The key is the compound key
			// hash written in base 36. On first composition the registry is asked for a stored
			// value under that key, which ScrollState.saver restores, and otherwise
			// ScrollStateInit builds a fresh one.
			Object[] inputs = new Object[0];
			boolean initChanged = composer.changedInt(0);
			Object initObj = composer.rememberedValue();
			if (initChanged || initObj == empty) {
				initObj = new ScrollStateInit(13);
				composer.updateRememberedValue(initObj);
			}
			Function0 init = (Function0) initObj;
			long compoundKey = composer.compoundKeyHash;
			String key = Long.toString(compoundKey, 36);
			SaveableRegistry registry = (SaveableRegistry) composer.consume(LocalDefinitions.registry);
			Object holderObj = composer.rememberedValue();
			Saver saver = ScrollState.saver;
			if (holderObj == empty) {
				Object restored;
				Object restoredValue;
				if (registry != null && (restored = registry.consumeRestored(key)) != null) {
					restoredValue = saver.restore.invoke(restored);
				} else {
					restoredValue = null;
				}
				Object initial = restoredValue == null ? init.invoke() : restoredValue;
				holderObj = new CachedValue(saver, registry, key, initial, inputs);
				composer.updateRememberedValue(holderObj);
			}
			CachedValue holder = (CachedValue) holderObj;
			// The cached value is reused only when the holder's recorded inputs equal the current
			// ones (both empty here). Otherwise init builds a new state for this pass.
			if (Arrays.equals(inputs, holder.inputs)) {
				saved = holder.value;
			}
			Object currentValue = saved == null ? init.invoke() : saved;
			// The Update callback captures the holder, saver, registry, key, value and inputs. It
			// is rebuilt if any of them differs and then queued below as a side-effect operation,
			// so it runs after this composition is applied rather than during it.
			boolean updateInvalid = composer.changedInstance(holder) | composer.changedInstance(saver) | composer.changedInstance(registry) | composer.changed(key) | composer.changedInstance(currentValue) | composer.changedInstance(inputs);
			Object updateObj = composer.rememberedValue();
			if (updateInvalid || updateObj == empty) {
				updateObj = new Update(holder, saver, registry, key, currentValue, inputs);
				composer.updateRememberedValue(updateObj);
			}
			Function0 updateEffect = (Function0) updateObj;
			OperationList operations = composer.changeWriter.changes.operations;
			operations.push(Priority.sideEffect);
			ComposeUtil.setOperationArg(operations, 0, updateEffect);
			UiModifier scroll = Composables.verticalScroll((ScrollState) currentValue);
			ColumnPolicy contentPolicy = Remembers.columnPolicy(top, composer, 0);
			int hashCode3 = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap3 = composer.currentLocalMap();
			UiModifier materialized3 = GlUtil.materialize(composer, scroll);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(setPolicy, composer, contentPolicy);
			Snapshots.set(setLocalMap, composer, localMap3);
			Snapshots.set(setKeyHash, composer, hashCode3);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(setModifier, composer, materialized3);
			// Ordinal 0 shows the grouped settings, 1 the scene toggles and 2 the effect toggles.
			// Any other ordinal closes its group and throws NoWhenBranchMatchedException. Each
			// branch uses its own replace-group key.
			int ordinal = state.screen().ordinal();
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						composer.startReplaceGroup(-876586880);
						composer.endGroup(false);
						throw new NoWhenBranchMatchedException();
					}
					composer.startReplaceGroup(-876566868);
					EnumEntries effects = Effect.entries;
					ArrayList effectLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
					Iterator iterator = effects.iterator();
					while (iterator.hasNext()) {
						effectLabels.add(((Effect) iterator.next()).label);
					}
					boolean enabledChanged = stateBits == 4;
					Object enabledObj = composer.rememberedValue();
					if (enabledChanged || enabledObj == empty) {
						enabledObj = new ToggleState(state, 1);
						composer.updateRememberedValue(enabledObj);
					}
					Function1 isEnabled = (Function1) enabledObj;
					boolean toggleInvalid = composer.changed(update);
					Object toggleObj = composer.rememberedValue();
					if (toggleInvalid || toggleObj == empty) {
						toggleObj = new SettingChange(update, 0);
						composer.updateRememberedValue(toggleObj);
					}
					// 384 is 6 shifted into the 0x380 slot, so firstRequester, remembered once
					// above, is declared static. The other arguments are compared inside
					// showToggleChoices.
					showToggleChoices(effectLabels, isEnabled, firstRequester, (Function1) toggleObj, composer, 384);
					composer.endGroup(false);
				} else {
					composer.startReplaceGroup(-876583150);
					List scenes = Interpolator.sceneNames;
					boolean enabledChanged = stateBits == 4;
					Object enabledObj = composer.rememberedValue();
					if (enabledChanged || enabledObj == empty) {
						enabledObj = new ToggleState(state, 0);
						composer.updateRememberedValue(enabledObj);
					}
					Function1 isEnabled = (Function1) enabledObj;
					boolean toggleInvalid = composer.changed(update);
					Object toggleObj = composer.rememberedValue();
					if (toggleInvalid || toggleObj == empty) {
						toggleObj = new SettingChange(update, 11);
						composer.updateRememberedValue(toggleObj);
					}
					showToggleChoices(scenes, isEnabled, firstRequester, (Function1) toggleObj, composer, 384);
					composer.endGroup(false);
				}
			} else {
				composer.startReplaceGroup(-876586326);
				// 0x6d80 places 6 (static) in the three requester slots 0x380, 0x1c00 and 0xe000,
				// because the handles are remembered once. The state and actions bits are
				// forwarded from this method's own comparisons.
				showSettingsGroups(state, actions, firstRequester, scenesRequester, effectsRequester, composer, stateBits | 0x6d80 | actionsBits);
				composer.endGroup(false);
			}
			composer.endGroup(true);
			composer.endGroup(true);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new VisualiserSettingsRecompose(state, actions, changed, 0);
		}
	}

	/**
	 * Renders one On/Off stepper row per label. A row's state comes from isEnabled(index), and
	 * stepping calls onToggle through a ToggleClick for that index. Only the first row carries
	 * firstRequester, so that handle focuses the top of the list.
	 */
	public static final void showToggleChoices(List labels, Function1 isEnabled, FocusHandle firstRequester, Function1 onToggle, ComposeContext composer, int changed) {
		composer.startRestartGroup(416508501);
		int dirty = changed | (composer.changedInstance(labels) ? 4 : 2) | (composer.changedInstance(isEnabled) ? 32 : 16) | (composer.changedInstance(onToggle) ? 2048 : 1024);
		// Slots are labels 0x0e, isEnabled 0x70, firstRequester 0x380 and onToggle 0x1c00.
		// firstRequester is never compared here, so its "same" bit must come from the caller
		// (384), and 1170 under mask 0x493 means all four are the same.
		if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
			Iterator iterator = labels.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				Object item = iterator.next();
				int nextIndex = index + 1;
				if (index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				String name = (String) item;
				// isEnabled is invoked with the boxed index and its Boolean result is unboxed, so
				// it must not return null.
				String stateText = (Boolean) isEnabled.invoke(index) ? "On" : "Off";
				UiModifier rowModifier = index == 0 ? Colors.withFocusHandle(firstRequester) : Modifiers.empty;
				// The row callback is rebuilt when onToggle reports changed (2048) or when the
				// row's index differs.
				boolean clickInvalid = (dirty & 0x1c00) == 2048 | composer.changedInt(index);
				Object remembered = composer.rememberedValue();
				if (clickInvalid || remembered == Composers.Empty) {
					remembered = new ToggleClick(index, 1, onToggle);
					composer.updateRememberedValue(remembered);
				}
				// Changed 0 lets showRow compare the label and value itself. Actions 40 defaults
				// isLink to false and derives the click from the ToggleClick step callback.
				showRow(name, stateText, rowModifier, false, (Function1) remembered, null, composer, 0, 40);
				index = nextIndex;
			}
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenRecompose(labels, isEnabled, firstRequester, onToggle, changed);
		}
	}

	/**
	 * Shows the current title as shadowed text drawn in a layer whose alpha comes from a
	 * remembered FloatAnimator starting at 0. A TitleFade effect is launched with titleKey, so a
	 * new title key hands the fade a new key. The layer callback reads the animator when drawing.
	 */
	public static final void showPreview(SettingsState state, UiModifier modifier, ComposeContext composer, int changed) {
		composer.startRestartGroup(595673530);
		int dirty = (composer.changed(state) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
		if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
			Object alphaObj = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			if (alphaObj == empty) {
				alphaObj = new FloatAnimator(0.0F, GlUtil.floatConverter, 0.01F);
				composer.updateRememberedValue(alphaObj);
			}
			FloatAnimator alpha = (FloatAnimator) alphaObj;
			Integer titleKey = state.titleKey.getValue();
			boolean stateChanged = (dirty & 0xe) == 4;
			// The fade effect captures both state and the animator, so it is rebuilt when either
			// differs. The animator itself is created only once.
			boolean effectInvalid = composer.changedInstance(alpha) | stateChanged;
			Object effectObj = composer.rememberedValue();
			if (effectInvalid || effectObj == empty) {
				effectObj = new TitleFade(state, alpha, null, 8);
				composer.updateRememberedValue(effectObj);
			}
			ModifierExt.launchEffect((Action) effectObj, composer, titleKey);
			String title = state.title.getValue();
			boolean alphaChanged = composer.changedInstance(alpha);
			Object layerObj = composer.rememberedValue();
			if (alphaChanged || layerObj == empty) {
				layerObj = new ScreenCallback(22, alpha);
				composer.updateRememberedValue(layerObj);
			}
			Widgets.text(title, ModifierExt.layerWith(modifier, (Function1) layerObj), TextLook.withShadow(textStyle(20, FontThickness.strong, colorHighlight, false), new TextShadow(ColorValue.black, 16.0F, 2)), 0, false, 0, 0,
					composer, 0, 1016);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new OptionsPreviewRecompose(changed, 3, state, modifier);
		}
	}

	/**
	 * Top-level overlay in a full-size box. The menu region fades in over 240 ms and out over 320
	 * ms. While the menu is hidden a title preview is shown instead. The panel fades in over 160
	 * ms while sliding in over 240 ms, and fades out over 140 ms while sliding out over 160 ms.
	 * Both regions get their content from MenuContent lambdas keyed 0 and 1.
	 */
	public static final void showOverlay(SettingsState state, SettingsActions actions, ComposeContext composer, int changed) {
		// Calling getClass on each argument throws NullPointerException for a null state or
		// actions before any group is opened.
		state.getClass();
		actions.getClass();
		composer.startRestartGroup(1435758615);
		int dirty = (composer.changed(state) ? 4 : 2) | changed | (composer.changed(actions) ? 32 : 16);
		if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
			FillModifier fill = GlUtil.fillMaxSize;
			BoxPolicy boxPolicy = Boxes.boxPolicy(NodeKeys.boxAlignment);
			int hashCode = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materialized = GlUtil.materialize(composer, fill);
			composer.startReusableNode();
			if (composer.inserting) {
				composer.createNode();
			} else {
				composer.useNode();
			}
			Snapshots.set(NodeKeys.setMeasurePolicy, composer, boxPolicy);
			Snapshots.set(NodeKeys.setLocalMap, composer, localMap);
			Snapshots.set(NodeKeys.setCompositeKeyHash, composer, hashCode);
			Snapshots.applyKeyHash(composer);
			Snapshots.set(NodeKeys.setModifier, composer, materialized);
			Widgets.animatedVisibility(state.menuVisible(), null, Fades.fadeIn(ComposeUtil.tween(240, null, 6), 2), Fades.fadeOut(ComposeUtil.tween(320, null, 6), 2), null,
					Composables.composableLambda(552579829, new MenuContent(0, state, actions), composer), composer, 200064, 18);
			// The preview is composed only while the menu is hidden, so it is present during the
			// menu's fade-out only once menuVisible has turned false. The branches use different
			// group keys.
			if (!state.menuVisible()) {
				composer.startReplaceGroup(-734224704);
				showPreview(state, Layouts.padding(ModifierExt.alignTo(NodeKeys.previewAlignment), 0.0F, 40.0F, 6), composer, dirty & 0xe);
			} else {
				composer.startReplaceGroup(-1286034203);
			}
			composer.endGroup(false);
			boolean panelVisible = state.panelVisible();
			UiModifier panelModifier = Layouts.padding(ModifierExt.alignTo(NodeKeys.panelAlignment), 0.0F, 0.0F, 11);
			EnterAnim fadeIn = Fades.fadeIn(ComposeUtil.tween(160, null, 6), 2);
			Motion slideInSpec = ComposeUtil.tween(240, fadeSpec, 2);
			Object slideInObj = composer.rememberedValue();
			EmptyMarker empty = Composers.Empty;
			// The slide offset functions are remembered once per call site, so the enter and exit
			// transitions reuse the same instances on every pass.
			if (slideInObj == empty) {
				slideInObj = new SlideDistance(24, (byte) 0);
				composer.updateRememberedValue(slideInObj);
			}
			Function1 slideInOffset = (Function1) slideInObj;
			SlideOffset slideIn = new SlideOffset(slideInOffset, 0);
			EnterAnim enter = fadeIn.plus(new EnterAnim(new TransitionData(null, new Slide(slideIn, slideInSpec), null, null, 125)));
			ExitAnim fadeOut = Fades.fadeOut(ComposeUtil.tween(140, null, 6), 2);
			Motion slideOutSpec = ComposeUtil.tween(160, null, 6);
			Object slideOutObj = composer.rememberedValue();
			if (slideOutObj == empty) {
				slideOutObj = new SlideDistance(25, (byte) 0);
				composer.updateRememberedValue(slideOutObj);
			}
			Function1 slideOutOffset = (Function1) slideOutObj;
			SlideOffset slideOut = new SlideOffset(slideOutOffset, 1);
			Widgets.animatedVisibility(panelVisible, panelModifier, enter, fadeOut.plus(new ExitAnim(new TransitionData(null, new Slide(slideOut, slideOutSpec), null, null, 125))), null,
					Composables.composableLambda(-35042580, new MenuContent(1, state, actions), composer), composer, 200064, 16);
			composer.endGroup(true);
		} else {
			composer.skipToGroupEnd();
		}
		RestartScope recomposeScope = composer.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new VisualiserSettingsRecompose(state, actions, changed, 2);
		}
	}

	/**
	 * Builds a text style whose line height is 5 sp above the font size, so size 15 gives 20 sp
	 * lines, centred within that height. When tabular is true the OpenType "tnum" feature is
	 * requested, giving digits equal widths so values such as "120 ms" do not shift as they
	 * change.
	 */
	public static final TextLook textStyle(final int size, final FontThickness fontWeight, final long color, final boolean tabular) {
		return new TextLook(color, TextSizes.sp(size), fontWeight, tabular ? "tnum" : null, TextSizes.sp(size + 5), new PlatformTextStyle(new PlatformParagraphStyle()), new LineHeightStyle(LineHeightAlign.centered, 17, 0), 15073208);
	}
}
