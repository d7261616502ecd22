/*
 * Tests how labels are routed along an edge. Each test places nodes in the LayoutGraph g and
 * attaches label segments to one edge through a NodeMap under LabelKeys.EDGE_ROUTES. It then runs
 * a RoutingContext with a callback that logs every stage, and compares label positions, the slots
 * of the LabelPlacement and the graph's leftover state as text. JUnit gives each test method fresh
 * g, events and routed objects, so no test sees another test's graph or log.
 */
package app.layout.routing;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.layout.Bend;
import app.layout.CrossingInfo;
import app.layout.LabelAnchor;
import app.layout.LabelCallback;
import app.layout.LabelKeys;
import app.layout.LabelSegment;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.NodePort;
import app.layout.Side;
import app.layout.grouping.GroupingKeys;
import app.layout.labeling.Remover;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class EdgeRoutingTest {
    /**
     * START and END both carry bit 2, combined with 16 and 8 respectively, while MIDDLE carries 1
     * alone; all three have zero offsets.
     */
    static final LabelAnchor START = new LabelAnchor(2 | 16, 0, 0), MIDDLE = new LabelAnchor(1, 0, 0), END = new LabelAnchor(2 | 8, 0, 0);
    LayoutGraph g = new LayoutGraph();
    List<String> events = new ArrayList<>();
    List<LabelSegment> routed = new ArrayList<>();
    /**
     * Three 20 by 8 labels, one for each anchor; routing overwrites their positions, so a test
     * that routes twice reads the second run's values.
     */
    LabelSegment s = new LabelSegment(20, 8, START), m = new LabelSegment(20, 8, MIDDLE), t = new LabelSegment(20, 8, END);

    /**
     * x and y are the box's top-left corner, so node(0, 0, 40, 40) puts the route through the node
     * centres at y 20 in the tests below.
     */
    Node node(double x, double y, double w, double h) {
        Node n = g.createNode();
        g.setNodeSize(n, w, h);
        g.setNodeLocation(n, x, y);
        return n;
    }

    /**
     * One slot spans the whole edge from a's box to b's, with a gap of 5 kept at each end; routing
     * replaces it with more slots around the label clusters.
     */
    LabelPlacement place(Node a, Node b) {
        LabelSlot slot = new LabelSlot(g.getNodeBox(a), g.getNodeBox(b), null);
        slot.getEndGaps().setStart(5);
        slot.getEndGaps().setEnd(5);
        return new LabelPlacement(List.of(slot), null, null);
    }

    /**
     * The placement is returned because routing rewrites its slots and candidates, which the tests
     * then inspect.
     */
    LabelPlacement run(Node a, Node b, boolean centred, LabelGrid grid, LabelSegment... labels) {
        Edge e = g.createEdge(a, b);
        LabelPlacement p = place(a, b);
        run(e, p, centred, grid, labels);
        return p;
    }

    void run(Edge e, LabelPlacement p, boolean centred, LabelGrid grid, LabelSegment... labels) {
        // The labels reach the router only as this edge's entry in the EDGE_ROUTES map; the first
        // test checks that this is the only key left on the graph afterwards.
        NodeMap routes = new NodeMap();
        routes.put(e, labels);
        g.setDataMap(LabelKeys.EDGE_ROUTES, routes);
        RouterOptions options = new RouterOptions(new Router(2), new LabelModel(2), grid, true, false, true, 5);
        // The edge is passed in LabelSource's set only when centred is true; otherwise the set is
        // null. The callback writes one string per stage into events and each routed label into
        // routed.
        new RoutingContext(g, options, new LabelSource(g, Map.of(e, p), centred ? Set.of(e) : null)).routeLabels(new LabelCallback() {
            public void beforeLayout(LayoutGraph graph) {
                events.add("before");
            }

            public void afterLayout(LayoutGraph graph) {
                events.add("after");
            }

            public void onRoute(LayoutGraph graph, LabelSegment label) {
                events.add("route");
                routed.add(label);
            }

            public void onRouteSide(LayoutGraph graph, LabelSegment label, Side side) {
                events.add("side " + side);
            }
        });
    }

    /**
     * Prints whole values without a fraction: 45.0 becomes "45" while 157.5 stays "157.5", which
     * keeps the expected strings short.
     */
    static String f(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static String at(LabelSegment l) {
        return f(l.getX()) + "," + f(l.getY());
    }

    /**
     * "-" marks a slot end that has no anchors, such as the edge's node ends; otherwise only the
     * first port is shown, as x,y/sides.
     */
    static String anchor(List anchors) {
        if (anchors == null) {
            return "-";
        }
        NodePort p = (NodePort) anchors.get(0);
        return f(p.getX()) + "," + f(p.getY()) + "/" + p.getSides();
    }

    /** Each slot as: start anchor, start gap, end gap, end anchor. */
    static String slots(LabelPlacement p) {
        StringBuilder b = new StringBuilder();
        for (Object o : p.getSlots()) {
            LabelSlot slot = (LabelSlot) o;
            b.append(anchor(slot.getStartAnchors())).append(' ').append(f(slot.getEndGaps().getStart())).append('/')
                    .append(f(slot.getEndGaps().getEnd())).append(' ').append(anchor(slot.getEndAnchors())).append(" | ");
        }
        return b.toString();
    }

    static String rect(NodeBox b) {
        return f(b.getX()) + "," + f(b.getY()) + "," + f(b.getWidth()) + "," + f(b.getHeight());
    }

    /**
     * The middle cluster is 25 wide (157.5 to 182.5) and centred on x 170, half way between the
     * node centres 20 and 320. Its candidate box is that span over label rows 16 to 24, grown by 1
     * on every side: 156.5, 15, width 27, height 10.
     */
    @Test
    void clustersStartMiddleAndEndLabelsIntoNewSlots() {
        LabelPlacement p = run(node(0, 0, 40, 40), node(300, 0, 40, 40), false, null, s, m, t);
        // The start and end clusters were pushed off the node boxes by the overlap plus 5.
        assertEquals("45,12 157.5,16 270,12", at(s) + " " + at(m) + " " + at(t));
        // The single input slot became four, chained at the three clusters. Only the outer ends
        // keep the gap of 5, and each following slot starts 25 right of its label, e.g. 45 to 70.
        assertEquals("- 5/0 45,20/8 | 70,20/4 0/0 157.5,20/8 | 182.5,20/4 0/0 270,20/8 | 295,20/4 0/5 - | ", slots(p));
        LabelSlot middle = (LabelSlot) p.getSlots().get(1);
        // Neighbouring slots share the junction box as one object, which chains the slots
        // together.
        assertSame(middle.getEndBox(), ((LabelSlot) p.getSlots().get(2)).getStartBox());
        LabelCandidate c = (LabelCandidate) middle.getEndBox();
        assertEquals("156.5,15,27,10", rect(c));
        assertEquals(2, c.getCost());
        // One candidate per cluster.
        assertEquals(3, p.getCandidates().size());
        // No helper node outlives the run, and the temporary model map is gone again.
        assertEquals(2, g.nodeCount());
        assertNull(g.getDataMap(Remover.MODEL_KEY));
        assertEquals(List.of(LabelKeys.EDGE_ROUTES), List.of(g.getKeys()));
    }

    /**
     * Callback order: before, then one side report per label, then one route report per label in
     * the order given, then after.
     */
    @Test
    void reportsEveryLabelThenClosesTheRun() {
        run(node(0, 0, 40, 40), node(300, 0, 40, 40), false, null, s, m, t);
        assertEquals(List.of("before", "side RIGHT", "side RIGHT", "side RIGHT", "route", "route", "route", "after"), events);
        assertEquals(List.of(s, m, t), routed);
    }

    /**
     * Centring puts the end label first and the start label last, both at y 20 instead of 12, and
     * a BOTTOM side is reported.
     */
    @Test
    void centringSwapsStartAndEndAndATooShortRouteKeepsAllInTheMiddle() {
        run(node(0, 0, 40, 40), node(300, 0, 40, 40), true, null, s, m, t);
        // The end label now starts the edge and the start label ends it, both below the route.
        assertEquals("270,20 157.5,16 45,20", at(s) + " " + at(m) + " " + at(t));
        assertTrue(events.contains("side BOTTOM"));
        // Reassigning g starts the second half from an empty graph, while events keeps what the
        // first run logged.
        g = new LayoutGraph();
        LabelPlacement p = run(node(0, 0, 40, 40), node(200, 0, 40, 40), false, null, s, m, t);
        // 200 < 3 labels * 20 * sqrt 2 * 3: one cluster at the middle (120, 20), two rows and a centre label.
        assertEquals("82.5,12 132.5,16 107.5,12", at(s) + " " + at(m) + " " + at(t));
        // The single cluster splits the edge into two slots instead of four.
        assertEquals(2, p.getSlots().size());
    }

    /**
     * The routing adds temporary nodes and removes them afterwards. The listener records the box
     * of each removed node, and the test compares the full set.
     */
    @Test
    void groupPortCrossingBendAndLabelObstaclesAreAddedAndRemovedAndTheModelMapRestored() {
        Node a = node(0, 0, 40, 40), b = node(300, 0, 40, 40), c = node(10, 20, 30, 40), d = node(100, 100, 50, 50);
        NodeMap crossing = new NodeMap(), groups = new NodeMap(), split = new NodeMap(), model = new NodeMap();
        crossing.put(c, new CrossingInfo(2, 3, 4, 5));
        crossing.put(d, new CrossingInfo(1, 1, 1, 1));
        // a has CrossingInfo.NONE, and no grown box of a appears among the removed ones.
        crossing.put(a, CrossingInfo.NONE);
        groups.put(d, true);
        NodePort kept = new NodePort(0, 20, 8), splitPort = new NodePort(5, 5, 1);
        split.put(splitPort, true);
        g.setPorts(a, new NodePort[] {kept, splitPort});
        g.setBends(g.createEdge(d, c), new Bend[] {new Bend(60, 80)});
        g.setDataMap(CrossingInfo.CROSSING_INFO, crossing);
        g.setDataMap(GroupingKeys.GROUP_NODE, groups);
        g.setDataMap(LabelKeys.PORT_SPLIT, split);
        // A model map is set beforehand so that the test can check the run puts back the very same
        // instance.
        g.setDataMap(Remover.MODEL_KEY, model);
        Set<String> removed = new HashSet<>();
        g.addGraphListener(ev -> {
            if (ev.getType() == 1) {
                removed.add(rect(g.getNodeBox((Node) ev.getData())));
            }
        });
        Edge e = g.createEdge(a, b);
        LabelSlot slot = new LabelSlot(g.getNodeBox(a), g.getNodeBox(b), null);
        // Only the middle label is routed, on a placement whose third argument holds the point
        // 150,60.
        run(e, new LabelPlacement(List.of(slot), null, List.of(new Point(150, 60))), false, null, m);
        // c's box 10,20,30,40 grown by its crossing info 2, 3, 4, 5 gives 8,17,36,48. The group d
        // (100,100,50,50) is framed by four strips 2 wide, e.g. 100,99,50,2 along its top, and
        // 125,125 is its centre. The point appears as a 1 by 1 box at 149.5,59.5, the bend as
        // 60,80, and the middle label as 157.5,16,25,8.
        assertEquals(Set.of("149.5,59.5,1,1", "8,17,36,48", "20,40,0,0", "60,80,0,0", "100,99,50,2", "149,100,2,50",
                "100,149,50,2", "99,100,2,50", "125,125,0,0", "25,40,0,0", "157.5,16,25,8"), removed);
        // Only the four test nodes remain, and no point data map is left behind.
        assertEquals(4, g.nodeCount());
        assertSame(model, g.getDataMap(Remover.MODEL_KEY));
        assertNull(g.getDataMap(Point.NODE_KEY));
    }

    @Test
    void aLabelGridSnapsTheCluster() {
        run(node(0, 0, 40, 40), node(300, 0, 40, 40), false, new LabelGrid(0, 3, 10), m);
        // The route line through the cluster moves from y 20 to the closer grid line 23.
        assertEquals("157.5,19", at(m));
    }

    /**
     * Each pass builds a fresh graph with two slots joined at a zero-size box at (x, 5).
     */
    @Test
    void workedExamplesOfTheComments() {
        // A 6 by 8 start label counts a junction closer than 8 * sqrt 2 + 10 = 21.31 to the first box.
        for (double x : new double[] {31.3, 31.32}) {
            g = new LayoutGraph();
            Node a = node(0, 0, 10, 10), b = node(200, 0, 10, 10);
            NodeBox via = new NodeBox(x, 5, 0, 0);
            List slots = List.of(new LabelSlot(g.getNodeBox(a), via, null), new LabelSlot(via, g.getNodeBox(b), null));
            LabelPlacement p = new LabelPlacement(slots, List.of(new Point(x, 5)), null);
            run(g.createEdge(a, b), p, false, null, new LabelSegment(6, 8, START));
            // The two x values lie on either side of 31.31, the first box's right edge 10 plus
            // 21.31. The first slot's end box becomes a LabelCandidate only for 31.32.
            assertEquals(x > 31.31, ((LabelSlot) p.getSlots().get(0)).getEndBox() instanceof LabelCandidate);
        }
    }

    /**
     * The end label at 320,182 lies on the vertical leg at x 320, with its bottom at 190, which is
     * 10 above b's top edge at 200.
     */
    @Test
    void lRoutesPlaceClustersOnBothLegs() {
        run(node(0, 0, 40, 40), node(300, 200, 40, 40), false, null, m, t);
        // Along x to (320, 20), then down: the middle at 250 lies on the first leg, the end label on the second.
        assertEquals("257.5,16 320,182", at(m) + " " + at(t));
    }
}
