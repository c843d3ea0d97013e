// Stand-in for the game's connection: keeps its protocols, listener and packets sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2535 {
	public Object inbound = "clientbound play";
	public Object outbound = "serverbound play";
	public Object listener;
	public final List<List<Object>> sent = new ArrayList<>();

	public void method_56330(Object protocol, Object listener) {
		inbound = protocol;
		this.listener = listener;
	}

	public void method_56329(Object protocol) {
		outbound = protocol;
	}

	public void method_10743(Object packet) {
		sent.add(List.of(packet, outbound));
	}
}
