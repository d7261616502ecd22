/*
 * Tests the shared ContextRegistry singleton, which keeps named driver maps and activates one on a
 * RouteHost. Maps start from buildDefaultContexts; register refuses a map that lacks certain
 * entries, and activation rebuilds the host's path from its points.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import K.N.P;
import K.N.f_;
import K.N.sC;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ContextRegistryTest {
    private final ContextRegistry registry = ContextRegistry.INSTANCE;

    @Test
    void activatedContextSplitsAndRebuildsTheHostPathOnce() {
        List split = new ArrayList();
        Map drivers = registry.buildDefaultContexts();
        // This lambda replaces one default entry and records each host it receives, so split
        // counts the calls that reach it.
        drivers.put(sC.class, (sC) host -> split.add(host));
        registry.register("straight", drivers);
        assertTrue(registry.getNames().contains("straight"));

        RouteHost host = new RouteHost();
        host.getPoints().add(new Point2D.Double(0, 0));
        host.getPoints().add(new Point2D.Double(10, 0));
        host.getPoints().add(new Point2D.Double(10, 5));
        registry.activate(host, "straight");
        assertEquals(List.of(host), split);
        List segments = new ArrayList();
        double[] xy = new double[6];
        for (PathIterator it = host.getPath().getPathIterator(null); !it.isDone(); it.next()) {
            segments.add(it.currentSegment(xy) + ":" + xy[0] + "," + xy[1]);
        }
        // Three points give one move and two line segments, in point order; xy holds only the
        // first coordinate pair of each segment.
        assertEquals(List.of(PathIterator.SEG_MOVETO + ":0.0,0.0", PathIterator.SEG_LINETO + ":10.0,0.0",
                PathIterator.SEG_LINETO + ":10.0,5.0"), segments);

        // Activating the same name again after clearing the points neither calls the driver nor
        // empties the path built before.
        host.getPoints().clear();
        registry.activate(host, "straight");
        assertEquals(1, split.size());
        assertFalse(host.getPath().getBounds2D().isEmpty());

        // A refused switch leaves the host on its context.
        registry.register("other", registry.buildDefaultContexts());
        // Settings.ENABLED is static, so the finally block turns it off again for later tests.
        Settings.ENABLED = true;
        try {
            assertThrows(IllegalArgumentException.class, () -> registry.activate(host, "other"));
        } finally {
            Settings.ENABLED = false;
        }
        // contexts is read directly: the host still holds the context registered as straight.
        assertSame(registry.contexts.get("straight"), RouteHost.contextOf(host));
        registry.unregister("other");

        registry.unregister("straight");
        assertThrows(IllegalArgumentException.class, () -> registry.activate(host, "straight"));
    }

    @Test
    void registerWithoutRequiredDriverKeepsTheOldEntry() {
        Map drivers = registry.buildDefaultContexts();
        registry.register("kept", drivers);
        Map noPath = registry.buildDefaultContexts();
        noPath.remove(P.class);
        // Either missing entry makes register throw, and the map registered earlier under kept
        // stays in place, as the lookup below shows.
        assertThrows(IllegalArgumentException.class, () -> registry.register("kept", noPath));
        Map noBend = registry.buildDefaultContexts();
        noBend.remove(f_.class);
        assertThrows(IllegalArgumentException.class, () -> registry.register("kept", noBend));
        assertSame(drivers.get(P.class), registry.lookup("kept", P.class));

        assertNull(registry.lookup("kept", String.class));
        assertNull(registry.lookup("unknown", P.class));
    }
}
