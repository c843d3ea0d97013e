// Stand-in for a game class.
package net.minecraft;

public class class_3928 {
	public static class class_9678 {
	}
}
