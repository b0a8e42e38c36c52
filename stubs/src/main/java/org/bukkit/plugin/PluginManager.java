// Part of the stand-in for the Paper server: passes events to the @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventHandler spec) {}

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin argument is ignored; Bukkit throws unless the plugin is enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Finds public methods only, where Bukkit also finds private ones declared on the
        // listener.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler spec = method.getAnnotation(EventHandler.class);
            if (spec != null && method.getParameterCount() == 1) handlers.add(new Handler(listener, method, spec));
        }
        // A stable sort: within one priority, handlers keep the order they were registered in.
        handlers.sort(Comparator.comparing(h -> h.spec().priority()));
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            if (h.spec().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getServer().error("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + h.listener().getClass().getSimpleName(), e instanceof InvocationTargetException i ? i.getCause() : e);
            }
        }
    }
}
