// Stand-in for a game class.
package net.minecraft;

public class class_340 {
	public void method_53545() {
	}
}
