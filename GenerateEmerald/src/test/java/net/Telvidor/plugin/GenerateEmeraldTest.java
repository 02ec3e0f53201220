/*
 * Checks emerald placing by feeding console lines to Server.run with the compiled classes from
 * target/classes and a fresh temporary folder, then searching the printed output. The tests expect
 * ore only after /gen-start, only in the extreme_hills biome, and only as the player moves.
 */
package net.Telvidor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateEmeraldTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Five hundred walks of zero distance: each fires a move event yet leaves the player at 0 64
     * 0, so every placement is judged from the same spot.
     */
    static final String MOVES = "Bob walk 0 0\n".repeat(500);

    String run(String... lines) throws Exception {
        return Server.run(folder.getRoot(), new File("target/classes"), lines);
    }

    @Test
    public void startAndStopTellThePlayer() throws Exception {
        String out = run("join Bob Gen.Start Gen.Stop", "Bob /gen-start", "Bob /gen-stop");
        assertTrue(out.contains("Starting placing...") && out.contains("Stopped placing."));
    }

    @Test
    public void commandsRefuseTheConsoleAndPlayersWithoutTheNode() throws Exception {
        String out = run("console /gen-start", "console /gen-stop", "join Bob", "Bob /gen-start", "Bob /gen-stop");
        // Counting by split works because more output follows each refusal; a match at the very
        // end would leave a trailing empty piece, which split drops.
        assertEquals(2, out.split("\\[console\\] You must be a Player!").length - 1);
        assertEquals(2, out.split("\\[Bob\\] You haven't the Permission to use this command!").length - 1);
    }

    @Test
    public void movesPlaceEmeraldOreInExtremeHills() throws Exception {
        String out = run("biome extreme_hills", "join Bob Gen.Start", "Bob /gen-start", MOVES);
        assertTrue(out.contains("[Bob] Placed @ 1 x=") && out.contains(" total=1\n"));
        Matcher placed = Pattern.compile("block EMERALD_ORE at (\\S+) (\\S+) (\\S+)").matcher(out);
        assertTrue(placed.find());
        do {
            // Every ore must lie within 50 blocks of x 0 and z 0, where the player stands, and
            // between y 7 and 29.
            assertTrue(Math.abs(Integer.parseInt(placed.group(1))) <= 50 && Math.abs(Integer.parseInt(placed.group(3))) <= 50);
            assertTrue(Integer.parseInt(placed.group(2)) >= 7 && Integer.parseInt(placed.group(2)) <= 29);
        } while (placed.find());
    }

    @Test
    public void noOreElsewhereNorWithoutPlacing() throws Exception {
        assertFalse(run("join Bob Gen.Start", "Bob /gen-start", MOVES).contains("Placed"));
        String out = run("biome extreme_hills", "join Bob Gen.Start Gen.Stop", "Bob /gen-start", "Bob /gen-start", "Bob /gen-stop", MOVES,
                "join Al", MOVES.replace("Bob", "Al"));
        assertFalse(out.contains("Placed"));
    }
}
