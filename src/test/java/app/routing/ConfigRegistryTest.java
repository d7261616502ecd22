/*
 * Tests the shared ConfigRegistry singleton. Named maps of slot lambdas are registered, looked up
 * by class and applied to a NodeRealizer, and each lambda records a name in calls so the order and
 * number of runs can be checked.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import K.N.cQ;
import K.N.lA;
import K.N.s7;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigRegistryTest {
    private final ConfigRegistry registry = ConfigRegistry.INSTANCE;
    private final List calls = new ArrayList();

    /**
     * A fresh map from the registry, filled with three lambdas keyed by their interface class.
     */
    private Map slots() {
        Map map = registry.newEmptyMap();
        map.put(lA.class, (lA) realizer -> calls.add("updater"));
        map.put(cQ.class, (cQ) realizer -> calls.add("size"));
        map.put(s7.class, (s7) realizer -> calls.add("labels"));
        return map;
    }

    @Test
    void namedConfigurationRunsItsSlotsOnceOnARealizer() {
        Map map = slots();
        registry.register("boxes", map);
        assertSame(map.get(lA.class), registry.lookup("boxes", lA.class));
        assertTrue(registry.getConfigNames().contains("boxes"));

        NodeRealizer realizer = new NodeRealizer();
        registry.setRealizerConfig(realizer, "boxes");
        assertEquals(List.of("updater", "size", "labels"), calls);
        // Applying the same name to the same realizer a second time runs no slot.
        registry.setRealizerConfig(realizer, "boxes");
        assertEquals(3, calls.size());

        registry.unregister("boxes");
        assertFalse(registry.getConfigNames().contains("boxes"));
        // Once unregistered, the name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.setRealizerConfig(realizer, "boxes"));
    }

    @Test
    void oneOffConfigurationRunsWithoutBeingRegistered() {
        new NodeRealizer("once", slots());
        assertEquals(List.of("updater", "size", "labels"), calls);
        assertFalse(registry.getConfigNames().contains("once"));
    }

    /**
     * A name registered with an empty map also yields null.
     */
    @Test
    void lookupOfUnknownNameOrNonSlotClassGivesNull() {
        registry.register("plain", registry.newEmptyMap());
        assertNull(registry.lookup("none", lA.class));
        assertNull(registry.lookup("plain", String.class));
        assertNull(registry.lookup("plain", lA.class));
    }
}
