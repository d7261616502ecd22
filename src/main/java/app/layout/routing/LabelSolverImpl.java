package app.layout.routing;

import app.geom.Point;
import app.geom.Rect;
import app.layout.LayoutGraph;
import app.layout.labeling.Remover;
import app.lookup.DataMap;
import app.lookup.Node;
import app.lookup.NodeMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Spreads the label clusters off their obstacles.
 * <p>
 * doLayout is a plain stand-in for an overlap solver (a real one would outgrow its one caller).
 * The movable nodes are those with a cluster in routedEdges; the obstacles are the other nodes
 * tagged under Point.NODE_KEY, plus each movable node's own forbidden rects. For the given
 * iterations, each movable node is moved off every obstacle it overlaps (strictly; a zero-size
 * obstacle counts when inside), along the shortest escape the flags allow (bit 1 x, bit 2 y), by
 * the overlap plus the spacing; with a grid that distance is rounded up to whole grid steps, so a
 * cluster snapped to a grid line stays on one. The mode is not used.
 */
class LabelSolverImpl extends Remover {
    private final NodeMap forbiddenRects;
    private final LabelGrid grid;
    private final NodeMap routedEdges;

    LabelSolverImpl(NodeMap forbiddenRects, LabelGrid grid, NodeMap routedEdges) {
        this.forbiddenRects = forbiddenRects;
        this.grid = grid;
        this.routedEdges = routedEdges;
    }

    public void doLayout(LayoutGraph graph) {
        Node[] nodes = graph.getNodes();
        DataMap tags = graph.getDataMap(Point.NODE_KEY);
        ArrayList obstacles = new ArrayList();
        for (int i = 0; i < nodes.length; i++) {
            if (routedEdges.get(nodes[i]) == null && tags != null && tags.getBool(nodes[i])) {
                obstacles.add(graph.getNodeBox(nodes[i]).getRect());
            }
        }
        for (int k = 0; k < iterations; k++) {
            for (int i = 0; i < nodes.length; i++) {
                if (routedEdges.get(nodes[i]) == null) {
                    continue;
                }
                ArrayList rects = new ArrayList(obstacles);
                List own = (List) forbiddenRects.get(nodes[i]);
                if (own != null) {
                    rects.addAll(own);
                }
                Rect box = graph.getNodeBox(nodes[i]).getRect();
                for (int j = 0; j < rects.size(); j++) {
                    box = moveOff(box, (Rect) rects.get(j));
                }
                graph.setNodeLocation(nodes[i], box.getX(), box.getY());
            }
        }
    }

    private Rect moveOff(Rect r, Rect o) {
        double x = r.getX();
        double y = r.getY();
        if (!(x < o.getX() + o.getWidth() && o.getX() < x + r.getWidth() && y < o.getY() + o.getHeight()
                && o.getY() < y + r.getHeight())) {
            return r;
        }
        // Escapes: left, right, up, down.
        double[] moves = {o.getX() - x - r.getWidth(), o.getX() + o.getWidth() - x, o.getY() - y - r.getHeight(),
                o.getY() + o.getHeight() - y};
        int best = -1;
        for (int m = 0; m < 4; m++) {
            if ((flags & (m < 2 ? 1 : 2)) != 0 && (best < 0 || Math.abs(moves[m]) < Math.abs(moves[best]))) {
                best = m;
            }
        }
        if (best < 0) {
            return r;
        }
        double distance = Math.abs(moves[best]) + spacing;
        if (grid != null) {
            distance = Math.ceil(distance / grid.spacing) * grid.spacing;
        }
        double move = moves[best] < 0.0D ? -distance : distance;
        return best < 2 ? new Rect(x + move, y, r.getWidth(), r.getHeight()) : new Rect(x, y + move, r.getWidth(), r.getHeight());
    }
}
