/*
 * Serves graph copying with bare elements. Each copied node becomes a fresh node of the target,
 * and each edge becomes a new edge between the given copies. Nothing is read from the originals,
 * and both copy hooks do nothing.
 */
package app.lookup;

import graph.copy.CopyFactory;
import java.util.Map;

/**
 * Makes plain graphs, nodes and edges, and HashMap-backed property maps.
 */
public class DefaultGraphFactory implements CopyFactory {
    public Graph createGraph() {
        return new Graph();
    }

    public Node copyNode(Graph target, Node copyCandidate) {
        return target.createNode();
    }

    public Edge copyEdge(Graph target, Node newFrom, Node newTo, Edge orig) {
        return target.createEdge(newFrom, newTo);
    }

    public void beforeCopy(Graph source, Graph target) {
    }

    public void afterCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {
    }

    /**
     * Each call returns a new, empty NodeMap.
     */
    public PropertyMap createPropertyMap() {
        return new NodeMap();
    }
}
