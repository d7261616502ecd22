/*
 * Places edge labels as rectangular clusters along routed edges and splices each cluster into its
 * edge's label placement. For each edge with labels, layoutEdges flattens every slot's route chain
 * into path segments (buildSegments, addSegmentPair), splits the labels into start, middle and end
 * groups (partitionLabels), and stacks each group into a RoutedEdge cluster anchored on one
 * segment (createLabelNodeCluster). It then adds temporary obstacle nodes for label points, bends,
 * crossing gaps, ports, group borders and edge points. It also adds one node per cluster and runs
 * a label solver, giving each cluster node forbidden start and end boxes, then removes every
 * temporary node again. Each cluster then takes its solved position and becomes a candidate
 * inserted into the placement, with anchors at the cluster's two ends. forEachEdgeChain separately
 * reports every stored route section to the callback and closes with afterLayout, while
 * layoutEdges opens with beforeLayout.
 */
package app.layout.routing;

import app.geom.Dimension;
import app.geom.EdgeBendCursor;
import app.geom.Point;
import app.geom.Rect;
import app.layout.AnchorFactory;
import app.layout.Bend;
import app.layout.BendInfo;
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
import app.lookup.DataMap;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.GroupNode;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeIterator;
import app.lookup.NodeList;
import app.lookup.NodeMap;
import app.util.NodeMapFactory;
import app.util.Recorder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Groups edge labels into clusters, places the clusters along the routed edges
 * and inserts them into the routes.
 */
class EdgeRouting {

    /**
     * One-unit margin, used twice: it is added to the cluster length before that length is halved
     * to step into the anchor segment, and it grows the final candidate rectangle on every side.
     */
    private static final double UNIT_LENGTH = 1.0;
    private static final int STATE_ZERO = 0;
    private static final int STATE_TWO = 2;
    private static final int STATE_ONE = 1;
    /**
     * A label's larger side times this factor is never less than the label's diagonal, so the
     * extent sums below bound the span a label can cover in any direction.
     */
    private static final double SQRT_TWO = Math.sqrt(2.0);

    /**
     * Only static members; no instance is created.
     */
    private EdgeRouting() {}

