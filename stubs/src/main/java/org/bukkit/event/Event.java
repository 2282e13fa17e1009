// Stand-in for the Bukkit API: an event; the stand-in keeps the cancelled flag of the cancellable ones here.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
