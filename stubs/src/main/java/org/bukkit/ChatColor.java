// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	RED('c'), GRAY('7'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
