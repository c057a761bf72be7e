// Stand-in for an obfuscated Firebase transport internal (u4.d_2): the event store, events kept in memory per target.
package u4;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class d_2 {
    private final Map<TransportContext, List<Object>> events = new HashMap<>();

    public d_2(Map<TransportContext, ? extends List<?>> stored) {
        for(Map.Entry<TransportContext, ? extends List<?>> entry : stored.entrySet()) {
            events.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    // The events stored for target.
    public List<Object> J(TransportContext target) {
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
