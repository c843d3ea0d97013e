/*
 * Replaces Gui.method_1747 with a copy of its seven reset steps, each bracketed by warn-level log
 * lines, and then cancels the original so the steps run once. MinecraftMixin calls this method
 * inside its try block, so these lines nest within that trace.
 */
package de.welvitor.mixin;

import de.welvitor.ReconfigureDebug;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_337;
import net.minecraft.class_338;
import net.minecraft.class_340;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {
	/**
	 * Labels lines with Gui so they can be told apart from the Minecraft and ClientPacketListener
	 * lines around them.
	 */
	private static void log(String method, String text) {
		ReconfigureDebug.log("Gui", method, text);
	}

	@Shadow  abstract void method_34003();

	@Shadow  abstract void method_1742();

	@Shadow  class_355 field_2015;

	@Shadow  class_337 field_2030;

	@Shadow  class_310 field_2035;

	@Shadow  class_340 field_2026;

	@Shadow  class_338 field_2021;

	/**
	 * If a step throws, ci.cancel() is never reached and the exception leaves through the target
	 * method; the last Before line then names the failing step.
	 */
	@Inject(
			method = "method_1747",
			at = @At("HEAD"),
			cancellable = true
	)
	public void debugOnDisconnected(CallbackInfo ci) {
		log("onDisconnected", "begin");
		log("onDisconnected", "Before tabList.reset()");
		this.field_2015.method_1920();
		log("onDisconnected", "After tabList.reset()");
		log("onDisconnected", "Before bossOverlay.reset()");
		this.field_2030.method_1801();
		log("onDisconnected", "After bossOverlay.reset()");
		log("onDisconnected", "Before getToastManager().clear()");
		this.field_2035.method_1566().method_2000();
		log("onDisconnected", "After getToastManager().clear()");
		log("onDisconnected", "Before debugOverlay.reset()");
		this.field_2026.method_53545();
		log("onDisconnected", "After debugOverlay.reset()");
		log("onDisconnected", "Before clearMessages");
		this.field_2021.method_1808(true);
		log("onDisconnected", "After clearMessages");
		log("onDisconnected", "Before clearTitles");
		this.method_34003();
		log("onDisconnected", "After clearTitles");
		log("onDisconnected", "Before resetTitleTimes");
		this.method_1742();
		log("onDisconnected", "After resetTitleTimes");
		log("onDisconnected", "end");
		ci.cancel();
	}
}