    /**
     * Runs in three stages that share graph state. First it builds clusters for each labelled edge
     * into labelNodes. Then it adds temporary obstacle nodes and solves the cluster positions.
     * Last it removes every temporary node and writes the solved clusters back into each
     * placement. beforeLayout is fired before any edge is read.
     */
    static void layoutEdges(RoutingContext context, LabelCallback callback) {
        LayoutGraph graph = context.getGraph();
        RouterOptions options = context.getOptions();
        Router router = options.getRouter();
        LabelModel labelLayouter = options.getLabelLayouter();
        LabelCostModel labelCost = labelLayouter.getCostModel();
        LabelSource labelSource = context.getLabelSource();
        DataMap routesMap = graph.getDataMap(LabelKeys.EDGE_ROUTES);
        NodeList labelNodes = new NodeList();
        // The handler accumulates edges and slots across the whole loop and is passed to
        // buildRoute for each slot that has no route yet.
        SingleRouteChainHandler chainHandler = new SingleRouteChainHandler(router, router.routeTrials);
        callback.beforeLayout(graph);
        EdgeCursor edgeCursor = graph.edges();

        while (edgeCursor.ok()) {
            Edge edge = edgeCursor.edge();
            if (labelSource.hasLabels(edge)) {
                LabelSegment[] routeSections = (LabelSegment[]) routesMap.get(edge);
                // Edges that have labels but no stored route sections get no cluster and are
                // skipped.
                if (routeSections != null && routeSections.length != 0) {
                    chainHandler.addEdge(edge);
                    LabelPlacement placement = labelSource.placeLabels(edge, labelLayouter);
                    int slotCount = placement.getSlots().size();
                    // Segment lists and their total lengths are indexed like the placement's
                    // slots; sum holds the length of the whole route.
                    List[] lists = new List[slotCount];
                    double[] sums = new double[slotCount];
                    boolean isCentered = labelSource.isCentered(edge);
                    double sum = 0.0D;
                    int segmentCount = 0;
                    // side carries the opposite of the previous chain's last section side from one
                    // slot to the next. It is null for the first slot and seeds buildRoute.
                    Side side = null;

                    for (int i = 0; i < slotCount; ++i) {
                        LabelSlot slot = (LabelSlot) placement.getSlots().get(i);
                        RouteChain chain;
                        if (slot.getRoute() != null) {
                            chain = slot.getRoute();
                        } else {
                            chainHandler.addSlot(slot);
                            // Slots without a route get one from the router, built against the
                            // handler and the carried side.
                            chain = router.getRouter().buildRoute(chainHandler, side);
                        }

                        // Assumes the chain has at least one section; the last section's side is
                        // flipped for the next slot.
                        side = chain.get(chain.size() - 1).getSide().opposite();
                        List list = buildSegments(chain);
                        lists[i] = list;
                        // Consecutive slot lists share their joint segment, so only the first list
                        // counts in full; e.g. lists of 3, 2 and 4 segments give 3 + 1 + 3 = 7.
                        if (i == 0) {
                            segmentCount += list.size();
                        } else {
                            segmentCount += list.size() - 1;
                        }

                        double length = 0.0D;

                        for (int j = 0; j < list.size(); ++j) {
                            length += ((PathSegment) list.get(j)).getLength();
                        }

                        sums[i] = length;
                        sum += length;
                    }

                    // segmentCount feeds the short-route test in partitionLabels, where fewer
                    // segments demand a longer route before labels leave the middle.
                    List[] labelsByAnchor = partitionLabels(routeSections, sum, segmentCount, isCentered);

                    for (int labelI = 0; labelI < labelsByAnchor.length; ++labelI) {
                        if (!labelsByAnchor[labelI].isEmpty()) {
                            PathSegment anchorSeg;
                            int segIndex;
                            double offset;
                            double shift;
                            // Start group: the slot index is the count of candidate points near
                            // the start box, and the cluster sits half its length plus half a unit
                            // into that slot's first segment.
                            if (labelI == 0) {
                                segIndex = countOverlapsBefore(placement, labelsByAnchor[labelI]);
                                anchorSeg = (PathSegment) lists[segIndex].get(0);
                                offset = 0.0D;
                                shift = 0.5D;
                            } else if (labelI != 2) {
                                // find the segment that holds the middle of the whole route
                                double midHalf = sum / 2.0D;

                                // Walks the slots, subtracting each slot's length until one
                                // reaches the remaining half; e.g. sums {4, 10} with total 14 give
                                // midHalf 7, slot 0 fails (4 < 7), and 3 is left for slot 1.
                                for (segIndex = 0; segIndex < slotCount; ++segIndex) {
                                    if (sums[segIndex] >= midHalf) {
                                        break;
                                    }

                                    midHalf -= sums[segIndex];
                                }

                                List chainSegs = lists[segIndex];
                                // Falls back to the slot's last segment if no single segment
                                // reaches the remaining distance.
                                anchorSeg = (PathSegment) chainSegs.get(lists[segIndex].size() - 1);

                                // Same subtraction inside the slot: segment lengths {2, 5, 3} with
                                // 3 left skip the first (2 < 3) and stop at the second with 1
                                // left, which becomes the offset.
                                for (int s = 0; s < chainSegs.size(); ++s) {
                                    PathSegment candidate = (PathSegment) chainSegs.get(s);
                                    if (PathSegment.lengthOf(candidate) >= midHalf) {
                                        anchorSeg = candidate;
                                        break;
                                    }

                                    midHalf -= PathSegment.lengthOf(candidate);
                                }

                                offset = midHalf;
                                // Zero shift centres the cluster on the midpoint itself.
                                shift = 0.0D;
                            } else {
                                // End group mirrors the start. The index steps back from the last
                                // slot for each candidate near the end box, and the anchor is that
                                // slot's last segment at its full length. The negative shift pulls
                                // the cluster back by half its length plus half a unit.
                                segIndex = findLastLabelIndex(placement, labelsByAnchor[labelI]);
                                anchorSeg = (PathSegment) lists[segIndex].get(lists[segIndex].size() - 1);
                                offset = anchorSeg.getLength();
                                shift = -0.5D;
                            }

                            // The slot chosen by whichever branch ran is the one addSlot later
                            // splits with this cluster.
                            LabelSlot targetSlot = (LabelSlot) placement.getSlots().get(segIndex);
                            RoutedEdge routedEdge = createLabelNodeCluster(graph, labelsByAnchor[labelI], anchorSeg, callback, offset, shift, options.getLabelGrid(), isCentered);
                            routedEdge.slot = targetSlot;
                            routedEdge.placement = placement;
                            // bounds cover the slot's start and end boxes, all its segments and
                            // the cluster, padded on every side by the cluster's own width and
                            // height.
                            routedEdge.bounds = expandNodeBounds(targetSlot, lists[segIndex], new Rect(routedEdge.getLocation(), routedEdge.getSize()));
                            labelNodes.add(routedEdge);
                        }
                    }
                }
            }

            edgeCursor.next();
        }

        // record() is called on each labelled edge below, and finish() only after the solver has
        // run.
        Recorder graphRecorder = new Recorder(graph);
        GroupNode labelNodeGroup = new GroupNode();
        // The node snapshot is taken before any temporary node exists, so the node loop below
        // visits only the graph's own nodes, never the obstacles.
        Node[] allNodes = graph.getNodes();
        // Tracks edges already turned into point obstacles, so an edge between two group nodes is
        // handled once.
        HashSet processedEdges = new HashSet();
        EdgeCursor labelSourceEdges = graph.edges();

        while (labelSourceEdges.ok()) {
            Edge le = labelSourceEdges.edge();
            if (labelSource.hasLabels(le)) {
                graphRecorder.record(le);
                List labels = labelSource.getLabels(le).getLabelList();
                if (labels != null && !labels.isEmpty()) {
                    Iterator pointIterator = labels.iterator();

                    while (pointIterator.hasNext()) {
                        Point labelPoint = (Point) pointIterator.next();
                        // Each label point becomes a 1x1 obstacle offset by half a unit; e.g.
                        // point (10, 4) gives a node at (9.5, 3.5).
                        labelNodeGroup.add(createLabelNodeAt(graph, labelSource, labelPoint.getX() - 0.5D, labelPoint.getY() - 0.5D, 1.0D, 1.0D));
                    }
                }
            } else if (options.isCenterLabels() || options.isEndLabels()) {
                // Unlabelled edges add one obstacle per bend, and only when centre or end labels
                // are enabled. Its rectangle comes from the bend, the edge's bend info and both
                // end node boxes.
                Bend[] sourceBendArray = graph.getBends(le);
                if (sourceBendArray != null) {
                    BendInfo sourceBendInfo = graph.getBendInfo(le);
                    NodeBox sourceAnchorBox = graph.getNodeBox(le.source());
                    NodeBox targetAnchorBox = graph.getNodeBox(le.target());

                    for (int b = 0; b < sourceBendArray.length; ++b) {
                        Rect midpoint = RoutingGeometry.compute(sourceBendArray[b], sourceBendInfo, sourceAnchorBox, targetAnchorBox, 0.0D);
                        // Bend obstacles are set through dimension and position with the computed
                        // rectangle rather than through createLabelNodeAt.
                        Node anchorNode = labelSource.createNode(Point.NODE_KEY);
                        labelNodeGroup.add(anchorNode);
                        graph.setNodeDimension(anchorNode, midpoint);
                        graph.setNodePosition(anchorNode, midpoint.getLocation());
                    }
                }
            }

            labelSourceEdges.next();
        }

        // Any of the three maps may be absent. A missing group map treats every node as a
        // non-group, a missing port-split map treats every port as unsplit, and a missing crossing
        // map adds no gap obstacles.
        DataMap nodeIsGroupMap = graph.getDataMap(GroupingKeys.GROUP_NODE);
        DataMap nodeHasPortSplitMap = graph.getDataMap(LabelKeys.PORT_SPLIT);
        DataMap nodeCrossingInfoMap = graph.getDataMap(CrossingInfo.CROSSING_INFO);

        for (int ni = 0; ni < allNodes.length; ++ni) {
            Node node = allNodes[ni];
            NodeBox nodeBox = graph.getNodeBox(node);
            // Gap obstacles cover only non-group nodes whose crossing info is set and differs from
            // NONE. The node box is grown by its four gaps; e.g. box (10, 10, 20, 20) with all
            // gaps 5 becomes (5, 5, 30, 30).
            if (nodeCrossingInfoMap != null && (nodeIsGroupMap == null || !nodeIsGroupMap.getBool(node))) {
                CrossingInfo crossInfoData = (CrossingInfo) nodeCrossingInfoMap.get(node);
                if (crossInfoData != null && !CrossingInfo.NONE.equals(crossInfoData)) {
                    labelNodeGroup.add(createLabelNodeAt(graph, labelSource, nodeBox.getX() - crossInfoData.leftGap, nodeBox.getY() - crossInfoData.topGap, nodeBox.getWidth() + crossInfoData.leftGap + crossInfoData.rightGap, nodeBox.getHeight() + crossInfoData.topGap + crossInfoData.bottomGap));
                }
            }

            if (options.isPortLabels()) {
                NodePort[] nodePorts = graph.getPorts(node);
                if (nodePorts != null) {
                    for (int p = 0; p < nodePorts.length; ++p) {
                        NodePort port = nodePorts[p];
                        // Split ports get no obstacle; every other port gets one covering its
                        // computed area.
                        if (nodeHasPortSplitMap == null || !nodeHasPortSplitMap.getBool(port)) {
                            Rect portArea = PortGeometry.compute(port, nodeBox);
                            labelNodeGroup.add(createLabelNode(graph, labelSource, portArea));
                        }
                    }
                }
            }

            // Group nodes get four strips two units thick, centred on their top, right, bottom and
            // left borders, which leaves the interior open. They also add obstacles at the points
            // of every adjacent edge route.
            if (nodeIsGroupMap != null && nodeIsGroupMap.getBool(node)) {
                labelNodeGroup.add(createLabelNodeAt(graph, labelSource, nodeBox.getX(), nodeBox.getY() - 1.0D, nodeBox.getWidth(), 2.0D));
                labelNodeGroup.add(createLabelNodeAt(graph, labelSource, nodeBox.getX() + nodeBox.getWidth() - 1.0D, nodeBox.getY(), 2.0D, nodeBox.getHeight()));
                labelNodeGroup.add(createLabelNodeAt(graph, labelSource, nodeBox.getX(), nodeBox.getY() + nodeBox.getHeight() - 1.0D, nodeBox.getWidth(), 2.0D));
                labelNodeGroup.add(createLabelNodeAt(graph, labelSource, nodeBox.getX() - 1.0D, nodeBox.getY(), 2.0D, nodeBox.getHeight()));
                EdgeCursor adjacentEdges = node.edges();

                while (adjacentEdges.ok()) {
                    Edge adjacentEdge = adjacentEdges.edge();
                    // HashSet.add returns false for an edge already seen, so an edge shared by two
                    // group nodes adds its points once.
                    if (processedEdges.add(adjacentEdge)) {
                        EdgeBendCursor bendCursor = graph.getEdgeRoute(adjacentEdge).getPoints();

                        while (bendCursor.ok()) {
                            // Each route point contributes an obstacle the size of its own bounds.
                            labelNodeGroup.add(createLabelNode(graph, labelSource, bendCursor.current().getBounds()));
                            bendCursor.next();
                        }
                    }

                    adjacentEdges.next();
                }
            }
        }

        // Three links per cluster: routedToNodeMap from cluster to solver node, routedEdgeMap from
        // node back to cluster, and forbiddenRectsMap from node to the areas it must avoid.
        NodeMap routedEdgeMap = NodeMapFactory.create();
        NodeMap forbiddenRectsMap = NodeMapFactory.create();
        HashMap routedToNodeMap = new HashMap();
        NodeIterator nodeIter = labelNodes.cursor();

        while (nodeIter.ok()) {
            RoutedEdge routedEdge = (RoutedEdge) nodeIter.current();
            // One solver node per cluster, starting at the cluster's size and location.
            Node labelNode = labelSource.createNode(Point.NODE_KEY);
            graph.setNodeDimension(labelNode, routedEdge.getSize());
            graph.setNodePosition(labelNode, routedEdge.getLocation());
            routedToNodeMap.put(routedEdge, labelNode);
            routedEdgeMap.put(labelNode, routedEdge);
            NodeList forbiddenAreas = new NodeList();
            // The forbidden areas are the placement's first start box and last end box. A box that
            // contains the other is left out, so nested boxes keep only the inner one and equal
            // boxes add neither.
            Rect startBox = routedEdge.placement.getFirstSlot().getStartBox().getRect();
            Rect endBox = routedEdge.placement.getLastSlot().getEndBox().getRect();
            if (!startBox.contains(endBox)) {
                forbiddenAreas.add(startBox);
            }

            if (!endBox.contains(startBox)) {
                forbiddenAreas.add(endBox);
            }

            forbiddenRectsMap.put(labelNode, forbiddenAreas);
            nodeIter.next();
        }

        LabelGrid labelGrid = options.getLabelGrid();
        // The solver reads the forbidden areas, the grid and the cluster behind each node from the
        // maps built above.
        Remover contourSolver = new LabelSolverImpl(forbiddenRectsMap, labelGrid, routedEdgeMap);
        // MODEL_KEY is swapped for a provider over routedEdgeMap only while doLayout runs.
        // Afterwards the previous map is restored or, if there was none, the key is removed.
        DataMap originalLabelModelMap = graph.getDataMap(Remover.MODEL_KEY);
        graph.setDataMap(Remover.MODEL_KEY, new NodeMapProvider(routedEdgeMap));
        // Mode, flags, spacing and iteration count are all set before doLayout; only the spacing
        // comes from the options.
        contourSolver.setMode((byte) 0);
        contourSolver.setFlags((byte) 3);
        contourSolver.setSpacing(options.getSpacing());
        contourSolver.setIterations(3);
        contourSolver.doLayout(graph);
        if (originalLabelModelMap != null) {
            graph.setDataMap(Remover.MODEL_KEY, originalLabelModelMap);
        } else {
            graph.removeDataMap(Remover.MODEL_KEY);
        }

        // finish() runs after the solver and before the obstacle nodes are removed.
        graphRecorder.finish();
        // Removes every obstacle, bend node and group strip; the cluster nodes are removed one by
        // one in the next loop.
        NodeCursor labelNodeCursor = labelNodeGroup.nodes();

        while (labelNodeCursor.ok()) {
            graph.removeNode(labelNodeCursor.node());
            labelNodeCursor.next();
        }

        // Per-edge cost factors, looked up by their string key and passed into
        // RoutingGeometry.cost for each cluster.
        DataMap costFactorMap = graph.getDataMap("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY");
        double crossingFactor = labelLayouter.getCrossingFactor();
        NodeIterator routedEdges = labelNodes.cursor();
        // Clusters are processed from the last created to the first.
        routedEdges.toLast();

        while (routedEdges.ok()) {
            RoutedEdge routedEdge = (RoutedEdge) routedEdges.current();
            Node labelNode = (Node) routedToNodeMap.get(routedEdge);
            // The solved node location becomes the cluster's offset, and only then is the node
            // removed.
            routedEdge.setOffset(graph.getNodeLocation(labelNode));
            graph.removeNode(labelNode);
            LabelCost cost = RoutingGeometry.cost(routedEdge, costFactorMap);
            Rect contour = new Rect(routedEdge.getLocation(), routedEdge.getSize());
            // The candidate rectangle is the cluster grown by one unit on each side; e.g. a 40x20
            // cluster at (0, 0) becomes 42x22 at (-1, -1).
            LabelCandidate candidate = labelLayouter.createCandidate(new Rect(contour.getX() - UNIT_LENGTH, contour.getY() - UNIT_LENGTH, contour.getWidth() + 2.0D * UNIT_LENGTH, contour.getHeight() + 2.0D * UNIT_LENGTH), cost);
            labelCost.setCost(candidate, crossingFactor);
            LabelSlot startSlot = routedEdge.slot;
            // addSlot splits the placement at the cluster's slot. The old slot now ends at the
            // cluster's start point and the new one starts at its end point, and the gaps at the
            // split are set to zero.
            LabelSlot endSlot = routedEdge.placement.addSlot(startSlot, candidate);
            startSlot.setEnd(createAnchorPoints(routedEdge, true));
            endSlot.setStart(createAnchorPoints(routedEdge, false));
            endSlot.getEndGaps().setStart(0.0D);
            startSlot.getEndGaps().setEnd(0.0D);
            routedEdges.prev();
        }
    }

