/*
 * Replaces the configuration-start handler method_52798 with a copy of its steps that writes a
 * warn-level log line before and after each step, so the last line printed shows which step
 * stalled or failed. The copy runs at the head of the target and then cancels it, so the original
 * body does not run. Its clear step calls method_52703, which MinecraftMixin replaces in the same
 * way, so those log lines nest inside these. The login handler method_11120 only gets begin and
 * end lines.
 */
package de.welvitor.mixin;

import com.mojang.authlib.GameProfile;

import de.welvitor.ReconfigureDebug;

import java.util.Set;

import net.minecraft.class_11653;
import net.minecraft.class_12036;
import net.minecraft.class_1937;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2600;
import net.minecraft.class_2678;
import net.minecraft.class_310;
import net.minecraft.class_338;
import net.minecraft.class_3928;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7561;
import net.minecraft.class_7610;
import net.minecraft.class_7637;
import net.minecraft.class_7699;
import net.minecraft.class_7818;
import net.minecraft.class_8588;
import net.minecraft.class_8591;
import net.minecraft.class_8671;
import net.minecraft.class_8673;
import net.minecraft.class_8674;
import net.minecraft.class_8675;
import net.minecraft.class_9157;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin extends class_8673 {
	/**
	 * Shadowed target fields let the injected code read the listener's private state; field_3697,
	 * field_25063 and field_45600 are copied into the class_8675 built for the configuration
	 * listener below.
	 */
	@Shadow private GameProfile field_3697;
	@Shadow private class_5455.class_6890 field_25063;

	@Shadow private class_7699 field_45600;

	@Shadow @Final private static class_2561 field_45603;

	@Shadow Set<class_5321<class_1937>> field_25273;

	@Shadow int field_19144;

	@Shadow int field_35164;

	@Shadow class_638.class_5271 field_24321;

	@Shadow class_638 field_3699;

	@Shadow class_12036 field_62944;

	@Shadow class_7818 field_40799;

	@Shadow class_7610.class_7612 field_39808;

	@Shadow int field_58156;

	@Shadow class_7637 field_39858;

	@Shadow class_7561 field_40483;

	@Shadow boolean field_48403;

	@Shadow @Final private static class_2561 field_39916;

	@Shadow @Final private static class_2561 field_39917;

	/**
	 * Tags every line with ClientPacketListener so it can be told apart from the Minecraft and Gui
	 * lines interleaved with it.
	 */
	private static void log(String method, String text) {
		ReconfigureDebug.log("ClientPacketListener", method, text);
	}
	/**
	 * Needed only because the mixin extends class_8673; it passes the three arguments straight to
	 * the super constructor.
	 */
	public ClientPacketListenerMixin(
			final class_310 minecraft,
			final class_2535 connection,
			final class_8675 commonListenerCookie) {
		super(minecraft, connection, commonListenerCookie);
	}

	@Shadow protected abstract void method_45737();
	/**
	 * Cancellable so that ci.cancel() at the end can stop the original method body, which would
	 * otherwise repeat every step after this copy.
	 */
	@Inject(
			method = "method_52798",
			at = @At("HEAD"),
			cancellable = true
	)
	private void debugHandleConfigurationStart(
			class_8588 packet, CallbackInfo ci
	) {
		log("handleConfigurationStart", "begin");
		log("handleConfigurationStart", "Before ensureRunningOnSameThread");
		class_2600.method_11074(packet, (class_634) (Object) this, class_310.method_1551().method_74186());
		log("handleConfigurationStart", "After ensureRunningOnSameThread");
		log("handleConfigurationStart", "Before flushQueue");
		class_310.method_1551().method_44714().method_44945();
		log("handleConfigurationStart", "After flushQueue");
		log("handleConfigurationStart", "Before sendChatAcknowledgement");
		this.method_45737();
		log("handleConfigurationStart", "After sendChatAcknowledgement");
		log("handleConfigurationStart", "Before storeState");
		// The chat state is read before the clear step below, which runs the Gui teardown that
		// includes the step labelled clearMessages; the snapshot is then handed to the new
		// class_8675.
		class_338.class_9477 chatComponentState = class_310.method_1551().field_1705.method_1743().method_58745();
		log("handleConfigurationStart", "After storeState");
		log("handleConfigurationStart", "Before new ServerReconfigScreen");
		class_437 screen = new class_8671(field_45603, this.field_45589);
		log("handleConfigurationStart", "After new ServerReconfigScreen");
		log("handleConfigurationStart", "Before clearClientLevel");
		// MinecraftMixin intercepts method_52703, so its begin, end and step lines appear between
		// the two lines around this call.
		class_310.method_1551().method_52703(screen);
		log("handleConfigurationStart", "After clearClientLevel");
		log("handleConfigurationStart", "Before setupInboundProtocol");
		// The inbound side switches to a new class_8674 listener before the acknowledgement is
		// sent, while the outbound side switches only after the send, so the acknowledgement goes
		// out under the outbound protocol still in place.
		this.field_45589
				.method_56330(
						class_9157.field_48699,
						new class_8674(
								class_310.method_1551(),
								this.field_45589,
								new class_8675(
										new class_11653(),
										this.field_3697,
										this.field_45592,
										this.field_25063,
										this.field_45600,
										this.field_45591,
										this.field_45590,
										this.field_45593,
										this.field_48399,
										chatComponentState,
										this.field_52154,
										this.method_72016(),
										this.field_62019,
										this.field_62020
								)
						)
				);
		log("handleConfigurationStart", "After setupInboundProtocol");
		log("handleConfigurationStart", "Before send ServerboundConfigurationAcknowledgedPacket");
		this.field_45589.method_10743(class_8591.field_48186);
		log("handleConfigurationStart", "After send ServerboundConfigurationAcknowledgedPacket");
		log("handleConfigurationStart", "Before setupOutboundProtocol");
		this.field_45589.method_56329(class_9157.field_48698);
		log("handleConfigurationStart", "After setupOutboundProtocol");
		log("handleConfigurationStart", "end");
		ci.cancel();
	}
	@Shadow  abstract void method_76761(boolean screenshot);

	@Shadow  abstract void method_54133(class_746 player, class_638 level, class_3928.class_9678 levelSaver);

	@Shadow  abstract boolean method_46529();

	@Shadow abstract void method_62151();

	/**
	 * TAIL targets the final return of method_11120, so if it throws or returns earlier, only the
	 * begin line appears.
	 */
	@Inject(
			method = "method_11120",
			at = @At("HEAD")
	)
	public void startHandleLogin(
			final class_2678 packet,
			final CallbackInfo ci
	) {
		log("handleLogin", "begin");
	}

	@Inject(
			method = "method_11120",
			at = @At("TAIL")
	)
	public void endHandleLogin(
			final class_2678 packet,
			final CallbackInfo ci
	) {
		log("handleLogin", "end");
	}
}
