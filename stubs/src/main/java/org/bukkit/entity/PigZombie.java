// Stand-in for the Bukkit API: a zombie pigman.
package org.bukkit.entity;

public class PigZombie extends Zombie {
}
