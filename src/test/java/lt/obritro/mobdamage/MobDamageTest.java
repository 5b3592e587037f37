/*
 * Runs the MobDamage plugin end to end. Each test can write a config.yml into a fresh temporary
 * plugins folder, then loads the plugin with the test class loader. It then fires hits as "DAMAGER
 * [SHOOTER] DAMAGE" strings and checks the damage left after the plugin's listener has run.
 */
package lt.obritro.mobdamage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// MobDamage as the stand-in server loads it, from the build's classes
class MobDamageTest {

	@TempDir
	Path plugins;
	Server server = new Server();

	JavaPlugin start(String config) throws Exception {
		// Server.load takes the data folder from the name in plugin.yml, so this file is only read
		// if that name is MobDamage.
		Path file = plugins.resolve("MobDamage/config.yml");
		// With null no file is written, so the plugin starts as on its first run.
		if(config != null){
			Files.createDirectories(file.getParent());
			Files.writeString(file, config);
		}
		return server.load(plugins.toFile(), getClass().getClassLoader());
	}

	@Test
	void firstStartWritesBundledConfigAndKeepsDamage() throws Exception {
		assertTrue(start(null).isEnabled());
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(plugins.resolve("MobDamage/config.yml")));
		assertEquals(4, server.hit("ZOMBIE 4"));
	}

	@Test
	void nextStartReadsEditsAndBundledValueOfDeletedKey() throws Exception {
		start("Zombie: 7\nCreeper: 0\nSkeleton: 3\n");
		assertEquals(7, server.hit("ZOMBIE 4"));
		assertEquals(0, server.hit("CREEPER 9"));
		assertEquals(3, server.hit("ARROW SKELETON 5"));
		// Spider is not in the written file, and the expected 2 equals the hit's starting damage.
		assertEquals(2, server.hit("SPIDER 2"));
	}

	@Test
	void valueThatIsNoWholeNumberTurnsPluginOff() throws Exception {
		assertFalse(start("Enderman: 9\nZombie: ten\n").isEnabled());
		// After the failed start, Enderman's 9 is not applied, so the hit keeps its starting 5.
		assertEquals(5, server.hit("ENDERMAN 5"));
	}

	@Test
	void directHitsDealConfiguredDamage() throws Exception {
		String[] mobs = {"Enderman", "Zombie Pigman", "Wolf", "Cave Spider", "Creeper", "Magma Cube", "Silverfish", "Slime", "Spider", "Zombie", "Iron Golem", "Ender Dragon"};
		String config = "";
		for(int i = 0; i < mobs.length; i++){
			config += mobs[i] + ": " + i + "\n";
		}
		start(config);
		for(int i = 0; i < mobs.length; i++){
			// For example, "Zombie Pigman" becomes ZOMBIE_PIGMAN and then PIG_ZOMBIE. Each mob's
			// damage is its index, so a swapped entry fails.
			String type = mobs[i].toUpperCase().replace(' ', '_').replace("ZOMBIE_PIGMAN", "PIG_ZOMBIE");
			assertEquals(i, server.hit(type + " 40"), type);
		}
	}

	@Test
	void projectilesDealTheirShootersDamage() throws Exception {
		start("Blaze: 1\nGhast: 2\nSkeleton: 3\n");
		assertEquals(1, server.hit("SMALL_FIREBALL BLAZE 5"));
		assertEquals(2, server.hit("FIREBALL GHAST 6"));
		assertEquals(3, server.hit("ARROW SKELETON 5"));
		// Each case keeps its starting 5: an arrow shot by a player or by no one, and a fireball
		// kind from the other shooter or from no one.
		for(String hit : new String[]{"ARROW PLAYER", "ARROW", "FIREBALL BLAZE", "FIREBALL", "SMALL_FIREBALL GHAST", "SMALL_FIREBALL"}){
			assertEquals(5, server.hit(hit + " 5"), hit);
		}
	}
}
