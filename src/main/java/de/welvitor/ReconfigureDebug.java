package de.welvitor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReconfigureDebug implements ModInitializer {
	public static final String MOD_ID = "reconfiguredebug";

	// This logger is used to write text to the console and the log file.
	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Shared by every mixin; logs at warn level with the class and method labels in brackets ahead
	 * of the text.
	 */
	public static void log(String className, String method, String text) {
		LOGGER.warn("[WelviTor/ReconfigureDebug] [{} # {}] {}", className, method, text);
	}

	@Override
	public void onInitialize() {
		LOGGER.info("ReconfigureDebug initialized.");
	}
}
