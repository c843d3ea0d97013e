// Stand-in for the game's chat: keeps its messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
	public final List<String> messages = new ArrayList<>();

	public void method_1808(boolean clearHistory) {
		messages.clear();
	}

	public class_9477 method_58745() {
		return new class_9477(List.copyOf(messages));
	}

	public record class_9477(List<String> messages) {
	}
}
