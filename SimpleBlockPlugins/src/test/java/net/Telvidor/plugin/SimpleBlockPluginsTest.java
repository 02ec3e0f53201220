/*
 * Runs the SimpleBlockPlugins classes through Server.run and checks that /pl, /plugins, /ver,
 * /version and /gc are met by the configured Action, or by the server's own reply for players who
 * hold the matching node. Config files are read or written under the temporary plugins folder.
 */
package net.Telvidor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleBlockPluginsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String run(String... lines) throws Exception {
		return Server.run(folder.getRoot(), new File("target/classes"), lines);
	}

	@Test
	public void pluginsAreBlockedWithTheMessage() throws Exception {
		String out = run("join Bob", "Bob /pl", "Bob /plugins");
		assertTrue(out.startsWith("[SimpleBlockPlugins] Enabled...\n") && out.endsWith("[SimpleBlockPlugins] Disabled...\n"));
		// Two blocked commands give two red messages in a row, so the end of the first running
		// into the second proves both were answered.
		assertTrue(out.contains("You may not see the plugins of this server!\n[Bob] \u00a7cYou may"));
		assertFalse(out.contains("Plugins ("));
		// With no config beforehand, the plugin leaves a config.yml whose default action is
		// message.
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/SimpleBlockPlugins/config.yml")).contains("Action: message"));
	}

	@Test
	public void versionIsBlockedWithTheMessage() throws Exception {
		String out = run("join Bob", "Bob /ver", "Bob /version");
		assertTrue(out.contains("You may not see the version of this server!\n[Bob] \u00a7cYou may"));
		assertFalse(out.contains("This server is running"));
	}

	@Test
	public void gcIsBlockedWithTheMessage() throws Exception {
		String out = run("join Bob", "Bob /gc");
		assertTrue(out.contains("You may not see the memory of this server!"));
		assertFalse(out.contains("Unknown command"));
	}

	@Test
	public void eachActionDoesWhatItSays() throws Exception {
		// Each case lists the config section, the typed command, the Action and the exact output
		// expected between the enable and disable lines; damage, for instance, takes Bob from 20
		// to 18 health and food, and an unknown action is logged before the command falls through
		// to the server.
		String[][] cases = { { "/Plugin", "/pl", "kill", "Bob health 0.0\n" },
				{ "/Version", "/ver", "damage", "Bob health 18.0\nBob food 18\n" },
				{ "/Gc", "/gc", "kick", "Bob kicked: Do not ask for the memory!\n" },
				{ "/Plugin", "/plugins", "show-fake", "[Bob] Plugins(0):\n" },
				{ "/Version", "/version", "none", "" },
				{ "/Gc", "/gc", "broadcast", "[Al] \u00a7cBob tried to see the memory!\n[Bob] \u00a7cBob tried to see the memory!\n" },
				{ "/Plugin", "/pl", "allow", "[Bob] Plugins (1): SimpleBlockPlugins\n" },
				{ "/Gc", "/gc", "jump", "[SimpleBlockPlugins] Action <jump> is not recognized! (Issued by player: <Bob>)\n[Bob] Unknown command\n" } };
		Path config = folder.getRoot().toPath().resolve("plugins/SimpleBlockPlugins/config.yml");
		Files.createDirectories(config.getParent());
		for (String[] c : cases) {
			Files.writeString(config, c[0] + ": {Action: " + c[2] + "}");
			// Al joins first, so the broadcast case prints Al's line before Bob's, as players are
			// kept in join order.
			String out = run("join Al", "join Bob", "Bob " + c[1]);
			assertEquals(c[2], "[SimpleBlockPlugins] Enabled...\n" + c[3] + "[SimpleBlockPlugins] Disabled...\n", out);
		}
	}

	@Test
	public void holdersOfTheNodeAreNeverBlocked() throws Exception {
		String out = run("join Bob SimpleBlockPlugins.plugin SimpleBlockPlugins.version SimpleBlockPlugins.gc", "Bob /pl", "Bob /ver", "Bob /gc");
		assertTrue(out.contains("[Bob] Plugins (1): SimpleBlockPlugins\n[Bob] This server is running") && out.contains("[Bob] Unknown command"));
	}
}
