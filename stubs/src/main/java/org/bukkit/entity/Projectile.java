// Stand-in of the Bukkit server API
package org.bukkit.entity;

public interface Projectile extends Entity {
	Entity getShooter();
}
