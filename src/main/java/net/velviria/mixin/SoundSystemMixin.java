/*
 * Hooks the return of class_1140.method_4853, which yields a float for a class_1113, and scales
 * that float by the multiplier stored under the sound's method_4775 id.
 */
package net.velviria.mixin;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.velviria.config.SoundVolumeConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Multiplies the volume computed for a sound by its per-sound multiplier from
 * {@link SoundVolumeConfig}.
 */
@Mixin(class_1140.class)
public abstract class SoundSystemMixin {

	@Inject(method = "method_4853(Lnet/minecraft/class_1113;)F", at = @At("RETURN"), cancellable = true)
	private void velviria$applyPerSoundVolume(class_1113 sound, CallbackInfoReturnable<Float> cir) {
		float multiplier = SoundVolumeConfig.getMultiplier(sound.method_4775());
		// Leaves the default 1.0 untouched so unchanged sounds keep the original result; e.g. 0.8
		// with multiplier 1.5 returns 1.2.
		if (multiplier != 1.0F) {
			cir.setReturnValue(cir.getReturnValue() * multiplier);
		}
	}
}
