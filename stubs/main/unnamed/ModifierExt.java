package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's align, clip and graphicsLayer modifiers and LaunchedEffect. */
public final class ModifierExt {
    public static UiModifier alignTo(Alignment alignment) {
        return new UiModifier(UiModifier.VALUE, alignment);
    }

    public static UiModifier clipTo(UiModifier modifier, CornerRadii shape) {
        return modifier.with(UiModifier.VALUE, shape);
    }

    /** The block gets a GraphicsLayer to set before the node is drawn. */
    public static UiModifier layerWith(UiModifier modifier, Function1 block) {
        return modifier.with(UiModifier.LAYER, block);
    }

    /** Remembers an effect that runs after this composition; a new key cancels it and starts another. */
    public static void launchEffect(Action action, ComposeContext composer, Object key) {
        boolean rekeyed = composer.changed(key);
        if (composer.rememberedValue() == Composers.Empty || rekeyed) {
            composer.updateRememberedValue(new EffectRunner(composer.effectContext, action));
        }
    }
}
