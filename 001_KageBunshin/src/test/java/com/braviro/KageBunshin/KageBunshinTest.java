/*
 * Runs the KageBunshin plug-in under org.bukkit.Server. Each test hands run a plug-in list and
 * some console lines (join, a player's slash command, tick, hit, list), then checks the printed
 * text and the config.yml left on disk. Server.run disables the plug-ins after the last line, so
 * their disable message ends the output. World numbers entities from 1 in spawn order, which fixes
 * the ids the tests expect in list lines.
 */
package com.braviro.KageBunshin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class KageBunshinTest {
	static final Path CONFIG = Path.of("plugins/KageBunshin/config.yml");
	/**
	 * RemoteEntities must come before classes because Server enables each plug-in as soon as it
	 * loads it, so KageBunshin can only find a plug-in listed earlier.
	 */
	static final String[] WITH = { "RemoteEntities", "classes" };

	static String run(String[] plugins, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Server's log handler and its console both print through System.out when called, so
		// swapping it before Server.run gathers all of one run's output in this buffer.
		System.setOut(new PrintStream(out, true));
		Server.run(plugins, List.of(lines).iterator());
		return out.toString();
	}

	@BeforeEach
	void clearConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	void enableWritesDefaultsAndDisableIsLogged() throws Exception {
		String out = run(WITH);
		assertTrue(out.startsWith("[KageBunshin] Successfully hooked into RemoteEntities!\n[INFO] [KageBunshin] version 1.0 is enabled!"));
		assertTrue(out.endsWith("[INFO] [KageBunshin] version 1.0 is disabled!\n"));
		assertEquals("Seconds to release: 20\nNuber of clones in taiju: 10\n", Files.readString(CONFIG));
		assertTrue(run(new String[] { "classes" }).contains("RemoteEntities isn't loaded."));
	}

	@Test
	void taijuUsesTheKeptCountOnce() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "Nuber of clones in taiju: 2\n");
		// Alice joins as entity 1, so with the count set to 2 the first /taiju should spawn ids 2
		// and 3, and the second none, leaving no id 4.
		String out = run(WITH, "join Alice GOLD_HELMET AIR AIR IRON_BOOTS", "Alice /taiju", "Alice /taiju", "list");
		assertTrue(out.contains("To Alice: Kage Bunshins created!\nTo Alice: You already have a clone"));
		assertTrue(out.contains("3 Alice at (0.0, 64.0, 0.0) wearing GOLD_HELMET") && !out.contains("4 Alice"));
		// The loaded key stays first and the absent default is appended on save, because
		// FileConfiguration adds only missing defaults after the loaded keys.
		assertEquals("Nuber of clones in taiju: 2\nSeconds to release: 20\n", Files.readString(CONFIG));
	}

	@ParameterizedTest
	@ValueSource(strings = { "Kagebunshin", "Kagebunshinnojutsu" })
	void oneArmoredCloneAndNoSecond(String command) throws Exception {
		String out = run(WITH, "join Alice GOLD_HELMET AIR AIR IRON_BOOTS", "Alice /" + command, "Alice /" + command, "list", "join Bob", "Bob /" + command);
		assertTrue(out.contains("To Alice: Kage Bunshin created!\nTo Alice: You already have a clone"));
		assertTrue(out.contains("2 Alice at (0.0, 64.0, 0.0) wearing GOLD_HELMET AIR AIR IRON_BOOTS"));
		assertTrue(!out.contains("3 Alice") && out.contains("To Bob: Kage Bunshin created!"));
	}

	@Test
	void releaseTakesOnlyTheSendersClones() throws Exception {
		// Ids run Alice 1, Bob 2, Alice's clone 3 and Bob's clone 4, so only id 3 should be gone.
		String out = run(WITH, "join Alice", "join Bob", "Alice /Kagebunshin", "Bob /Kagebunshin", "Alice /Release", "list");
		assertTrue(out.contains("SMOKE at (0.0, 64.0, 0.0)\nTo Alice: The kage bunshin(s) got released..."));
		assertTrue(!out.contains("3 Alice") && out.contains("4 Bob"));
	}

	@Test
	void clonesGoOnceTheirTimeIsUp() throws Exception {
		String out = run(WITH, "join Alice", "Alice /Kagebunshin", "tick 400", "list", "tick 1", "list");
		assertTrue(out.contains("2 Alice at (0.0, 64.0, 0.0) wearing null null null null, lived 400"));
		assertTrue(out.contains("SMOKE at (0.0, 64.0, 0.0)\nTo Alice: The kage bunshin got released..."));
		// Alice, entity 1, is listed first, so if clone 2 had outlived tick 401 its line would
		// follow hers.
		assertFalse(out.contains("lived 401 ticks\n2 Alice"));
	}

	@Test
	void damageToACloneBecomesTwenty() throws Exception {
		String out = run(WITH, "join Alice", "Alice /Kagebunshin", "hit 2 1", "hit 1 5");
		assertTrue(out.contains("Alice (2) takes 20.0 damage") && out.contains("Alice (1) takes 5.0 damage"));
	}

	@Test
	void aCloneDiesSilently() throws Exception {
		// The clone's death is expected to lose its message and exp, while Alice's keeps the
		// "died" message and 7 exp that Server.hit sets.
		String out = run(WITH, "join Alice", "Alice /Kagebunshin", "hit 2 20", "hit 1 20");
		assertTrue(out.contains("No death message\nDropped exp: 0\n"));
		assertTrue(out.contains("Death message: Alice died\nDropped exp: 7\n"));
	}
}
