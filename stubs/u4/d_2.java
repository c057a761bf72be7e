// Stand-in for an obfuscated Firebase transport internal (u4.d_2): the event store, events kept in memory per target.
package u4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n4.s_2;

public final class d_2 {
    private final Map<s_2, List<Object>> events = new HashMap<>();

    public d_2(Map<s_2, ? extends List<?>> stored) {
        for(Map.Entry<s_2, ? extends List<?>> entry : stored.entrySet()) {
            events.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    // The events stored for target.
    public List<Object> J(s_2 target) {
        List<Object> stored = events.get(target);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }

    // Drops events that have been sent.
    public void f(Iterable<?> sent) {
        for(Object event : sent) {
            for(List<Object> stored : events.values()) {
                stored.remove(event);
            }
        }
    }
}
