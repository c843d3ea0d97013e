// Stand-in for the game's configuration protocols.
package net.minecraft;

public class class_9157 {
	public static final String field_48699 = "clientbound configuration";
	public static final String field_48698 = "serverbound configuration";
}
