/*
 * Runs the plugin through a console fed with join, quit, reload and command lines, and checks the
 * text that players and the console received. Each start call replaces the shared console field. A
 * test can rewrite config.yml and send reload to see the plugin pick up new settings.
 */
package me.tr.jointools;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.Console;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server console with its config.
class JoinToolsTest {

	@TempDir
	File dir;
	Console console;

	/**
	 * Returns the console's live received list, which keeps growing as later lines run, so tests
	 * can read it after further lines.
	 */
	List<String> start(String build, int maxPlayers, String config, String... lines) throws Exception {
		console = new Console(build, maxPlayers, "&aMy", config(config));
		asList(lines).forEach(console::line);
		return ((Player) console.server.getConsoleSender()).received;
	}

	/**
	 * Writes JoinTools/config.yml under the temporary folder and returns that folder as the
	 * plugins folder; a later call overwrites the file before a reload.
	 */
	File config(String config) throws Exception {
		new File(dir, "JoinTools").mkdirs();
		Files.write(new File(dir, "JoinTools/config.yml").toPath(), config.getBytes("UTF-8"));
		return dir;
	}

	String steve() {
		return console.server.getOnlinePlayers().get(0).received.toString();
	}

	/**
	 * Polls every 50 ms and fails after 100 tries, about five seconds, for output that scheduled
	 * tasks send later.
	 */
	void await(String packets) throws InterruptedException {
		for (int i = 0; !steve().contains(packets); i++) {
			assertTrue(i < 100);
			Thread.sleep(50);
		}
	}

	@Test
	void eachBuildSendsItsPacketsAndPing() throws Exception {
		for (String build : asList("v1_8_R3", "v1_9_R1", "v1_10_R1")) {
			// Each join line gives name, group, balance, ping and then permissions, so ping 7
			// fills %ping%.
			start(build, 20, "JoinActionBar: {inUse: true, text: '&a%ping%'}\nJoinTitle: {inUse: true, title: '&b%player%', subtitle: '&7%group%', fadeIn: 1, stay: 2, fadeOut: 3}", "join Steve vip 0 7");
			// The action bar comes before the title pair, and each half of the title repeats its
			// timing packet; B becomes the build name.
			assertEquals("[B action bar: §a7, B times: 1 2 3 ticks, B title: §bSteve, B times: 1 2 3 ticks, B subtitle: §7vip, Steve joined the game]".replace("B", build), steve());
		}
	}

	@Test
	void unsupportedBuildDisablesThePlugin() throws Exception {
		// Build v1_12_R1 must leave jt an unknown command and Main.getInstance null.
		assertEquals(asList("Unknown command: jt"), start("v1_12_R1", 20, "", "jt"));
		assertNull(Main.getInstance());
	}

	@Test
	void commandsShowThePanel() throws Exception {
		List<String> seen = start("v1_8_R3", 20, "", "jointools", "jt", "jtools");
		assertEquals(3, Collections.frequency(seen, "§7Version: §b1.0"));
	}

	@Test
	void vipJoinNotifyFillsPlaceholdersAndNeedsPermissionAndSwitch() throws Exception {
		List<String> seen = start("v1_8_R3", 20, "VIPJoinNotify: true\nJoinNotifyMessage: '&e%player% %online% %maxonline% %group% %balance% %motd% %ping% %health% %food%'", "join Steve vip 2.5 42 jointools.joinnotify", "join Bob vip 0 0");
		// Clearing Main's econ and permission fields makes Carl's %group% and %balance% come out
		// empty, which shows as the blank gaps in his expected line.
		Main.econ = null;
		Main.permission = null;
		console.line("join Carl g 0 0 jointools.joinnotify");
		assertEquals(asList("§eSteve 1 20 vip 2.5 §aMy 42 20.0 20", "Steve joined the game", "Bob joined the game", "§eCarl 3 20   §aMy 0 20.0 20", "Carl joined the game"), seen);
		assertEquals(asList("Steve joined the game"), start("v1_8_R3", 20, "VIPJoinNotify: false", "join Steve vip 0 0 jointools.joinnotify"));
	}

	@Test
	void commandsOnJoinRunAsConsole() throws Exception {
		// The command runs as the console once %player% is filled; since give is unknown here, its
		// echo proves that it was dispatched.
		assertEquals(asList("Unknown command: give Steve 1", "Steve joined the game"), start("v1_8_R3", 20, "CommandsOnJoin: ['give %player% 1']", "join Steve vip 0 0"));
	}

	@Test
	void disableConnectionMessagesHidesJoinAndQuit() throws Exception {
		assertEquals(asList(), start("v1_8_R3", 20, "DisableConnectionMessages: true", "join Steve vip 0 0", "quit Steve"));
		assertEquals(asList("Steve joined the game", "Steve left the game"), start("v1_8_R3", 20, "DisableConnectionMessages: false", "join Steve vip 0 0", "quit Steve"));
	}

	@Test
	void tabListRepeatsAndIsSentOnEnable() throws Exception {
		start("v1_8_R3", 20, "CustomTabList: {inUse: true, header: '&a%player%', footer: '%online%'}", "join Steve vip 0 0");
		// Two tab packets in a row show that the list is resent on a timer, not only at join.
		await("footer: 1, v1_8_R3 tab header: §aSteve | footer: 1");
		config("CustomTabList: {inUse: true, header: '%group%', footer: '%ping%'}");
		console.line("reload");
		await("v1_8_R3 tab header: vip | footer: 0");
		Player steve = console.server.getOnlinePlayers().get(0);
		console.line("quit Steve");
		// After Steve quits, no further packet may reach him within 1.5 seconds.
		int sent = steve.received.size();
		Thread.sleep(1500);
		assertEquals(sent, steve.received.size());
	}

	@Test
	void fullServerLetsInOnlyFullJoinHolders() throws Exception {
		// With one slot, Alex fills the server, Bob gets in through jointools.fulljoin, and Carl
		// is refused.
		start("v1_8_R3", 1, "FullJoinVIP: true", "join Alex g 0 0", "join Bob g 0 0 jointools.fulljoin", "join Carl g 0 0");
		config("FullJoinVIP: false");
		// With the switch off after reload, Dave is refused despite the permission, which leaves
		// Alex and Bob online.
		asList("reload", "join Dave g 0 0 jointools.fulljoin").forEach(console::line);
		assertEquals(2, console.server.getOnlinePlayers().size());
		assertEquals("Bob", console.server.getOnlinePlayers().get(1).getName());
	}

}
