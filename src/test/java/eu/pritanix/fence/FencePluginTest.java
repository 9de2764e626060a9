/*
 * Runs the plugin end to end: run resets the plugin's config.yml, feeds console lines to
 * Bukkit.main through System.in and captures System.out. Main enables the plugin named in
 * plugin.yml and then executes each line, and each test searches the captured text for health or
 * effect lines.
 */
package eu.pritanix.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class FencePluginTest {
	// Runs the stand-in server on these lines and config (null: none); returns what it printed.
	private static String run(String config, String lines) throws Exception {
		File file = new File("plugins/PoweredFence/config.yml");
		// Deleting first keeps one test's config out of the next.
		file.delete();
		file.getParentFile().mkdirs();
		if (config != null) Files.write(file.toPath(), config.getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Bukkit.main(null);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void poweredFenceDamagesOncePerPass() throws Exception {
		String printed = run(null, "block world 0 64 0 FENCE powered\nblock world 1 64 0 FENCE powered\nspawn world 1 65.5 0\ntick 40\n");
		// LivingEntity starts at 20 health, so 10.0 means 10 damage landed within the 40 ticks.
		assertTrue(printed.contains("health 10.0") && !printed.contains("health 5.0"));
	}

	@Test
	public void configDamageAndPowerUpToTwoBelow() throws Exception {
		String printed = run("fence:\n  damage: 8\n", "block world 0 64 0 FENCE\nblock world 0 62 0 STONE powered\nspawn world 0 65.5 0\n"
				+ "block world 5 64 0 FENCE\nblock world 5 61 0 STONE powered\nspawn world 5 65.5 0\ntick 20\n");
		// Damage 8 takes 20 to 12.0 where power is two below the fence; power three below must
		// leave the x 5 entity with no printed line.
		assertTrue(printed.contains("world 0.00 65.50 0.00 health 12.0") && !printed.contains("world 5.00"));
		assertEquals("", run("fence: [", "block world 0 64 0 FENCE powered\nspawn world 0 65.5 0\ntick 20\n"));
	}

	@Test
	public void worldLoadedLaterHasOneHandlerUntilUnloaded() throws Exception {
		String printed = run(null, "load end\nload end\nblock end 0 64 0 FENCE powered\nspawn end 0 65.5 0\n"
				+ "tick 20\nunload end\ntick 20\n");
		assertTrue(printed.contains("health 15.0") && !printed.contains("health 10.0"));
	}

	@Test
	public void effPlaysAboveBlockInSightOfPlayerOnly() throws Exception {
		// Eye height 63 + 1.62 gives block y 64 and yaw 0 looks along +z to the stone at z 3, so
		// the effect lands one above at y 65; the unslashed eff 3 comes from the console and
		// prints nothing.
		assertEquals("INSTANT_SPELL at world 0.00 65.00 3.00 id 7 speed 0.6 count 50\n",
				run(null, "block world 0 64 3 STONE\nplayer world 0.5 63 0.5 0 0\n/eff 7\neff 3\n"));
	}
}
