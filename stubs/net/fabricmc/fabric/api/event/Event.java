// Stand-in for the mod loader's event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invoker;

    public Event(Function<List<T>, T> invoker) {
        this.invoker = invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker.apply(listeners);
    }
}
