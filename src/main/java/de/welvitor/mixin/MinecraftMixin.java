/*
 * Replaces Minecraft.method_52703, the level-clear routine that ClientPacketListenerMixin calls
 * during configuration start, with a step-by-step copy that logs before and after each step and
 * then cancels the original. It runs the steps labelled clearLevel, debugClientMetricsCancel,
 * resetData and narrator.clear, and nulls the game mode. Inside a try block it then shows the
 * given screen, runs the Gui reset that GuiMixin also traces, and nulls the level and player. A
 * finally block resets the teardown flag.
 */
package de.welvitor.mixin;

import de.welvitor.ReconfigureDebug;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_333;
import net.minecraft.class_437;
import net.minecraft.class_5962;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftMixin {
	@Shadow  abstract class_634 method_1562();

	@Shadow  class_5962 field_29569;

	@Shadow  abstract void method_41733();

	@Shadow  class_333 field_39769;

	@Shadow  boolean field_46551;

	@Shadow  abstract void method_29970(class_437 screen);

	@Shadow  class_757 field_1773;

	@Shadow  class_636 field_1761;

	@Shadow abstract void method_76796(class_638 worldClient);

	@Shadow  class_329 field_1705;

	@Shadow  class_638 field_1687;

	@Shadow  class_746 field_1724;

	private static void log(String method, String text) {
		ReconfigureDebug.log("Minecraft", method, text);
	}

	@Inject(
			method = "method_52703",
			at = @At("HEAD"),
			cancellable = true
	)
	private void debugClearClientLevel(
			class_437 screen, CallbackInfo ci
	) {
		log("clearClientLevel", "begin");
		log("clearClientLevel", "Before getConnection");
		class_634 clientPacketListener = this.method_1562();
		log("clearClientLevel", "After getConnection");
		log("clearClientLevel", "Before check connection is null");
		// A null connection skips only the clearLevel step; the rest of the teardown still runs.
		if (clientPacketListener != null) {
			log("clearClientLevel", "Before clearLevel");
			clientPacketListener.method_54134();
			log("clearClientLevel", "After clearLevel");
		}
		log("clearClientLevel", "After check connection is null");
		log("clearClientLevel", "Before check isRecording");
		// The metrics cancel runs only while method_34773 on field_29569 returns true.
		if (this.field_29569.method_34773()) {
			log("clearClientLevel", "Before debugClientMetricsCancel");
			this.method_41733();
			log("clearClientLevel", "After debugClientMetricsCancel");
		}
		log("clearClientLevel", "After check isRecording");
		log("clearClientLevel", "Before resetData");
		this.field_1773.method_3203();
		log("clearClientLevel", "After resetData");
		log("clearClientLevel", "Before gameMode=null");
		this.field_1761 = null;
		log("clearClientLevel", "After gameMode=null");
		log("clearClientLevel", "Before narrator.clear");
		this.field_39769.method_1793();
		log("clearClientLevel", "After narrator.clear");
		log("clearClientLevel", "Before clientLevelTeardownInProgress=true");
		// field_46551 is set true just before the try and reset to false in finally, so it stays
		// true only while the try block runs and is cleared even if a step inside throws.
		this.field_46551 = true;
		log("clearClientLevel", "After clientLevelTeardownInProgress=true");
		log("clearClientLevel", "Before try/finally");
		try {
			log("clearClientLevel", "begin try");
			log("clearClientLevel", "Before setScreenAndShow");
			this.method_29970(screen);
			log("clearClientLevel", "After setScreenAndShow");
			log("clearClientLevel", "Before onDisconnected");
			// This calls the Gui method that GuiMixin replaces, so the Gui trace appears nested
			// between these two lines.
			this.field_1705.method_1747();
			log("clearClientLevel", "After onDisconnected");
			log("clearClientLevel", "Before level=null");
			this.field_1687 = null;
			log("clearClientLevel", "After level=null");
			log("clearClientLevel", "Before updateLevelInEngines");
			this.method_76796(null);
			log("clearClientLevel", "After updateLevelInEngines");
			log("clearClientLevel", "Before player=null");
			this.field_1724 = null;
			log("clearClientLevel", "After player=null");
			log("clearClientLevel", "end try");
		} finally {
			log("clearClientLevel", "Begin finally");
			this.field_46551 = false;
			log("clearClientLevel", "End finally");
		}
		log("clearClientLevel", "After try/finally");
		log("clearClientLevel", "end");
		// Cancelling skips the original method_52703, which would otherwise repeat every step
		// above; this line is reached only if nothing threw, because an exception leaves through
		// the finally block first.
		ci.cancel();
	}
}
