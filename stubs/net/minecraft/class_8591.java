// Stand-in for the game's configuration acknowledgement packet.
package net.minecraft;

public record class_8591() {
	public static final class_8591 field_48186 = new class_8591();
}
