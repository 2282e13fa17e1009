// Stand-in for the Bukkit API: registers listeners and calls their handlers for an event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Calls each @EventHandler method that takes this event's class, in priority order; one with
	 * ignoreCancelled is skipped once the event is cancelled. A handler's exception is printed.
	 */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Listener l : listeners) {
				for (Method m : l.getClass().getMethods()) {
					EventHandler h = m.getAnnotation(EventHandler.class);
					if (h == null || h.priority() != priority || !m.getParameterTypes()[0].isInstance(event)
							|| (h.ignoreCancelled() && event.isCancelled())) continue;
					try {
						m.invoke(l, event);
					} catch (InvocationTargetException e) {
						System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + m);
						e.getCause().printStackTrace(System.out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
