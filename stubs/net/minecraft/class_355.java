// Stand-in for a game class.
package net.minecraft;

public class class_355 {
	public void method_1920() {
	}
}
