/*
 * Keeps one shared registry that maps context names to ContextEntry objects, each holding one
 * optional driver per slot (placer, sorter, cleaner and so on through finisher). register builds
 * an entry from a map keyed by Class objects and stores it only if the pathCalculator and
 * bendHandler slots are filled. lookup reads one slot back by matching the requested Class, and
 * activate installs a registered entry on a RouteHost. Each slot's Class is loaded by name on
 * first use and cached in a RouteHost static field, so all methods compare against the same Class
 * object.
 */
package app.routing;

import K.N.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContextRegistry {
    /**
     * The constructor is private, so this is the only registry and every caller shares its map.
     */
    public static final ContextRegistry INSTANCE = new ContextRegistry();
    /**
     * The code here never puts this entry into contexts, so lookup, activate and getNames do not
     * see it; it is reached only through getDefaultContext.
     */
    private final ContextEntry defaultContext = new ContextEntry("DEFAULT");
    /**
     * Raw map from name to ContextEntry; a HashMap with no locking, and a second register under
     * the same name replaces the earlier entry.
     */
    Map contexts;
    /**
     * Live read-only view of the map's keys: it follows later register and unregister calls but
     * refuses changes made through it.
     */
    Set names;

    private ContextRegistry() {
        // Only the two slots that register insists on are filled here; every other slot of the
        // default entry stays null.
        defaultContext.bendHandler = new DefaultBendHandler();
        defaultContext.pathCalculator = new DefaultPathCalculator();
        contexts = new HashMap();
        names = Collections.unmodifiableSet(contexts.keySet());
    }

    /**
     * Returns a new map on each call, holding fresh default instances under the bend-handler and
     * path-calculator classes; passing it to register gives an entry with just those two slots
     * set.
     */
    public Map buildDefaultContexts() {
        Map defaultDrivers = new HashMap();
        // If the cached Class field is still null, the class is loaded by name and stored,
        // otherwise the cached one is reused; every slot lookup below uses this same pattern.
        defaultDrivers.put(RouteHost.bendHandlerClass == null ? (RouteHost.bendHandlerClass = RouteHost.loadClass("K.N.f_")) : RouteHost.bendHandlerClass, new DefaultBendHandler());
        defaultDrivers.put(RouteHost.pathCalculatorClass == null ? (RouteHost.pathCalculatorClass = RouteHost.loadClass("K.N.P")) : RouteHost.pathCalculatorClass, new DefaultPathCalculator());
        return defaultDrivers;
    }

    /**
     * A slot whose class is missing from drivers stays null, and a value of the wrong type fails
     * its cast with ClassCastException before anything is stored.
     */
    public void register(String name, Map drivers) {
        ContextEntry entry = new ContextEntry(name);
        entry.placer = (Na)drivers.get(RouteHost.placerClass == null ? (RouteHost.placerClass = RouteHost.loadClass("K.N.Na")) : RouteHost.placerClass);
        entry.sorter = (L3)drivers.get(RouteHost.sorterClass == null ? (RouteHost.sorterClass = RouteHost.loadClass("K.N.L3")) : RouteHost.sorterClass);
        entry.cleaner = (L)drivers.get(RouteHost.cleanerClass == null ? (RouteHost.cleanerClass = RouteHost.loadClass("K.N.L")) : RouteHost.cleanerClass);
        entry.spreader = (KX)drivers.get(RouteHost.spreaderClass == null ? (RouteHost.spreaderClass = RouteHost.loadClass("K.N.KX")) : RouteHost.spreaderClass);
        entry.router = (aj)drivers.get(RouteHost.routerClass == null ? (RouteHost.routerClass = RouteHost.loadClass("K.N.aj")) : RouteHost.routerClass);
        entry.pathCalculator = (P)drivers.get(RouteHost.pathCalculatorClass == null ? (RouteHost.pathCalculatorClass = RouteHost.loadClass("K.N.P")) : RouteHost.pathCalculatorClass);
        entry.aligner = (cN)drivers.get(RouteHost.alignerClass == null ? (RouteHost.alignerClass = RouteHost.loadClass("K.N.cN")) : RouteHost.alignerClass);
        entry.labeler = (LC)drivers.get(RouteHost.labelerClass == null ? (RouteHost.labelerClass = RouteHost.loadClass("K.N.LC")) : RouteHost.labelerClass);
        entry.layouter = (lw)drivers.get(RouteHost.layouterClass == null ? (RouteHost.layouterClass = RouteHost.loadClass("K.N.lw")) : RouteHost.layouterClass);
        entry.measurer = (FS)drivers.get(RouteHost.measurerClass == null ? (RouteHost.measurerClass = RouteHost.loadClass("K.N.FS")) : RouteHost.measurerClass);
        entry.bendHandler = (f_)drivers.get(RouteHost.bendHandlerClass == null ? (RouteHost.bendHandlerClass = RouteHost.loadClass("K.N.f_")) : RouteHost.bendHandlerClass);
        entry.relaxer = (F9)drivers.get(RouteHost.relaxerClass == null ? (RouteHost.relaxerClass = RouteHost.loadClass("K.N.F9")) : RouteHost.relaxerClass);
        entry.grouper = (j)drivers.get(RouteHost.grouperClass == null ? (RouteHost.grouperClass = RouteHost.loadClass("K.N.j")) : RouteHost.grouperClass);
        entry.splitter = (sC)drivers.get(RouteHost.splitterClass == null ? (RouteHost.splitterClass = RouteHost.loadClass("K.N.sC")) : RouteHost.splitterClass);
        entry.merger = (CU)drivers.get(RouteHost.mergerClass == null ? (RouteHost.mergerClass = RouteHost.loadClass("K.N.CU")) : RouteHost.mergerClass);
        entry.finisher = (fg)drivers.get(RouteHost.finisherClass == null ? (RouteHost.finisherClass = RouteHost.loadClass("K.N.fg")) : RouteHost.finisherClass);
        // Both checks run before the put, so a rejected registration leaves any earlier entry
        // under the same name in place.
        if (entry.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if (entry.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        contexts.put(name, entry);
    }

    /**
     * Matching uses ==, so only the exact cached Class selects a slot; a subclass or other type
     * falls through to null. An unknown name or an unset slot also gives null, for example lookup
     * of a name registered from buildDefaultContexts with the sorter class returns null.
     */
    public Object lookup(String name, Class contextClass) {
        ContextEntry entry = (ContextEntry)contexts.get(name);
        if (entry == null)
            return null;
        if (contextClass == (RouteHost.placerClass == null ? (RouteHost.placerClass = RouteHost.loadClass("K.N.Na")) : RouteHost.placerClass))
            return entry.placer;
        if (contextClass == (RouteHost.sorterClass == null ? (RouteHost.sorterClass = RouteHost.loadClass("K.N.L3")) : RouteHost.sorterClass))
            return entry.sorter;
        if (contextClass == (RouteHost.cleanerClass == null ? (RouteHost.cleanerClass = RouteHost.loadClass("K.N.L")) : RouteHost.cleanerClass))
            return entry.cleaner;
        if (contextClass == (RouteHost.spreaderClass == null ? (RouteHost.spreaderClass = RouteHost.loadClass("K.N.KX")) : RouteHost.spreaderClass))
            return entry.spreader;
        if (contextClass == (RouteHost.routerClass == null ? (RouteHost.routerClass = RouteHost.loadClass("K.N.aj")) : RouteHost.routerClass))
            return entry.router;
        if (contextClass == (RouteHost.pathCalculatorClass == null ? (RouteHost.pathCalculatorClass = RouteHost.loadClass("K.N.P")) : RouteHost.pathCalculatorClass))
            return entry.pathCalculator;
        if (contextClass == (RouteHost.alignerClass == null ? (RouteHost.alignerClass = RouteHost.loadClass("K.N.cN")) : RouteHost.alignerClass))
            return entry.aligner;
        if (contextClass == (RouteHost.labelerClass == null ? (RouteHost.labelerClass = RouteHost.loadClass("K.N.LC")) : RouteHost.labelerClass))
            return entry.labeler;
        if (contextClass == (RouteHost.layouterClass == null ? (RouteHost.layouterClass = RouteHost.loadClass("K.N.lw")) : RouteHost.layouterClass))
            return entry.layouter;
        if (contextClass == (RouteHost.measurerClass == null ? (RouteHost.measurerClass = RouteHost.loadClass("K.N.FS")) : RouteHost.measurerClass))
            return entry.measurer;
        if (contextClass == (RouteHost.bendHandlerClass == null ? (RouteHost.bendHandlerClass = RouteHost.loadClass("K.N.f_")) : RouteHost.bendHandlerClass))
            return entry.bendHandler;
        if (contextClass == (RouteHost.relaxerClass == null ? (RouteHost.relaxerClass = RouteHost.loadClass("K.N.F9")) : RouteHost.relaxerClass))
            return entry.relaxer;
        if (contextClass == (RouteHost.grouperClass == null ? (RouteHost.grouperClass = RouteHost.loadClass("K.N.j")) : RouteHost.grouperClass))
            return entry.grouper;
        if (contextClass == (RouteHost.splitterClass == null ? (RouteHost.splitterClass = RouteHost.loadClass("K.N.sC")) : RouteHost.splitterClass))
            return entry.splitter;
        if (contextClass == (RouteHost.mergerClass == null ? (RouteHost.mergerClass = RouteHost.loadClass("K.N.CU")) : RouteHost.mergerClass))
            return entry.merger;
        if (contextClass == (RouteHost.finisherClass == null ? (RouteHost.finisherClass = RouteHost.loadClass("K.N.fg")) : RouteHost.finisherClass))
            return entry.finisher;
        return null;
    }

    ContextEntry getDefaultContext() {
        return defaultContext;
    }

    /**
     * An unknown name throws IllegalArgumentException; if the host already holds this exact entry
     * (reference compare), nothing is changed and refresh is not called.
     */
    public void activate(RouteHost host, String name) {
        ContextEntry entry;
        if((entry = (ContextEntry)contexts.get(name)) == null)
            throw new IllegalArgumentException();
        if (RouteHost.contextOf(host) != entry) {
            if (Settings.ENABLED)
                throw new IllegalArgumentException();
            // The context is set before the splitter call, so contextOf already returns the new
            // entry, and refresh runs last so it sees both changes.
            RouteHost.setContext(host, entry);
            if (RouteHost.contextOf(host).splitter != null)
                RouteHost.contextOf(host).splitter.activate(host);
            host.refresh();
        }
    }

    /**
     * The same view object on every call, so callers see later registry changes without calling
     * again.
     */
    public Set getNames() {
        return names;
    }

    /**
     * Removing an absent name does nothing, and a host that already holds the removed entry keeps
     * it, since only the map changes.
     */
    public void unregister(String name) {
        contexts.remove(name);
    }
}
