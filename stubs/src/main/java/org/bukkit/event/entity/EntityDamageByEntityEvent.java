// Stand-in of the Bukkit server API
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {

	private final Entity damager;
	/**
	 * Damage is an int here, but Bukkit's event uses double.
	 */
	private int damage;

	public EntityDamageByEntityEvent(Entity damager, int damage){
		this.damager = damager;
		this.damage = damage;
	}

	public Entity getDamager(){
		return damager;
	}

	public int getDamage(){
		return damage;
	}

	public void setDamage(int damage){
		this.damage = damage;
	}
}
