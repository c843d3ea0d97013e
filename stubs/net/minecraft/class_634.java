// Stand-in for the game's play packet listener.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Set;

public class class_634 extends class_8673 {
	private static final class_2561 field_45603 = new class_2561(), field_39916 = null, field_39917 = null;
	private GameProfile field_3697;
	private class_5455.class_6890 field_25063;
	private class_7699 field_45600;
	Set<class_5321<class_1937>> field_25273;
	int field_19144, field_35164, field_58156;
	class_638.class_5271 field_24321;
	class_638 field_3699;
	class_12036 field_62944;
	class_7818 field_40799;
	class_7610.class_7612 field_39808;
	class_7637 field_39858;
	class_7561 field_40483;
	boolean field_48403;

	public class_634(class_310 client, class_2535 connection, class_8675 cookie) {
		super(client, connection, cookie);
	}

	public void method_11120(class_2678 packet) {
		class_310 client = class_310.method_1551();
		client.field_1687 = new class_638();
		client.field_1724 = new class_746();
		client.field_1761 = new class_636();
	}

	public void method_52798(class_8588 packet) {
		// This stub only sends the acknowledgement, without the game's thread check, screen change
		// or protocol switch.
		field_45589.method_10743(class_8591.field_48186);
	}

	public void method_54134() {
	}

	void method_45737() {
	}

	void method_76761(boolean screenshot) {
	}

	void method_54133(class_746 player, class_638 level, class_3928.class_9678 levelSaver) {
	}

	boolean method_46529() {
		return false;
	}

	void method_62151() {
	}
}
