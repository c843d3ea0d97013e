// Stand-in for the game's common packet listener, the base of class_634.
package net.minecraft;

public abstract class class_8673 {
	protected class_2535 field_45589;
	protected Object field_45590, field_45591, field_45592, field_45593, field_48399, field_52154, field_62019, field_62020;

	protected class_8673(class_310 client, class_2535 connection, class_8675 cookie) {
		field_45589 = connection;
	}

	protected Object method_72016() {
		return null;
	}
}
