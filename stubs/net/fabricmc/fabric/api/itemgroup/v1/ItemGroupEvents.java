// Stand-in for the mod loader's creative group events.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;

public final class ItemGroupEvents {
    private static final Map<Object, Event<Consumer<FabricItemGroupEntries>>> EVENTS = new HashMap<>();

    public static Event<Consumer<FabricItemGroupEntries>> modifyEntriesEvent(Object group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>(listeners -> entries -> listeners.forEach(l -> l.accept(entries))));
    }
}
