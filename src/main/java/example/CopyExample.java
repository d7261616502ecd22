/*
 * Builds a chain of three nodes, stores a name for the first node under the graph property "name",
 * and copies the graph with element copying turned on. It then prints the copy's node count, edge
 * count and the name found for its first node.
 */
package example;

import app.lookup.Graph;
import app.lookup.Node;
import app.lookup.NodeMap;
import graph.copy.GraphCopier;

/**
 * Copies a small graph with the values stored under its keys.
 */
public class CopyExample {
    public static void main(String[] args) {
        Graph graph = new Graph();
        Node a = graph.createNode();
        Node b = graph.createNode();
        Node c = graph.createNode();
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        NodeMap names = new NodeMap();
        names.put(a, "start");
        graph.setProperty("name", names);

        GraphCopier copier = new GraphCopier();
        copier.setCopyElements(true);
        Graph copy = copier.copy(graph);

        System.out.println("nodes: " + copy.nodeCount());
        System.out.println("edges: " + copy.edgeCount());
        // Reads the "name" property of the copy back through the copy's first node, so the last
        // line shows what value the copy holds there.
        System.out.println("name of the first node: " + copy.getProperty("name").get(copy.getNodes()[0]));
    }
}