    /** Count the candidate points that lie close to the start of the placement. */
    private static int countOverlapsBefore(LabelPlacement placement, List segments) {
        // The threshold is the sum of the group's label extents (larger side times √2) plus 10,
        // the same for every candidate; e.g. labels 20x10 and 12x8 give 28.28 + 16.97 + 10 =
        // 55.25.
        int count = 0;
        List labelCandidates = placement.getCandidates();
        // No candidates means slot 0.
        if (labelCandidates == null || labelCandidates.isEmpty()) {
            return count;
        }
        Rect startBox = placement.getFirstSlot().getStartBox().getRect();

        for (int i = 0; i < labelCandidates.size(); ++i) {
            Point candidate = (Point) labelCandidates.get(i);
            // Each candidate point is treated as a 1x1 rectangle at that point for the distance
            // test.
            Rect candidateRect = new Rect(candidate.getX(), candidate.getY(), 1.0D, 1.0D);
            double distance = startBox.distanceTo(candidateRect);
            double threshold = sumExtentsOfList(segments) + 10.0D;
            if (distance < threshold) {
                ++count;
            }
        }
        // The count is used directly as a slot index in layoutEdges; e.g. two near candidates pick
        // slot 2.
        return count;
    }

    /** Index of the last slot, moved back once for each candidate point close to the end of the placement. */
    private static int findLastLabelIndex(LabelPlacement placement, List segments) {
        // Start from the last slot and step back one slot per candidate within the threshold of
        // the end box. The walk runs from the last candidate to the first.
        int lastIndex = placement.getSlots().size() - 1;
        // No candidates leave the last slot index.
        List labelCandidates = placement.getCandidates();
        if (labelCandidates == null || labelCandidates.isEmpty()) {
            return lastIndex;
        }
        Rect endBox = placement.getLastSlot().getEndBox().getRect();

        // Each candidate within the threshold moves the index back by one; e.g. 4 slots and 1 near
        // candidate give index 2.
        for (int i = labelCandidates.size() - 1; i >= 0; --i) {
            Point candidate = (Point) labelCandidates.get(i);
            Rect candidateRect = new Rect(candidate.getX(), candidate.getY(), 1.0D, 1.0D);
            double distance = endBox.distanceTo(candidateRect);
            double threshold = sumExtentsOfList(segments) + 10.0D;
            if (distance < threshold) {
                --lastIndex;
            }
        }
        return lastIndex;
    }

