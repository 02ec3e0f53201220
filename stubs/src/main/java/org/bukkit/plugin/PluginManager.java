// Stand-in for Bukkit's PluginManager: runs the registered @EventHandler methods for each event, by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * The plugin argument is ignored here, while Bukkit ties each handler to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are scanned, while Bukkit also finds a listener's own non-public
		// handlers.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null)
				handlers.add(new Handler(annotation.priority(), listener, method));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	// As Bukkit's handler lists, each handler gets the events of its parameter's own class
	public <T extends Event> T callEvent(T event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0] != event.getClass())
				continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (ReflectiveOperationException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
						+ " to " + handler.listener.getClass().getName() + ": " + e.getCause(), e);
			}
		}
		return event;
	}
}
