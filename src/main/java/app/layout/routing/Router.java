package app.layout.routing;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.Side;
import app.lookup.Node;
import java.util.ArrayList;

/**
 * Routes the slots that have no route yet.
 * <p>
 * buildRoute is a plain stand-in for a path search (a real orthogonal search would outgrow its
 * one caller): a straight or L-shaped route between the centres of the slot's two boxes. The L's
 * first leg runs along x unless the start side runs along y; with two or more trials the other
 * leg order is tried when the corner falls inside a node box. Each leg is one section and an
 * arrival section (zero long, at the end centre) closes the route, so there are always two or
 * more sections.
 */
public class Router {
    final int routeTrials;

    /**
     * Instantiates a new router.
     * @param routeTrials How many leg orders buildRoute may try (1 or 2).
     */
    public Router(int routeTrials) {
        this.routeTrials = routeTrials;
    }

    Router getRouter() {
        return this;
    }

    RouteChain buildRoute(SingleRouteChainHandler handler, Side startSide) {
        Point a = handler.slot.getStartBox().getCenter();
        Point b = handler.slot.getEndBox().getCenter();
        boolean straight = a.getX() == b.getX() || a.getY() == b.getY();
        boolean xFirst = startSide == null || startSide.isHorizontal();
        ArrayList sections = new ArrayList();
        for (int t = 0; t < Math.min(2, Math.max(1, handler.trials)); t++) {
            Point c = (t == 0) == xFirst ? new Point(b.getX(), a.getY()) : new Point(a.getX(), b.getY());
            sections.clear();
            addLeg(sections, a, c);
            addLeg(sections, c, b);
            if (straight || !insideNodeBox(handler, c)) {
                break;
            }
        }
        Side last = sections.isEmpty() ? Side.RIGHT : ((RouteSection) sections.get(sections.size() - 1)).getSide();
        if (sections.isEmpty()) {
            sections.add(section(last, a, 0.0D));
        }
        sections.add(section(last, b, 0.0D));
        return new RouteChain(sections);
    }

    private static void addLeg(ArrayList sections, Point p, Point q) {
        double dx = q.getX() - p.getX();
        double dy = q.getY() - p.getY();
        if (dx != 0.0D || dy != 0.0D) {
            Side side = dy == 0.0D ? (dx > 0.0D ? Side.RIGHT : Side.BOTTOM) : (dy > 0.0D ? Side.TOP : Side.LEFT);
            sections.add(section(side, p, Math.abs(dx) + Math.abs(dy)));
        }
    }

    /** A section from p, length long toward side, in a zero-width cell along it. */
    private static RouteSection section(Side side, Point p, double length) {
        SegmentAxis axis = new SegmentAxis(new Vec2(p.getX(), p.getY(), Orientation.of(side.index()), length), 0.0D);
        return new RouteSection(side, axis, axis);
    }

    private static boolean insideNodeBox(SingleRouteChainHandler handler, Point p) {
        if (handler.edge == null || !(handler.edge.graph() instanceof LayoutGraph)) {
            return false;
        }
        LayoutGraph graph = (LayoutGraph) handler.edge.graph();
        Node[] nodes = graph.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            NodeBox box = graph.getNodeBox(nodes[i]);
            if (p.getX() > box.getX() && p.getX() < box.getX() + box.getWidth() && p.getY() > box.getY()
                    && p.getY() < box.getY() + box.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
