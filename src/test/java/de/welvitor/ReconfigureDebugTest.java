/*
 * Runs the mod through Launcher.main and checks what it prints. start captures all console output
 * of one run and strips the mod's log prefix. It can name a nested class whose main replaces the
 * game's. trace, replay, last and assertNested then slice those lines or build the expected ones.
 * A traced method is expected to print begin, a Before and an After line per step, and end, all
 * under its label. So tests check step order, whether one method's trace sits inside another's
 * step, and the final state line built by Main.state.
 */
package de.welvitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_8588;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Each test starts the stand-in loader with the stand-in game or a run below. */
class ReconfigureDebugTest {
	/**
	 * Each label starts every line of one traced method; trace() filters on it and strips it.
	 */
	private static final String LOGIN = "[ClientPacketListener # handleLogin] ";
	private static final String RECONFIGURE = "[ClientPacketListener # handleConfigurationStart] ";
	private static final String TEARDOWN = "[Minecraft # clearClientLevel] ";
	private static final String HUD = "[Gui # onDisconnected] ";
	/**
	 * The state right after join: level, player and game mode set, both protocols still play,
	 * nothing sent, listener not yet a configuration listener.
	 */
	private static final String LOGGED_IN = "screen=null level=true player=true gameMode=true teardown=false"
			+ " inbound=clientbound play outbound=serverbound play sent=[] chatState=null";

