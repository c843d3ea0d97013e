// Stand-in for a game class.
package net.minecraft;

public class class_757 {
	public void method_3203() {
	}
}
