package app.routing;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the points a route runs through and the path that its route context's path calculator
 * builds from them.
 */
public class RouteHost {
    // Driver classes, loaded on first use by ContextRegistry.
    static Class placerClass, sorterClass, cleanerClass, spreaderClass, routerClass,
            pathCalculatorClass, alignerClass, labelerClass, layouterClass, measurerClass,
            bendHandlerClass, relaxerClass, grouperClass, splitterClass, mergerClass, finisherClass;

    private ContextEntry context;
    private final List points = new ArrayList();
    private final GeneralPath path = new GeneralPath();

    /** A host on the default context. */
    public RouteHost() {
        context = ContextRegistry.INSTANCE.getDefaultContext();
    }

    static Class loadClass(String name) {
        return NodeRealizer.loadClass(name);
    }

    static ContextEntry contextOf(RouteHost host) {
        return host.context;
    }

    static void setContext(RouteHost host, ContextEntry context) {
        host.context = context;
    }

    /** The java.awt.geom.Point2D points the route runs through, in order; callers may change them. */
    public List getPoints() {
        return points;
    }

    /** The path last built by refresh. */
    public GeneralPath getPath() {
        return path;
    }

    /** Has the context's path calculator rebuild the path. */
    void refresh() {
        context.pathCalculator.calculatePath(this);
    }
}