    /** Create the anchor at the cluster's start or end point, facing the cluster's side. */
    private static List createAnchorPoints(RoutedEdge routedEdge, boolean isStart) {
        // The cluster's start anchor faces the opposite of its side, and its end anchor faces the
        // side itself.
        Side side = routedEdge.getSide();
        if (isStart) {
            side = side.opposite();
        }
        // LEFT, RIGHT and TOP map to codes 1, 4 and 2. Any other side, including BOTTOM, maps to
        // 8, the value passed to AnchorFactory.create.
        int cornerSide;
        if (side == Side.LEFT) {
            cornerSide = 1;
        } else if (side == Side.RIGHT) {
            cornerSide = 4;
        } else if (side == Side.TOP) {
            cornerSide = 2;
        } else {
            cornerSide = 8;
        }
        // Always a single anchor, at the cluster's start or end point.
        ArrayList anchors = new ArrayList(1);
        Point anchorPoint = isStart ? routedEdge.getStartPoint() : routedEdge.getEndPoint();
        anchors.add(AnchorFactory.create(anchorPoint.getX(), anchorPoint.getY(), cornerSide));
        return anchors;
    }

    /**
     * Hands every stored route section of each labelled edge to callback.onRoute, in edge order
     * and then array order. It ends with afterLayout, which layoutEdges never calls itself.
     */
    static void forEachEdgeChain(RoutingContext context, LabelCallback callback) {
        LayoutGraph graph = context.getGraph();
        DataMap routesMap = graph.getDataMap(LabelKeys.EDGE_ROUTES);
        LabelSource labelSource = context.getLabelSource();
        EdgeCursor edges = graph.edges();

        while (edges.ok()) {
            Edge edge = edges.edge();
            if (labelSource.hasLabels(edge)) {
                LabelSegment[] edgeRoutes = (LabelSegment[]) routesMap.get(edge);
                if (edgeRoutes != null) {
                    for (int i = 0; i < edgeRoutes.length; ++i) {
                        callback.onRoute(graph, edgeRoutes[i]);
                    }
                }
            }

            edges.next();
        }

        callback.afterLayout(graph);
    }

