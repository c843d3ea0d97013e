// Stand-in for a game class.
package net.minecraft;

public class class_5455 {
	public static class class_6890 {
	}
}
