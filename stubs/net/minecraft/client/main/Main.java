// Stand-in for the game: connects, logs in and is sent back into configuration by the server.
package net.minecraft.client.main;

import net.minecraft.class_2535;
import net.minecraft.class_2678;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8588;
import net.minecraft.class_8674;
import net.minecraft.class_8675;

public class Main {
	/**
	 * Unlike the game's entry point, which reads launch options and opens a window, this plays one
	 * login and one configuration start on the calling thread.
	 */
	public static void main(String[] args) {
		class_310 client = new class_310();
		class_2535 connection = join(client);
		client.field_1705.method_1743().messages.add("Welcome to the server");
		client.connection.method_52798(new class_8588());
		System.out.println(state(client, connection));
	}

	/** Connects to a server, whose login packet the play listener handles. */
	public static class_2535 join(class_310 client) {
		class_2535 connection = new class_2535();
		client.connection = new class_634(client, connection, new class_8675(
				null, null, null, null, null, null, null, null, null, null, null, null, null, null));
		connection.listener = client.connection;
		client.connection.method_11120(new class_2678());
		return connection;
	}

	public static String state(class_310 client, class_2535 connection) {
		return "screen=" + (client.screen == null ? null : client.screen.getClass().getSimpleName())
				+ " level=" + (client.field_1687 != null) + " player=" + (client.field_1724 != null)
				+ " gameMode=" + (client.field_1761 != null) + " teardown=" + client.field_46551
				+ " inbound=" + connection.inbound + " outbound=" + connection.outbound + " sent=" + connection.sent
				+ " chatState=" + (connection.listener instanceof class_8674 next ? next.cookie.chatState() : null);
	}
}