    /** Arrange the labels around the anchor segment and return the cluster that holds them. */
    private static RoutedEdge createLabelNodeCluster(LayoutGraph graph, List labels, PathSegment edgeRouteSeg, LabelCallback callback, double offset, double shift, LabelGrid labelGrid, boolean isCentered) {
        // side is the anchor segment's side; all stacking below is relative to it.
        Side side = edgeRouteSeg.getSide();
        List firstLabels = new ArrayList(10);
        List secondLabels = new ArrayList(10);
        List centerLabels = new ArrayList(10);
        double firstDepth = 0.0D;
        double secondDepth = 0.0D;
        double centerDepth = 0.0D;
        // First pass: reports each label's side to the callback, flipped when centred. It also
        // records the deepest label in each of three bands: on the edge, first side and second
        // side.
        Iterator labelIterator = labels.iterator();

        while (labelIterator.hasNext()) {
            LabelSegment areaLabel = (LabelSegment) labelIterator.next();
            callback.onRouteSide(graph, areaLabel, isCentered ? side.opposite() : side);
            LabelAnchor anchor = areaLabel.getAnchor();
            // Depth across the route is the height for horizontal sides and the width otherwise,
            // plus padding for side and corner anchors.
            double sideSpan = getSideSpan(areaLabel, side) + getLabelPadding(areaLabel);
            if (anchor.isOnEdge()) {
                centerDepth = Math.max(centerDepth, sideSpan);
            } else if (anchor.isSide() ^ isCentered) {
                // isSide XOR isCentered, so centring swaps which band the side anchors go to.
                firstDepth = Math.max(firstDepth, sideSpan);
            } else {
                secondDepth = Math.max(secondDepth, sideSpan);
            }
        }

        // On-edge labels straddle the route, so each side band must hold at least half of them;
        // e.g. centre depth 30 with first depth 10 raises the first depth to 15.
        if (centerDepth > firstDepth * 2.0D) {
            firstDepth = centerDepth / 2.0D;
        }

        if (centerDepth > secondDepth * 2.0D) {
            secondDepth = centerDepth / 2.0D;
        }

        // The order in which the area indices from toSideIndex are stacked; centring uses the
        // reverse order.
        byte[] areaOrder;
        if (isCentered) {
            areaOrder = new byte[]{2, 0, 4, 1};
        } else {
            areaOrder = new byte[]{1, 4, 0, 2};
        }

        // Running offsets along the route, kept across all areas, so each area continues where the
        // previous one stopped.
        double firstOffset = 0.0D;
        double secondOffset = 0.0D;

        for (int i = 0; i < areaOrder.length; ++i) {
            byte area = areaOrder[i];
            // Second pass: for each area, the labels with that area index are regrouped into the
            // same three bands.
            firstLabels.clear();
            secondLabels.clear();
            centerLabels.clear();
            Iterator labelIt = labels.iterator();

            while (labelIt.hasNext()) {
                LabelSegment areaLabel = (LabelSegment) labelIt.next();
                LabelAnchor anchor = areaLabel.getAnchor();
                if (toSideIndex(anchor) != area) {
                    continue;
                }

                if (anchor.isOnEdge()) {
                    centerLabels.add(areaLabel);
                } else if (anchor.isSide() ^ isCentered) {
                    firstLabels.add(areaLabel);
                } else {
                    secondLabels.add(areaLabel);
                }
            }

            // First-band labels: TOP and RIGHT place each label at the offset and advance it by
            // the label's height (TOP) or width (RIGHT) plus a 5-unit gap. LEFT and BOTTOM place
            // the label before the offset and move the offset down, so it turns negative there.
            for (int j = 0; j < firstLabels.size(); ++j) {
                LabelSegment areaLabel = (LabelSegment) firstLabels.get(j);
                if (Side.TOP.equals(side)) {
                    areaLabel.setPosition(getLabelPadding(areaLabel), firstOffset);
                    firstOffset += areaLabel.getHeight() + 5.0D;
                } else if (Side.LEFT.equals(side)) {
                    double y = firstOffset - areaLabel.getHeight();
                    areaLabel.setPosition(-getSideSpan(areaLabel, side) - getLabelPadding(areaLabel), y);
                    firstOffset = y - 5.0D;
                } else if (Side.RIGHT.equals(side)) {
                    areaLabel.setPosition(firstOffset, -getSideSpan(areaLabel, side) - getLabelPadding(areaLabel));
                    firstOffset += areaLabel.getWidth() + 5.0D;
                } else if (Side.BOTTOM.equals(side)) {
                    double x = firstOffset - areaLabel.getWidth();
                    areaLabel.setPosition(x, getLabelPadding(areaLabel));
                    firstOffset = x - 5.0D;
                }
            }

            // Second-band labels follow the same steps along the route but sit on the other side
            // across it: where the first band uses +padding the second uses −span−padding, and the
            // reverse.
            for (int j = 0; j < secondLabels.size(); ++j) {
                LabelSegment areaLabel = (LabelSegment) secondLabels.get(j);
                if (Side.TOP.equals(side)) {
                    areaLabel.setPosition(-getSideSpan(areaLabel, side) - getLabelPadding(areaLabel), secondOffset);
                    secondOffset += areaLabel.getHeight() + 5.0D;
                } else if (Side.LEFT.equals(side)) {
                    double y = secondOffset - areaLabel.getHeight();
                    areaLabel.setPosition(getLabelPadding(areaLabel), y);
                    secondOffset = y - 5.0D;
                } else if (Side.RIGHT.equals(side)) {
                    areaLabel.setPosition(secondOffset, getLabelPadding(areaLabel));
                    secondOffset += areaLabel.getWidth() + 5.0D;
                } else if (Side.BOTTOM.equals(side)) {
                    double x = secondOffset - areaLabel.getWidth();
                    areaLabel.setPosition(x, -getSideSpan(areaLabel, side) - getLabelPadding(areaLabel));
                    secondOffset = x - 5.0D;
                }
            }

            // On-edge labels are centred across the route and start past the farther of the two
            // band offsets. Both offsets then jump past the label, so later labels of either band
            // start after it; e.g. TOP with offsets 12 and 30 places a 10-high label at 30 and
            // sets both offsets to 45.
            for (int j = 0; j < centerLabels.size(); ++j) {
                LabelSegment areaLabel = (LabelSegment) centerLabels.get(j);
                if (Side.TOP.equals(side)) {
                    double max = Math.max(firstOffset, secondOffset);
                    areaLabel.setPosition(-getSideSpan(areaLabel, side) * 0.5D, max);
                    secondOffset = max + areaLabel.getHeight() + 5.0D;
                    firstOffset = secondOffset;
                } else if (Side.LEFT.equals(side)) {
                    double min = Math.min(firstOffset, secondOffset);
                    areaLabel.setPosition(-getSideSpan(areaLabel, side) * 0.5D, min - areaLabel.getHeight());
                    secondOffset = min - areaLabel.getHeight() - 5.0D;
                    firstOffset = secondOffset;
                } else if (Side.RIGHT.equals(side)) {
                    double max = Math.max(firstOffset, secondOffset);
                    areaLabel.setPosition(max, -getSideSpan(areaLabel, side) * 0.5D);
                    secondOffset = max + areaLabel.getWidth() + 5.0D;
                    firstOffset = secondOffset;
                } else if (Side.BOTTOM.equals(side)) {
                    double min = Math.min(firstOffset, secondOffset);
                    areaLabel.setPosition(min - areaLabel.getWidth(), -getSideSpan(areaLabel, side) * 0.5D);
                    secondOffset = min - areaLabel.getWidth() - 5.0D;
                    firstOffset = secondOffset;
                }
            }
        }

        // The cluster's length along the route is the larger magnitude of the two offsets,
        // trailing 5-unit gap included; its depth across is the first plus the second band depth.
        double clusterLength = Math.max(Math.abs(firstOffset), Math.abs(secondOffset));
        double clusterX;
        double clusterY;
        if (side.isHorizontal()) {
            clusterX = clusterLength;
            clusterY = firstDepth + secondDepth;
        } else {
            clusterX = firstDepth + secondDepth;
            clusterY = clusterLength;
        }

        double clusterXHalf = clusterX / 2.0D;
        double clusterYHalf = clusterY / 2.0D;
        // The cluster centre sits on the anchor segment at offset plus shift times (one unit plus
        // cluster length). E.g. a start group 40 long lands at 0 + 0.5 × 41 = 20.5, and an end
        // group on a 100-long segment lands at 100 − 20.5 = 79.5.
        Point clusterMiddle = edgeRouteSeg.pointAt(offset + shift * (UNIT_LENGTH + (side.isHorizontal() ? clusterX : clusterY)));
        Point labelCornerU;
        Point labelCornerV;
        Point labelOffset;
        Point refCorner;
        // For each side, U and V are the points half a length either side of the centre, on the
        // line between the two bands, relative to the centre. refCorner is the cluster's top-left
        // corner: the route point moved back half the length and across by the depth of the band
        // that lies before the route.
        if (side.isHorizontal()) {
            if (Side.BOTTOM.equals(side)) {
                labelCornerU = new Point(clusterXHalf, secondDepth - clusterYHalf);
                labelCornerV = new Point(-clusterXHalf, secondDepth - clusterYHalf);
                labelOffset = new Point(-clusterLength, -secondDepth);
                refCorner = clusterMiddle.translate(-clusterXHalf, -secondDepth);
            } else {
                labelCornerU = new Point(-clusterXHalf, firstDepth - clusterYHalf);
                labelCornerV = new Point(clusterXHalf, firstDepth - clusterYHalf);
                labelOffset = new Point(0.0D, -firstDepth);
                refCorner = clusterMiddle.translate(-clusterXHalf, -firstDepth);
            }
        } else if (Side.LEFT.equals(side)) {
            labelCornerU = new Point(firstDepth - clusterXHalf, clusterYHalf);
            labelCornerV = new Point(firstDepth - clusterXHalf, -clusterYHalf);
            labelOffset = new Point(-firstDepth, -clusterLength);
            refCorner = clusterMiddle.translate(-firstDepth, -clusterYHalf);
        } else {
            labelCornerU = new Point(secondDepth - clusterXHalf, -clusterYHalf);
            labelCornerV = new Point(secondDepth - clusterXHalf, clusterYHalf);
            labelOffset = new Point(-secondDepth, 0.0D);
            refCorner = clusterMiddle.translate(-secondDepth, -clusterYHalf);
        }

        Dimension clusterSize = new Dimension(clusterX, clusterY);
        RoutedEdge routedEdge = new RoutedEdge(labelOffset, clusterSize, labels, edgeRouteSeg.getSide(), labelCornerU, labelCornerV);
        if (labelGrid != null) {
            // snap the cluster's center line to the closer of the two grid positions
            double x = refCorner.getX();
            double y = refCorner.getY();
            double predicted;
            double gridValue;
            double alternativeGridValue;
            if (side.isHorizontal()) {
                // predicted is where the route line crosses the cluster: corner plus half the
                // depth plus U's across offset. E.g. predicted 13 with nearest 10 and alternative
                // 20 keeps 10 (3 < 7) and moves y by −3; ties keep the nearest.
                predicted = refCorner.getY() + clusterY * 0.5D + labelCornerU.getY();
                gridValue = LabelPositions.nearest(predicted, false, labelGrid);
                alternativeGridValue = LabelPositions.alternative(predicted, false, labelGrid);
                if (Math.abs(alternativeGridValue - predicted) < Math.abs(gridValue - predicted)) {
                    y += alternativeGridValue - predicted;
                } else {
                    y += gridValue - predicted;
                }
            } else {
                predicted = refCorner.getX() + clusterX * 0.5D + labelCornerU.getX();
                gridValue = LabelPositions.nearest(predicted, true, labelGrid);
                alternativeGridValue = LabelPositions.alternative(predicted, true, labelGrid);
                if (Math.abs(alternativeGridValue - predicted) < Math.abs(gridValue - predicted)) {
                    x += alternativeGridValue - predicted;
                } else {
                    x += gridValue - predicted;
                }
            }

            // Only the across-route coordinate changes; the along-route one stays at the corner.
            routedEdge.setOffset(new Point(x, y));
        } else {
            // Without a grid the unsnapped corner is used.
            routedEdge.setOffset(refCorner);
        }

        return routedEdge;
    }

