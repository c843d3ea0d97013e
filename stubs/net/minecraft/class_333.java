// Stand-in for a game class.
package net.minecraft;

public class class_333 {
	public void method_1793() {
	}
}
