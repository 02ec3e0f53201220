/*
 * Checks infection through Server.run, reading it off the hunger line: an infected player's food
 * stays at 20 while anyone else's drops to 19. Runs within a test share the temporary folder, so a
 * later run shows what the plugin saved in config.yml.
 */
package net.Telvidor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZombieApocalypseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Bob joins with both nodes and infects himself; Al joins afterwards with none, so he is the
	 * healthy player.
	 */
	static final String INFECTED = "join Bob ZombieApocalypse.infectself ZombieApocalypse.healinfect\nBob /infectself\njoin Al";

	String run(String... lines) throws Exception {
		return Server.run(folder.getRoot(), new File("target/classes"), lines);
	}

	String config() throws Exception {
		return Files.readString(folder.getRoot().toPath().resolve("plugins/ZombieApocalypse/config.yml"));
	}

	@Test
	public void infectselfIsSavedOnceAndKeptOverARestart() throws Exception {
		assertTrue(run(INFECTED, "Bob /infectself").contains("You have been Infected!"));
		assertTrue(config().contains("brainHeal: 3"));
		assertEquals(config().indexOf("- Bob"), config().lastIndexOf("- Bob"));
		// A second run on the same folder acts as a restart, and food 20 shows that Bob is still
		// infected from the saved list.
		assertTrue(run("join Bob", "Bob hunger").contains("Bob food 20"));
	}

	@Test
	public void healinfectHealsAndSaves() throws Exception {
		String out = run(INFECTED, "Bob /healinfect", "Bob hunger");
		assertTrue(out.contains("You have been healed form your Infected!"));
		assertTrue(out.contains("Bob food 19"));
		assertFalse(config().contains("Bob"));
	}

	@Test
	public void commandsRefuseTheConsoleAndPlayersWithoutTheNode() throws Exception {
		String out = run("console /infectself", "console /healinfect", "join Al", "Al /infectself", "Al /healinfect", "Al hunger");
		assertEquals(2, out.split("\\[console\\] You must be a Player!").length - 1);
		assertEquals(2, out.split("\\[Al\\] You haven't the Permission to use this command!").length - 1);
		assertTrue(out.contains("Al food 19"));
	}

	@Test
	public void sprintingOnTheGroundBoostsOnlyTheInfected() throws Exception {
		assertTrue(run(INFECTED, "Bob sprint 0 1").contains("Bob velocity 0.0 0.0 1.5"));
		assertFalse(run(INFECTED, "Bob walk 0 1", "Bob sneak 0 1", "Bob fly 0 1", "Al sprint 0 1").contains("velocity"));
	}

	@Test
	public void infectedHitsHarderBareHandedAndSofterWithAnItem() throws Exception {
		String out = run(INFECTED, "Bob hit Al", "Bob hold stone", "Bob hit Al", "Al hit Bob");
		// Starting from 20, Bob's bare-handed hit takes Al to 16, four rather than the server's
		// two, and a hit while holding stone takes him only to 15, while Al's plain hit takes Bob
		// to 18.
		assertTrue(out.contains("Al health 16.0\nAl health 15.0\nBob health 18.0"));
	}

	/**
	 * Each of the 1000 rounds bites Bob, reads his hunger and heals him, so the number of food 20
	 * lines counts the bites that infected him.
	 */
	int infections(String difficulty) throws Exception {
		String out = run("difficulty " + difficulty, "join Bob ZombieApocalypse.healinfect", "zombie hit Bob\nBob hunger\nBob /healinfect\n".repeat(1000));
		return out.split("Bob food 20").length - 1;
	}

	@Test
	public void zombieBitesInfectByChanceMoreOftenOnHardAndAreSaved() throws Exception {
		assertTrue(infections("hard") > 50 && infections("easy") < 50);
		// Without the heal node Bob keeps any infection, and the next run shows it was saved.
		run("difficulty hard", "join Bob", "zombie hit Bob\n".repeat(2000));
		assertTrue(run("join Bob", "Bob hunger").contains("Bob food 20"));
	}

	@Test
	public void noBitesOnPeacefulAndNoneFromPlayers() throws Exception {
		assertTrue(run("difficulty peaceful", "join Bob", "zombie hit Bob\n".repeat(500) + "Bob hunger").contains("Bob food 19"));
		assertTrue(run("difficulty easy", "join Bob", "join Al", "Al hit Bob\n".repeat(500) + "Bob hunger").contains("Bob food 19"));
	}

	@Test
	public void infectedStayFedAndDoNotRegainHealthFromFood() throws Exception {
		String out = run(INFECTED, "Al hit Bob", "Bob regen", "Bob hunger", "Al regen", "Al hunger");
		assertTrue(out.contains("Bob health 18.0\nBob food 20\nAl health 20.0\nAl food 19"));
	}

	@Test
	public void brainsHealTheInfectedAndHurtWhatTheyClick() throws Exception {
		String out = run(INFECTED, "Al hit Bob\n".repeat(3) + "Bob click zombie", "Bob click Al", "Bob click zombie", "Al click zombie");
		// Three hits leave Bob at 14; clicking the zombie raises him by 3 to 17 and drops it to
		// 18, clicking Al drops Al to 18 and raises Bob to 20, each with flames at 0 64 0, and the
		// last two clicks print nothing.
		assertTrue(out.endsWith("Bob health 14.0\nBob health 17.0\nzombie health 18.0\neffect MOBSPAWNER_FLAMES at 0 64 0\n"
				+ "Al health 18.0\nBob health 20.0\neffect MOBSPAWNER_FLAMES at 0 64 0\n"));
	}
}
