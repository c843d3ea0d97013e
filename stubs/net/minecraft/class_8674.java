// Stand-in for the game's configuration packet listener: keeps the cookie it was made with.
package net.minecraft;

public class class_8674 {
	public final class_8675 cookie;

	public class_8674(class_310 client, class_2535 connection, class_8675 cookie) {
		this.cookie = cookie;
	}
}
