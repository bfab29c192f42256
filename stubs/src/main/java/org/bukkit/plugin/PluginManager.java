// Stand-in of the Spigot 1.8.8 server for the MLGRush project; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(listener);
                handlers.add(method);
            }
    }

    /** Every handler of the event's type, in registration order, cancelled or not; a handler's exception is printed. */
    public void callEvent(Event event) {
        for (int i = 0; i < handlers.size(); i++)
            if (handlers.get(i).getParameterTypes()[0].isInstance(event))
                try {
                    handlers.get(i).invoke(listeners.get(i), event);
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
    }
}
