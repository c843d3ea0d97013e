// Stand-in for the game's metrics recorder.
package net.minecraft;

public class class_5962 {
	public boolean recording;

	public boolean method_34773() {
		return recording;
	}
}
