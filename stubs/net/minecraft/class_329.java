// Stand-in for the game's HUD.
package net.minecraft;

public class class_329 {
	class_355 field_2015 = new class_355();
	class_337 field_2030 = new class_337();
	class_310 field_2035;
	class_340 field_2026 = new class_340();
	class_338 field_2021 = new class_338();

	public class_329(class_310 client) {
		field_2035 = client;
	}

	/**
	 * Empty here; the game's HUD resets its overlays and chat.
	 */
	public void method_1747() {
	}

	public class_338 method_1743() {
		return field_2021;
	}

	void method_34003() {
	}

	void method_1742() {
	}
}