    /**
     * Maps anchor side codes to area indices: 31 to 0, 8 to 1, 16 to 2, and any other code
     * unchanged. A label is stacked only in the pass whose area equals its index.
     */
    private static byte toSideIndex(LabelAnchor anchor) {
        byte sidesByte = anchor.getSide();
        if (sidesByte == 31) {
            return 0;
        }
        if (sidesByte == 8) {
            return 1;
        }
        if (sidesByte == 16) {
            return 2;
        }
        return sidesByte;
    }

    /** Return dimension along the given side axis: height for horizontal sides, width for vertical. */
    private static double getSideSpan(LabelSegment segment, Side side) {
        return side.isHorizontal() ? segment.getHeight() : segment.getWidth();
    }

    /** Return the anchor's padding (at least zero) for side and corner anchors, zero for all others. */
    private static double getLabelPadding(LabelSegment segment) {
        LabelAnchor anchor = segment.getAnchor();
        // Negative padding counts as zero.
        return anchor.isSide() || anchor.isCorner() ? Math.max(0.0D, anchor.getPadding()) : 0.0D;
    }

    /** Sum of the labels' larger sides, each scaled by the square root of two. */
    private static double sumMaxExtents(LabelSegment[] labels) {
        double maxExtentSum = 0.0D;

        for (int i = 0; i < labels.length; ++i) {
            LabelSegment label = labels[i];
            // E.g. a 30x10 label adds 30 × 1.414 ≈ 42.43.
            maxExtentSum += Math.max(label.getWidth(), label.getHeight()) * SQRT_TWO;
        }

        return maxExtentSum;
    }

