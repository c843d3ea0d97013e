// Stand-in for a game class.
package net.minecraft;

public class class_638 {
	public static class class_5271 {
	}
}
