// Stand-in for the game's client: keeps its connection, screen, level, player and teardown state.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	private final Thread gameThread = Thread.currentThread();
	public class_634 connection;
	public class_437 screen;
	public class_5962 field_29569 = new class_5962();
	class_333 field_39769 = new class_333();
	public boolean field_46551;
	class_757 field_1773 = new class_757();
	public class_636 field_1761;
	public class_329 field_1705 = new class_329(this);
	public class_638 field_1687;
	public class_746 field_1724;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public Thread method_74186() {
		return gameThread;
	}

	public class_634 method_1562() {
		return connection;
	}

	public void method_29970(class_437 screen) {
		this.screen = screen;
	}

	/**
	 * Empty in this stub, unlike the game's client, whose method clears the level, player and game
	 * mode.
	 */
	public void method_52703(class_437 screen) {
	}

	void method_41733() {
	}

	void method_76796(class_638 level) {
	}

	public ChatListener method_44714() {
		return new ChatListener();
	}

	public ToastManager method_1566() {
		return new ToastManager();
	}

	public static class ChatListener {
		public void method_44945() {
		}
	}

	public static class ToastManager {
		public void method_2000() {
		}
	}
}
