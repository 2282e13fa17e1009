// Stand-in for the Bukkit API: a player and its game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;

public class Player extends LivingEntity {
	private GameMode gameMode = GameMode.SURVIVAL;

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public String toString() {
		return super.toString() + " " + gameMode;
	}
}