    /** Sum of extent values for a list of label segments. */
    private static double sumExtentsOfList(List labels) {
        double extentSum = 0.0D;

        for (Iterator iterator = labels.iterator(); iterator.hasNext(); ) {
            LabelSegment label = (LabelSegment) iterator.next();
            // Same sum as sumMaxExtents but over a list; used for the near-start and near-end
            // thresholds.
            extentSum += Math.max(label.getWidth(), label.getHeight()) * SQRT_TWO;
        }

        return extentSum;
    }

    /** Return: [0] = labels near the start, [1] = labels in the middle, [2] = labels near the end. */
    private static List[] partitionLabels(LabelSegment[] labels, double labeledLength, int numSlots, boolean isCentered) {
        // Each of the three lists exists even when empty, which layoutEdges relies on when it
        // calls isEmpty.
        List[] labelsByAnchor = new List[3];

        for (int i = 0; i < labelsByAnchor.length; ++i) {
            labelsByAnchor[i] = new ArrayList();
        }

        // on a route too short for its labels, all of them go to the middle
        boolean routeTooShort = labeledLength < sumMaxExtents(labels) * Math.max(1.5D, 4 - numSlots);

        // The multiplier is max(1.5, 4 − numSlots): 3 for one segment, 2 for two and 1.5 from
        // three on. E.g. two 30x10 labels (84.85) on two segments need at least 169.7, so a
        // 150-long route sends both to the middle.
        for (int i = 0; i < labels.length; ++i) {
            LabelSegment label = labels[i];
            LabelAnchor anchor = label.getAnchor();
            if (routeTooShort) {
                labelsByAnchor[1].add(label);
            } else if ((anchor.isBottom() || anchor.isLeft()) && !isCentered || (anchor.isTop() || anchor.isRight()) && isCentered) {
                // Without centring, bottom or left anchors go to the start and top or right
                // anchors to the end. Centring swaps the two, and any other anchor stays in the
                // middle.
                labelsByAnchor[0].add(label);
            } else if ((anchor.isTop() || anchor.isRight()) && !isCentered || (anchor.isBottom() || anchor.isLeft()) && isCentered) {
                labelsByAnchor[2].add(label);
            } else {
                labelsByAnchor[1].add(label);
            }
        }

        // All three groups are sorted with the same centring-aware order.
        SegmentOrder comparator = new SegmentOrder(isCentered);

        for (int i = 0; i < labelsByAnchor.length; ++i) {
            Collections.sort(labelsByAnchor[i], comparator);
        }

        return labelsByAnchor;
    }

    /** Bounds of the slot, the cluster and the segments, grown by the cluster's size on each side. */
    private static Rect expandNodeBounds(LabelSlot slot, List segments, Rect frameBox) {
        // E.g. a union of (0, 0, 100, 50) with a 20x10 cluster grows to (−20, −10, 140, 70).
        Rect nodeBox = slot.getStartBox().getRect();
        nodeBox = unionBounds(nodeBox, slot.getEndBox().getRect());
        nodeBox = unionBounds(nodeBox, frameBox);

        for (Iterator segIter = segments.iterator(); segIter.hasNext(); ) {
            nodeBox = unionBounds(nodeBox, ((PathSegment) segIter.next()).getBounds());
        }

        nodeBox = new Rect(nodeBox.getX() - frameBox.getWidth(), nodeBox.getY() - frameBox.getHeight(), nodeBox.getWidth() + 2.0D * frameBox.getWidth(), nodeBox.getHeight() + 2.0D * frameBox.getHeight());
        return nodeBox;
    }

