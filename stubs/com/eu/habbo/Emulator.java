// Stand-in for the emulator; settings are system properties.
package com.eu.habbo;

import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;

import java.lang.reflect.Method;

public class Emulator {
    public static boolean isReady;
    private static final Emulator INSTANCE = new Emulator();
    private EventListener listener;

    public static Emulator getPluginManager() { return INSTANCE; }
    public static Emulator getLogging() { return INSTANCE; }
    public static Emulator getConfig() { return INSTANCE; }
    public static Emulator getTexts() { return INSTANCE; }

    public void registerEvents(Object plugin, EventListener listener) { this.listener = listener; }

    /**
     * Dispatches only to the last registered listener, unlike the emulator's plugin manager, which
     * keeps the handlers of every registered plugin.
     */
    public void fireEvent(Object event) throws Exception {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }

    public void logStart(String line) { System.out.println(line); }
    public void logShutdownLine(String line) { System.out.println(line); }
    public void register(String key, String value) { if (System.getProperty(key) == null) System.setProperty(key, value); }
    public String getValue(String key) { return System.getProperty(key, ""); }
}
