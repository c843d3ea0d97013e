// Stand-in for the game's reconfiguration screen.
package net.minecraft;

public class class_8671 extends class_437 {
	public class_8671(class_2561 title, class_2535 connection) {
	}
}
