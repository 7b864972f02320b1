/*
 * Plays the mod's item through the stubbed game and checks the printed lines, except for one test
 * that drives the world stub directly. play points System.out at a buffer, builds a new Game,
 * which loads the mod, and runs each line as a command. It then restores the console in finally,
 * even if a command throws. Assertions pick output by index, so any added or dropped print shifts
 * every later slice.
 */
package welritra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

// Plays the stand-in game's commands as a player would; each play leaves no selection behind.
class ParticleSimTest {
    private static List<String> play(String commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Game game = new Game();
            commands.lines().forEach(game::command);
        } finally {
            System.setOut(console);
        }
        return out.toString().lines().toList();
    }

    @Test
    void loadRegistersTheItemAndHandsItToThePlayer() throws Exception {
        // Game hands the player the first stack the mod adds to the creative group.
        class_1792 held = new Game().player.method_5998(class_1268.field_5808).method_7909();
        assertSame(class_7923.field_41178.entries.get(class_5321.method_29179(null, class_2960.method_60655("particle-sim-lwyfvmgt", "welritra"))), held);
    }

    @Test
    void leftClicksSetTheFirstPointThenReplaceTheSecond() throws Exception {
        // Later left clicks replace point two, so the selection spans x 0 to 2 and the right click
        // counts 3 stones.
        assertEquals(List.of("First point set at 0, 0, 0", "SUCCESS", "Second point set at 1, 0, 0", "SUCCESS", "Second point set at 2, 0, 0", "SUCCESS",
                "Sound field_15119 at 0, 0, 0", "Gave particle status to 3 blocks.", "SUCCESS"), play("set 0 0 0 2 0 0 stone\nleft 0 0 0\nleft 1 0 0\nleft 2 0 0\nright 0 0 0"));
    }

    @Test
    void rightClickGivesParticleStatusToAnAreaOrOneBlock() throws Exception {
        List<String> out = play("set 0 0 0 1 0 0 stone\nset 0 1 0 sand\nleft 0 0 0\nleft 1 1 0\nright 0 0 0\nright 5 5 5\nright 0 1 0\n"
                + "left 5 5 5\nleft 6 6 6\nright 5 5 5\nset 9 9 9 stone\nright 9 9 9\nleft 0 0 0\nleft 40 40 40\nright 0 0 0");
        // The area use counts the stone at 0,0,0 and 1,0,0 but not the sand, giving 2. Afterwards,
        // air at 5,5,5 and sand at 0,1,0 each fail as single blocks.
        assertEquals(List.of("Sound field_15119 at 0, 0, 0", "Gave particle status to 2 blocks.", "SUCCESS",
                "Block is already affected by gravity or is air!", "FAIL", "Block is already affected by gravity or is air!", "FAIL"), out.subList(4, 11));
        // The all-air box from 5 to 6 has no valid blocks, then the lone stone at 9,9,9 takes
        // status.
        assertEquals(List.of("No valid blocks in selection.", "SUCCESS", "Sound field_15119 at 9, 9, 9", "Block given particle status and made gravity-affected!", "SUCCESS"),
                out.subList(15, 20));
        // The 0 to 40 cube, 41 cubed or 68921 blocks, is refused.
        assertEquals(List.of("Selection is too large.", "FAIL"), out.subList(24, 26));
    }

    @Test
    void particleBlocksSlideBelowThenSouthNorthEastWestThenStay() throws Exception {
        List<String> out = play("set -2 -1 -2 2 -1 2 stone\nset 0 0 0 stone\n" + "set 0 1 0 stone\nright 0 1 0\ntick\nshow\ntick\n".repeat(5)
                + "set 0 3 0 stone\nright 0 3 0" + "\ntick\nshow".repeat(3));
        // Each new stone at 0,1,0 rests on stone and slides to the first free side: south, then
        // north, east and west. It then lands on the floor, and with all four sides taken the
        // fifth stays put. The block from 0,3,0 drops to 0,2,0, then slides down and south twice.
        assertEquals(List.of("falling stone at 0, 0, 1", "falling stone at 0, 0, -1", "falling stone at 1, 0, 0", "falling stone at -1, 0, 0",
                "falling stone at 0, 2, 0", "falling stone at 0, 1, 1", "falling stone at 0, 0, 2"), out.stream().filter(l -> l.startsWith("falling")).toList());
        assertTrue(out.contains("stone at 0, 1, 0"));
        // The block from 0,1,0 takes 0,0,1. The block from 0,1,2 has south blocked, finds 0,0,1
        // held by that falling block and turns east.
        assertTrue(play("set 0 0 0 0 1 3 stone\nset 0 0 1 0 1 1 air\nset 0 1 3 air\nright 0 1 0\nright 0 1 2\ntick\nshow").contains("falling stone at 1, 0, 2"));
    }

    @Test
    void fallingBlockWithoutParticleStatusFallsStraight() {
        class_1937 world = new class_1937(false);
        world.method_8501(new class_2338(0, 0, 0), new class_2680("stone"));
        class_1540.method_40005(world, new class_2338(0, 2, 0), new class_2680("stone"));
        world.tick();
        // Spawned at y 2, it drops to y 1 on the first tick and lands on the stone at y 0 on the
        // second.
        world.tick();
        assertEquals("stone", world.method_8320(new class_2338(0, 1, 0)).toString());
    }

    @Test
    void tooltipShowsTranslatedLinesAndTheGlint() throws Exception {
        List<String> out = play("tooltip\ntooltip advanced");
        assertTrue(out.stream().noneMatch(line -> line.startsWith("item.")));
        // The stub item's glint is false, so true here comes from the mod's item. Advanced adds
        // two lines after the same four.
        assertEquals("Glint: true", out.get(4));
        assertEquals(out.subList(0, 4), out.subList(5, 9));
        assertEquals(List.of("Particle Status: Active", "Movement Rules: 6 Priority Levels", "Glint: true"), out.subList(9, 12));
    }
}
