// Stand-in for the game's check that a packet is handled on the game thread.
package net.minecraft;

public class class_2600 {
	public static void method_11074(Object packet, Object listener, Thread gameThread) {
		if (Thread.currentThread() != gameThread) {
			throw new IllegalStateException("Packet handled off the game thread");
		}
	}
}
