// Stand-in for a game class.
package net.minecraft;

public class class_7610 {
	public static class class_7612 {
	}
}
