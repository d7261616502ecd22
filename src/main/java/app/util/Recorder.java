package app.util;

import app.layout.Bend;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the bends of the edges it records and puts them back at finish, so that whatever runs in
 * between leaves those edges' routes as they were.
 */
public class Recorder {
    private final LayoutGraph graph;
    private final LinkedHashMap saved = new LinkedHashMap();

    public Recorder(LayoutGraph graph) {
        this.graph = graph;
    }

    public void record(Edge edge) {
        Bend[] bends = graph.getBends(edge);
        saved.put(edge, bends == null ? null : bends.clone());
    }

    public void finish() {
        for (Iterator it = saved.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            graph.setBends((Edge) entry.getKey(), (Bend[]) entry.getValue());
        }
        saved.clear();
    }
}
