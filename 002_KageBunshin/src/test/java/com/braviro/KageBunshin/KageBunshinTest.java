/*
 * Checks the KageBunshin build that hooks into NPCCreatures through the same console scripts that
 * Server.run reads: the hook on enable, a clone from either command, and the plug-in disabling
 * itself when NPCCreatures is absent.
 */
package com.braviro.KageBunshin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class KageBunshinTest {
	/**
	 * NPCCreatures comes first so that it is already enabled when KageBunshin, loaded from
	 * classes, enables.
	 */
	static final String[] WITH = { "NPCCreatures", "classes" };

	static String run(String[] plugins, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		Server.run(plugins, List.of(lines).iterator());
		return out.toString();
	}

	@Test
	void enablesWithNPCCreatures() throws Exception {
		String out = run(WITH);
		assertTrue(out.contains("Successfully hooked into NPCCreatures!\n[INFO] [KageBunshin] version 1.0 is enabled!"));
		assertTrue(out.endsWith("is disabled!\n"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "Kagebunshin", "Kagebunshinnojutsu" })
	void spawnsAHumanNamedAfterThePlayer(String command) throws Exception {
		String out = run(WITH, "join Alice", "Alice /" + command, "list");
		// Alice is entity 1, so the clone the command spawns should be 2.
		assertTrue(out.contains("To Alice: Kage Bunshin created!") && out.contains("\n2 Alice at (0.0, 64.0, 0.0)"));
	}

	@Test
	void disablesItselfWithoutNPCCreatures() throws Exception {
		String out = run(new String[] { "classes" }, "join Alice", "Alice /Kagebunshin", "list");
		// Once the plug-in is disabled, the command still resolves, but PluginCommand.execute
		// prints the disabled line instead of running it.
		assertTrue(out.contains("NPCCreatures isn't loaded.\n[INFO] [KageBunshin] version 1.0 is disabled!"));
		assertTrue(out.contains("Cannot run /Kagebunshin: KageBunshin is disabled"));
		assertFalse(out.contains("2 Alice"));
	}
}