    /** Minimal bounding box covering both input rectangles. */
    private static Rect unionBounds(Rect rect1, Rect rect2) {
        // E.g. (0, 0, 10, 10) and (5, −5, 10, 10) give (0, −5, 15, 15).
        double minX = Math.min(rect1.getX(), rect2.getX());
        double maxX = Math.max(rect1.getX() + rect1.getWidth(), rect2.getX() + rect2.getWidth());
        double minY = Math.min(rect1.getY(), rect2.getY());
        double maxY = Math.max(rect1.getY() + rect1.getHeight(), rect2.getY() + rect2.getHeight());
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    /** Flatten a RouteChain into single-side segments with corner bridge segments. */
    private static List buildSegments(RouteChain chain) {
        // A null chain yields an empty list.
        NodeList segments = new NodeList();
        if (chain == null) {
            return segments;
        }

        ArrayList sections = chain.getSections();
        Side prevSide = null;
        SegmentAxis prevAxis = null;

        // merge overlapping axes of consecutive sections on the same side, walking backwards
        for (int index = sections.size() - 1; index >= 0; --index) {
            // The first section visited has no predecessor side, so nothing merges. Afterwards the
            // merged axis is carried forward, so merges accumulate toward the front of each run of
            // same-side overlapping sections.
            RouteSection section = (RouteSection) sections.get(index);
            Side currentSide = section.getSide();
            SegmentAxis curr = section.getAxis();
            if (currentSide != null && currentSide.equals(prevSide) && curr.overlaps(prevAxis)) {
                section.setAxis(SegmentAxis.merge(prevAxis, curr));
            }

            prevSide = currentSide;
            prevAxis = section.getAxis();
        }

        // Each section with an axis is paired with its successor. The last section only ever
        // appears as a successor, and sections without an axis add nothing of their own.
        for (int index = 0; index < sections.size(); ++index) {
            RouteSection section = (RouteSection) sections.get(index);
            if (section.getAxis() != null && index < sections.size() - 1) {
                addSegmentPair(section, (RouteSection) sections.get(index + 1), segments);
            }
        }

        return segments;
    }

    /**
     * Emits the path segments between two consecutive sections: one along s1's side, an optional
     * bridge, and one along s2's side.
     */
    private static void addSegmentPair(RouteSection s1, RouteSection s2, NodeList result) {
        SegmentAxis ax1 = s1.getAxis();
        SegmentAxis ax2 = s2.getAxis();
        Side side1 = s1.getSide();
        Side side2 = s2.getSide();
        // The previous segment is reused only if it lies on s1's side, so pairs chaining along one
        // side extend a single segment instead of appending.
        PathSegment seg1 = result.isEmpty() ? null : (PathSegment) result.last();
        if (seg1 != null && seg1.getSide() != side1) {
            seg1 = null;
        }

        // Exact floating-point comparison: any difference in the axis coordinate counts as
        // disconnected.
        boolean disconnected = ax2.getCoordinate() != ax1.getCoordinate();
        boolean oppositeSides = side1.opposite() == side2;
        // parallel and parallelDisjoint split the same-side case by overlap; oppositeSides is
        // checked on its own.
        boolean parallel = side1 == side2 && ax1.overlaps(ax2);
        boolean parallelDisjoint = side1 == side2 && !ax1.overlaps(ax2);
        Orientation orientation = Orientation.of(side1.index());
        Vec2 leftCorner = s1.getPoint().getCorner(orientation).getVector();
        Vec2 proj = ax1.getVector();
        Vec2 endProj = disconnected ? Vec2.of(ax2.getVector(), ax1.getLength()) : leftCorner;
        // First segment length: disconnected pairs use the projected length minus half the second
        // axis's width, parallel pairs the full projected length, and others half of it. E.g.
        // projected 20 and width 4 give 18, 20 or 10.
        double length = disconnected ? endProj.getLength() - ax2.getWidth() / 2.0D : (parallel ? endProj.getLength() : endProj.getLength() / 2.0D);
        // Bounds are always spanned low to high, so the argument order flips on descending sides.
        Rect projBounds = side1.isAscending() ? Vec2.span(proj, endProj) : Vec2.span(endProj, proj);
        if (seg1 != null) {
            seg1.setPosition(projBounds, length);
        } else {
            result.add(new PathSegment(side1, projBounds, length));
        }

        // Opposite sides, or the same side without overlap, need a bridge whose length is the
        // distance between the axis centres, e.g. centres 5 and 17 give 12. proj then restarts
        // from s1's corner for the second segment.
        if (oppositeSides || parallelDisjoint) {
            proj = leftCorner;
            Vec2 startProj = Vec2.between(ax1.getVector(), ax2.getVector());
            double midLength = Math.abs(ax1.getVector().getCenter() - ax2.getVector().getCenter());
            Side middleSide = SideResolver.resolve(ax1, ax2, side1);
            Rect middleBounds = middleSide.isAscending() ? Vec2.span(proj, startProj) : Vec2.span(startProj, proj);
            result.add(new PathSegment(middleSide, middleBounds, midLength));
        }

        // Parallel overlapping pairs already share one segment, so no second segment is added.
        if (!parallel) {
            Vec2 secondProj = Vec2.of(proj, ax2.getLength());
            // The second length is its projected length minus half of proj's length.
            double secondLength = secondProj.getLength() - proj.getLength() / 2.0D;
            Vec2 secondAxis = ax2.getVector();
            Rect secondBounds = side2.isAscending() ? Vec2.span(secondAxis, secondProj) : Vec2.span(secondProj, secondAxis);
            result.add(new PathSegment(side2, secondBounds, secondLength));
        }
    }

    private static Node createLabelNode(LayoutGraph graph, LabelSource labelSource, Rect area) {
        return createLabelNodeAt(graph, labelSource, area.getX(), area.getY(), area.getWidth(), area.getHeight());
    }

    /**
     * Every temporary node comes from labelSource with the point key, and is sized before it is
     * placed at (x, y).
     */
    private static Node createLabelNodeAt(LayoutGraph graph, LabelSource labelSource, double x, double y, double w, double h) {
        Node labelNode = labelSource.createNode(Point.NODE_KEY);
        graph.setNodeSize(labelNode, w, h);
        graph.setNodeLocation(labelNode, x, y);
        return labelNode;
    }

    /** Minimal bounding box covering both input rectangles. */
    static Rect boundsUnion(Rect rect1, Rect rect2) {
        // Package-level access to unionBounds for other classes in this package.
        return unionBounds(rect1, rect2);
    }
}
