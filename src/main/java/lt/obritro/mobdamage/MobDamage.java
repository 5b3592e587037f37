/*
 * Lets a Bukkit server override the damage that particular mobs deal. On enable it reads one
 * integer per mob from the plugin config into static fields. Only if that succeeds does it
 * register itself as the event listener. Each entity-on-entity damage event then runs through one
 * else-if chain keyed on the damager's type. The matched mob's configured value replaces the event
 * damage unless it is -1. Ranged mobs are matched through the projectile they fired and its
 * shooter, not through the mob itself.
 */
package lt.obritro.mobdamage;

import java.util.logging.Logger;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MobDamage extends JavaPlugin implements Listener {

	// Logger
	Logger log = Logger.getLogger("Minecraft");
	String name = "[MobDamage] ";

	// Configured damage per mob, -1 keeps the default damage
	private static int enderman;
	private static int zombiePigman;
	private static int wolf;
	private static int blaze;
	private static int caveSpider;
	private static int creeper;
	private static int ghast;
	private static int magmaCube;
	private static int silverfish;
	private static int skeleton;
	private static int slime;
	private static int spider;
	private static int zombie;
	private static int ironGolem;
	private static int enderDragon;

	@Override
	public void onEnable() {

		// Loading config
		log.info(name + "Loading config.");
		// On failure the plugin disables itself and returns before registering events, so the
		// handler never runs with partly loaded values.
		if(loadConfig()){
			log.info(name + "Config loaded.");
		}else{
			log.warning(name + "---------------------------------------------------");
			log.warning(name + "---------------------------------------------------");
			log.warning(name + "There was error loading config! Turning off plugin.");
			log.warning(name + "---------------------------------------------------");
			log.warning(name + "---------------------------------------------------");
			getPluginLoader().disablePlugin(this);
			return;
		}

		// Enabled and watching
		log.info(name + "Plugin enabled.");
		getServer().getPluginManager().registerEvents(this, this);
	}

	// Loading config
	private boolean loadConfig(){
		// Prepare config
		getConfig().options().copyDefaults(true);
		// Writes the bundled config.yml to the data folder if no file exists there yet;
		// copyDefaults(true) marks the bundled defaults to be copied into the loaded config.
		saveDefaultConfig();

		// Getting data
		try {
			// Keys must match the config file exactly, spaces and capitals included, for example
			// "Zombie Pigman".
			enderman = getConfig().getInt("Enderman");
			zombiePigman = getConfig().getInt("Zombie Pigman");
			wolf = getConfig().getInt("Wolf");
			blaze = getConfig().getInt("Blaze");
			caveSpider = getConfig().getInt("Cave Spider");
			creeper = getConfig().getInt("Creeper");
			ghast = getConfig().getInt("Ghast");
			magmaCube = getConfig().getInt("Magma Cube");
			silverfish = getConfig().getInt("Silverfish");
			skeleton = getConfig().getInt("Skeleton");
			slime = getConfig().getInt("Slime");
			spider = getConfig().getInt("Spider");
			zombie = getConfig().getInt("Zombie");
			ironGolem = getConfig().getInt("Iron Golem");
			enderDragon = getConfig().getInt("Ender Dragon");

			// Everything gone ok
			return true;
		}catch (Exception e) {
			// Fields read before the exception keep their new values, but the false result makes
			// onEnable disable the plugin.
			return false;
		}
	}

	// MobDamage
	@EventHandler
	public void onMobDamage(EntityDamageByEntityEvent e){
		// Enderman =======================================
		if(e.getDamager().getType() == EntityType.ENDERMAN){
			// Example: with Enderman set to 6, an enderman hit has its damage set to 6 whatever
			// the game computed; with -1 the event is left as it was.
			if(enderman != -1){
				e.setDamage(enderman);
			}

		// PigZombie ======================================
		} else if(e.getDamager().getType() == EntityType.PIG_ZOMBIE){
			if(zombiePigman != -1){
				e.setDamage(zombiePigman);
			}

		// Wolf ===========================================
		} else if(e.getDamager().getType() == EntityType.WOLF){
			if(wolf != -1){
				e.setDamage(wolf);
			}

		// Blaze ========================================
		} else if(e.getDamager().getType() == EntityType.SMALL_FIREBALL){
			// For a blaze attack the damager is its small fireball, so the cast is made and the
			// shooter checked; a small fireball with no shooter or a non-blaze shooter keeps its
			// damage.
			Projectile p = (Projectile) e.getDamager();
			if (p.getShooter() != null && p.getShooter().getType() == EntityType.BLAZE && blaze != -1){
				e.setDamage(blaze);
			}

		// CaveSpider =====================================
		} else if(e.getDamager().getType() == EntityType.CAVE_SPIDER){
			if(caveSpider != -1){
				e.setDamage(caveSpider);
			}

		// Creeper ======================================
		} else if(e.getDamager().getType() == EntityType.CREEPER){
			if(creeper != -1){
				e.setDamage(creeper);
			}

		// Ghast ==========================================
		} else if(e.getDamager().getType() == EntityType.FIREBALL){
			// Uses the same shooter check as the blaze branch, here for the larger FIREBALL type
			// and a GHAST shooter.
			Projectile p = (Projectile) e.getDamager();
			if (p.getShooter() != null && p.getShooter().getType() == EntityType.GHAST && ghast != -1){
				e.setDamage(ghast);
			}

		// MagmaCube ======================================
		} else if(e.getDamager().getType() == EntityType.MAGMA_CUBE){
			if(magmaCube != -1){
				e.setDamage(magmaCube);
			}
			
		// Silverfish =====================================
		} else if(e.getDamager().getType() == EntityType.SILVERFISH){
			if(silverfish != -1){
				e.setDamage(silverfish);
			}
			
		// Skeleton =======================================
		} else if(e.getDamager().getType() == EntityType.ARROW){
			// Only arrows whose shooter is a skeleton are changed; arrows from any other shooter,
			// or with none, keep their damage.
			Projectile p = (Projectile) e.getDamager();
			if (p.getShooter() != null && p.getShooter().getType() == EntityType.SKELETON && skeleton != -1){
				e.setDamage(skeleton);
			}
			
		// Slime ==========================================
		} else if(e.getDamager().getType() == EntityType.SLIME){
			if(slime != -1){
				e.setDamage(slime);
			}
			
		// Spider =========================================
		} else if(e.getDamager().getType() == EntityType.SPIDER){
			if(spider != -1){
				e.setDamage(spider);
			}
			
		// Zombie =========================================
		} else if(e.getDamager().getType() == EntityType.ZOMBIE){
			if(zombie != -1){
				e.setDamage(zombie);
			}
			
		// Iron Golem =====================================
		} else if(e.getDamager().getType() == EntityType.IRON_GOLEM){
			if(ironGolem != -1){
				e.setDamage(ironGolem);
			}
			
		// Ender Dragon ===================================
		} else if(e.getDamager().getType() == EntityType.ENDER_DRAGON){
			// Damager types that match no branch fall through the chain, and the event keeps its
			// damage unchanged.
			if(enderDragon != -1){
				e.setDamage(enderDragon);
			}
			
		}
	}
}