	/** The output of a start, with the prefix of the mod's warnings cut off. */
	private static List<String> start(Class<?>... game) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		// Errors go into the same buffer, so the default handler's report of an exception on
		// another thread shows up among the lines, as the OffThread test needs.
		System.setErr(System.out);
		try {
			// With no class given, Launcher falls back to the game's Main; only the first class is
			// ever passed.
			Launcher.main(game.length == 0 ? new String[0] : new String[] {game[0].getName()});
		} finally {
			// Restored in finally so a failing start does not leave later tests printing into a
			// dead buffer.
			System.setOut(out);
			System.setErr(err);
		}
		List<String> lines = new ArrayList<>();
		for (String line : bytes.toString().split("\n")) {
			// For example "[main] WARN reconfiguredebug - [WelviTor/ReconfigureDebug] [Minecraft #
			// clearClientLevel] begin" becomes "[Minecraft # clearClientLevel] begin"; INFO lines
			// and plain prints stay whole.
			lines.add(line.replaceFirst("^\\[[^]]*] WARN reconfiguredebug - \\[WelviTor/ReconfigureDebug] ", ""));
		}
		return lines;
	}

	/** The texts of one method's lines. */
	private static List<String> trace(List<String> lines, String label) {
		// Order is kept: "[Gui # onDisconnected] Before clearTitles" gives "Before clearTitles".
		return lines.stream().filter(line -> line.startsWith(label)).map(line -> line.substring(label.length())).toList();
	}

	/** A replay's texts: begin, a Before and an After line for each step, end. */
	private static List<String> replay(String... steps) {
		// replay("a", "b") gives begin, Before a, After a, Before b, After b, end.
		List<String> texts = new ArrayList<>(List.of("begin"));
		for (String step : steps) {
			texts.add("Before " + step);
			texts.add("After " + step);
		}
		texts.add("end");
		return texts;
	}

	private static List<String> last(List<String> lines, int count) {
		// A count above the list's size makes the start index negative and subList throws.
		return lines.subList(lines.size() - count, lines.size());
	}

	/** The whole trace of inner stands between the Before and After lines of outer's step. */
	private static void assertNested(List<String> lines, String outer, String step, String inner) {
		// indexOf finds only the first match, so each line is taken to appear once; both checks
		// demand direct adjacency, inner begin right after outer Before and outer After right
		// after inner end.
		assertEquals(lines.indexOf(outer + "Before " + step) + 1, lines.indexOf(inner + "begin"));
		assertEquals(lines.indexOf(inner + "end") + 1, lines.indexOf(outer + "After " + step));
	}

	@Test
	void loaderStartsTheModThenLoginIsTracedAroundTheGamesOwnHandling() throws Exception {
		// The INFO line comes from the initializer Launcher runs before the game; login has no
		// steps between begin and end.
		assertEquals(List.of("[main] INFO reconfiguredebug - ReconfigureDebug initialized.", LOGIN + "begin",
				LOGIN + "end", LOGGED_IN), start(Login.class));
	}

	@Test
	void reconfigurationReplaysEveryStepOnceInsteadOfTheGamesHandler() throws Exception {
		List<String> lines = start();
		assertEquals(replay("ensureRunningOnSameThread", "flushQueue", "sendChatAcknowledgement", "storeState",
				"new ServerReconfigScreen", "clearClientLevel", "setupInboundProtocol",
				"send ServerboundConfigurationAcknowledgedPacket", "setupOutboundProtocol"), trace(lines, RECONFIGURE));
		// Teardown runs inside the clearClientLevel step, and the HUD reset inside teardown's
		// onDisconnected step.
		assertNested(lines, RECONFIGURE, "clearClientLevel", TEARDOWN);
		assertNested(lines, TEARDOWN, "onDisconnected", HUD);
		// sent holds one pair, the acknowledgement with the outbound protocol at sending time,
		// still play because setupOutboundProtocol is the last step; chatState is read from the
		// new configuration listener's cookie and keeps the line Main added.
		assertEquals("screen=class_8671 level=false player=false gameMode=false teardown=false"
				+ " inbound=clientbound configuration outbound=serverbound configuration"
				+ " sent=[[class_8591[], serverbound play]] chatState=class_9477[messages=[Welcome to the server]]",
				lines.get(lines.size() - 1));
	}

	@Test
	void configurationStartOffTheGameThreadIsRefusedBeforeAnyStep() throws Exception {
		List<String> lines = start(OffThread.class);
		// The thread check throws at the first step, so no After line or end follows and the state
		// stays as after login.
		assertEquals(List.of("begin", "Before ensureRunningOnSameThread"), trace(lines, RECONFIGURE));
		assertTrue(lines.contains(
				"Exception in thread \"network\" java.lang.IllegalStateException: Packet handled off the game thread"));
		assertEquals(LOGGED_IN, lines.get(lines.size() - 1));
	}

	@Test
	void teardownClearsTheLevelStepByStep() throws Exception {
		List<String> lines = start(Teardown.class);
		assertEquals(List.of("getConnection", "check connection is null", "clearLevel", "check isRecording", "resetData",
				"gameMode=null", "narrator.clear", "clientLevelTeardownInProgress=true", "try/finally",
				"setScreenAndShow", "onDisconnected", "level=null", "updateLevelInEngines", "player=null"),
				trace(lines, TEARDOWN + "Before "));
		// teardown=false even though a step set the flag to true, so it is cleared again before
		// the end.
		assertEquals(LOGGED_IN.replace("screen=null level=true player=true gameMode=true",
				"screen=class_437 level=false player=false gameMode=false"), lines.get(lines.size() - 1));
	}

	@Test
	void teardownBranchesOnConnectionAndRecordingAndResetsTheFlagWhenAStepThrows() throws Exception {
		// Disconnect never joins, so the connection is null; subList(3, 9) skips begin and the
		// getConnection pair, and with no connection clearLevel is skipped while recording adds
		// debugClientMetricsCancel.
		List<String> trace = trace(start(Disconnect.class), TEARDOWN);
		assertEquals(List.of("Before check connection is null", "After check connection is null",
				"Before check isRecording", "Before debugClientMetricsCancel", "After debugClientMetricsCancel",
				"After check isRecording"), trace.subList(3, 9));

		List<String> lines = start(Throwing.class);
		// With the HUD nulled, onDisconnected throws; the trace still ends with the finally block,
		// and game mode is cleared while level and player remain.
		assertEquals(List.of("Before onDisconnected", "Begin finally", "End finally"), last(trace(lines, TEARDOWN), 3));
		assertEquals(List.of("thrown", LOGGED_IN.replace("screen=null", "screen=class_437")
				.replace("gameMode=true", "gameMode=false")), last(lines, 2));
	}

	@Test
	void hudResetsOnDisconnectStepByStep() throws Exception {
		List<String> lines = start(Disconnect.class);
		assertEquals(replay("tabList.reset()", "bossOverlay.reset()", "getToastManager().clear()",
				"debugOverlay.reset()", "clearMessages", "clearTitles", "resetTitleTimes"), trace(lines, HUD));
		// Empty because clearMessages removed the line Disconnect added.
		assertEquals("chat=[]", lines.get(lines.size() - 1));
	}

	public static class Login {
		public static void main(String[] args) {
			class_310 client = new class_310();
			System.out.println(Main.state(client, Main.join(client)));
		}
	}

	public static class OffThread {
		public static void main(String[] args) throws Exception {
			class_310 client = new class_310();
			class_2535 connection = Main.join(client);
			// The handler runs on a new thread named network; the client took the main thread as
			// its game thread, so the check throws there and the exception ends only that thread.
			Thread network = new Thread(() -> client.connection.method_52798(new class_8588()), "network");
			network.start();
			// Waits so the state is printed after the refused call.
			network.join();
			System.out.println(Main.state(client, connection));
		}
	}

	public static class Teardown {
		public static void main(String[] args) {
			class_310 client = new class_310();
			class_2535 connection = Main.join(client);
			client.method_52703(new class_437());
			System.out.println(Main.state(client, connection));
		}
	}

	public static class Throwing {
		public static void main(String[] args) {
			class_310 client = new class_310();
			class_2535 connection = Main.join(client);
			// Nulling the HUD makes the onDisconnected step throw inside teardown.
			client.field_1705 = null;
			try {
				client.method_52703(new class_437());
			} catch (NullPointerException e) {
				System.out.println("thrown");
			}
			System.out.println(Main.state(client, connection));
		}
	}

	/** The client disconnects while no longer connected, with chat and metrics recording. */
	public static class Disconnect {
		public static void main(String[] args) {
			class_310 client = new class_310();
			// No join here, so connection, level and player stay null while metrics record and
			// chat holds a line.
			client.field_29569.recording = true;
			client.field_1705.method_1743().messages.add("hello");
			client.method_52703(new class_437());
			System.out.println("chat=" + client.field_1705.method_1743().messages);
		}
	}
}
