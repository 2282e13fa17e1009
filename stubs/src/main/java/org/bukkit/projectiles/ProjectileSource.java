// Stand-in for the Bukkit API: what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
