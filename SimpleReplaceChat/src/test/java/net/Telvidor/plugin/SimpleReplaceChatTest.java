/*
 * Checks chat replacement through Server.run, where each say line goes through the plugin's chat
 * handling and is printed to every player as <name> message.
 */
package net.Telvidor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleReplaceChatTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String run(String... lines) throws Exception {
		return Server.run(folder.getRoot(), new File("target/classes"), lines);
	}

	@Test
	public void chatIsReplacedForEveryPlayer() throws Exception {
		assertEquals("[Al] <Bob> you newbie\n[Bob] <Bob> you newbie\n", run("join Al", "join Bob", "Bob say you noob"));
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/SimpleReplaceChat/config.yml")).contains("- noob;newbie"));
	}

	@Test
	public void eachRuleChangesItsPart() throws Exception {
		// Per the expected lines, word rules ignore case and keep punctuation, so NoOb becomes
		// newbie, while HI and Shut Up are swapped as whole messages and hi there is left alone.
		assertEquals("[Bob] <Bob> Oh newbie, that is funny\n[Bob] <Bob> Hello everyone!\n[Bob] <Bob> hi there\n"
				+ "[Bob] <Bob> * it, that is *\n[Bob] <Bob> *\n",
				run("join Bob", "Bob say Oh NoOb, LOL", "Bob say HI", "Bob say hi there", "Bob say DAMN it, that is crap", "Bob say Shut Up"));
	}

	@Test
	public void entriesWithoutOneSemicolonAreSkipped() throws Exception {
		Path config = folder.getRoot().toPath().resolve("plugins/SimpleReplaceChat/config.yml");
		Files.createDirectories(config.getParent());
		// The word with two semicolons, the word with none and the line rule with two must all be
		// dropped, so cat dog comes through untouched.
		Files.writeString(config, "replace: {words: ['cat;dog;fish', cat], lines: ['cat dog;x;y']}");
		assertEquals("[Bob] <Bob> cat dog\n", run("join Bob", "Bob say cat dog"));
	}

	@Test
	public void bypassChatsUnchanged() throws Exception {
		assertEquals("[Bob] <Bob> damn noob\n", run("join Bob SimpleReplaceChat.bypass", "Bob say damn noob"));
	}
}
