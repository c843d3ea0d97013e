// Stand-in for a game class.
package net.minecraft;

public class class_337 {
	public void method_1801() {
	}
}
