/*
 * Keeps one shared registry of named node-realizer configurations, each built from a map that is
 * keyed by `Class` objects and read once into 17 typed slots. `register` and `createConfig` turn
 * such a map into a `RealizerConfig`, and `lookup` reads a single slot back by name and class.
 * `setRealizerConfig` and `initRealizer` attach a configuration to a `NodeRealizer`, and
 * `refreshRealizer` then updates it. The `Class` keys are resolved lazily and cached in static
 * fields of `NodeRealizer`, which this class and that one share.
 */
package app.routing;

import K.N.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
    /**
     * The constructor is private, so this instance is the only registry, and all callers share its
     * contents.
     */
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    /**
     * Maps each configuration name to its `RealizerConfig`. Registering a name a second time
     * replaces the earlier entry.
     */
    Map configs = new HashMap();
    /**
     * A read-only live view of the keys of `configs`, so it reflects later `register` and
     * `unregister` calls. It is set in the constructor, which runs after `configs` has been
     * initialized.
     */
    Set configNames;
    /**
     * This configuration is never put into `configs`, so `lookup` and `getConfig` with the name
     * "DEFAULT" do not find it unless that name is registered separately.
     */
    private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");

    private ConfigRegistry() {
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Gives callers a fresh mutable map to fill with `Class`-keyed entries before passing it to
     * `register`.
     */
    public Map newEmptyMap() {
        return new HashMap();
    }

    /**
     * The map's values are copied into a new config here, so later changes to the map have no
     * effect. A realizer that already holds a config replaced under this name keeps the old
     * object.
     */
    public void register(String configName, Map configuration) {
        RealizerConfig realizerConfig = createConfig(configName, configuration);
        configs.put(configName, realizerConfig);
    }

    /**
     * Returns `null` for an unknown name or for a class that is not one of the slot classes.
     * Classes are compared by identity, so a subclass does not match. For example, `lookup("x",
     * painterClass)` returns the painter slot of config "x".
     */
    public Object lookup(String configName, Class forClass) {
        RealizerConfig config = (RealizerConfig) configs.get(configName);
        if (config == null) {
            return null;
        }
        // each class is resolved lazily and cached on NodeRealizer before it is compared
        if (forClass == (NodeRealizer.painterClass == null ? NodeRealizer.painterClass = NodeRealizer.loadClass("K.N.cz") : NodeRealizer.painterClass)) {
            return config.painter;
        } else if (forClass == (NodeRealizer.routeFactoryClass == null ? NodeRealizer.routeFactoryClass = NodeRealizer.loadClass("K.N.DK") : NodeRealizer.routeFactoryClass)) {
            return config.routeFactory;
        } else if (forClass == (NodeRealizer.sizerClass == null ? NodeRealizer.sizerClass = NodeRealizer.loadClass("K.N.cQ") : NodeRealizer.sizerClass)) {
            return config.sizer;
        } else if (forClass == (NodeRealizer.labelerClass == null ? NodeRealizer.labelerClass = NodeRealizer.loadClass("K.N.s7") : NodeRealizer.labelerClass)) {
            return config.labeler;
        } else if (forClass == (NodeRealizer.decoratorClass == null ? NodeRealizer.decoratorClass = NodeRealizer.loadClass("K.N.W") : NodeRealizer.decoratorClass)) {
            return config.decorator;
        } else if (forClass == (NodeRealizer.portLocatorClass == null ? NodeRealizer.portLocatorClass = NodeRealizer.loadClass("K.N.fv") : NodeRealizer.portLocatorClass)) {
            return config.portLocator;
        } else if (forClass == (NodeRealizer.styleClass == null ? NodeRealizer.styleClass = NodeRealizer.loadClass("K.N.cv") : NodeRealizer.styleClass)) {
            return config.style;
        } else if (forClass == (NodeRealizer.borderClass == null ? NodeRealizer.borderClass = NodeRealizer.loadClass("K.N.NX") : NodeRealizer.borderClass)) {
            return config.border;
        } else if (forClass == (NodeRealizer.labelModelClass == null ? NodeRealizer.labelModelClass = NodeRealizer.loadClass("K.N.Cz") : NodeRealizer.labelModelClass)) {
            return config.labelModel;
        } else if (forClass == (NodeRealizer.focusClass == null ? NodeRealizer.focusClass = NodeRealizer.loadClass("K.N.C7") : NodeRealizer.focusClass)) {
            return config.focus;
        } else if (forClass == (NodeRealizer.cursorPolicyClass == null ? NodeRealizer.cursorPolicyClass = NodeRealizer.loadClass("K.N.Y") : NodeRealizer.cursorPolicyClass)) {
            return config.cursorPolicy;
        } else if (forClass == (NodeRealizer.treeStyleClass == null ? NodeRealizer.treeStyleClass = NodeRealizer.loadClass("K.N.c.y") : NodeRealizer.treeStyleClass)) {
            return config.treeStyle;
        } else if (forClass == (NodeRealizer.portClass == null ? NodeRealizer.portClass = NodeRealizer.loadClass("K.N.KQ") : NodeRealizer.portClass)) {
            return config.port;
        } else if (forClass == (NodeRealizer.updaterClass == null ? NodeRealizer.updaterClass = NodeRealizer.loadClass("K.N.lA") : NodeRealizer.updaterClass)) {
            return config.updater;
        } else if (forClass == (NodeRealizer.shadowClass == null ? NodeRealizer.shadowClass = NodeRealizer.loadClass("K.N.fa") : NodeRealizer.shadowClass)) {
            return config.shadow;
        } else if (forClass == (NodeRealizer.tooltipClass == null ? NodeRealizer.tooltipClass = NodeRealizer.loadClass("K.N.Kw") : NodeRealizer.tooltipClass)) {
            return config.tooltip;
        } else if (forClass == (NodeRealizer.selectionClass == null ? NodeRealizer.selectionClass = NodeRealizer.loadClass("K.N.Cb") : NodeRealizer.selectionClass)) {
            return config.selection;
        }
        return null;
    }

    RealizerConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Unlike `lookup`, an unknown name is an error here and throws `IllegalArgumentException`
     * rather than returning `null`.
     */
    RealizerConfig getConfig(String configName) {
        RealizerConfig config = (RealizerConfig) configs.get(configName);
        if (config == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configName + "\"");
        }
        return config;
    }

    /**
     * The refresh runs only when the config object changes by identity. After a name is
     * re-registered, setting the same name again still refreshes, because the entry is a new
     * object.
     */
    public void setRealizerConfig(NodeRealizer realizer, String configName) {
        RealizerConfig config = getConfig(configName);
        if (realizer.config != config) {
            realizer.config = config;
            refreshRealizer(realizer);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Realizers that already hold this config keep it. After removal, `getConfig` and
     * `setRealizerConfig` with this name throw.
     */
    public void unregister(String configName) {
        configs.remove(configName);
    }

    //--------------------------------------------------------------------------------
    // implementation
    //--------------------------------------------------------------------------------

    static void refreshRealizer(NodeRealizer realizer) {
        // The updater slot is optional and is skipped when it is `null`. It runs before the size
        // and label updates, so both are computed after it.
        lA updater = realizer.config.updater;
        if (updater != null) {
            updater.refresh(realizer);
        }
        realizer.updateSize();
        realizer.updateLabels();
    }

    /**
     * The config built here is private to this realizer and never stored in `configs`. It does not
     * appear in `getConfigNames`, and a later `setRealizerConfig` with the same name always counts
     * as a change.
     */
    static void initRealizer(NodeRealizer realizer, String configName, Map lookupMap) {
        realizer.config = createConfig(configName, lookupMap);
        refreshRealizer(realizer);
    }

    /**
     * Each slot is read from the map under its `Class` key and cast to the slot's type. A missing
     * key leaves the slot `null`, and a value of the wrong type fails with `ClassCastException` at
     * its cast.
     */
    private static RealizerConfig createConfig(String configName, Map lookupMap) {
        RealizerConfig config = new RealizerConfig(configName);
        config.painter = (cz) lookupMap.get(NodeRealizer.painterClass == null ? NodeRealizer.painterClass = NodeRealizer.loadClass("K.N.cz") : NodeRealizer.painterClass);
        config.routeFactory = (DK) lookupMap.get(NodeRealizer.routeFactoryClass == null ? NodeRealizer.routeFactoryClass = NodeRealizer.loadClass("K.N.DK") : NodeRealizer.routeFactoryClass);
        config.sizer = (cQ) lookupMap.get(NodeRealizer.sizerClass == null ? NodeRealizer.sizerClass = NodeRealizer.loadClass("K.N.cQ") : NodeRealizer.sizerClass);
        config.labeler = (s7) lookupMap.get(NodeRealizer.labelerClass == null ? NodeRealizer.labelerClass = NodeRealizer.loadClass("K.N.s7") : NodeRealizer.labelerClass);
        config.decorator = (W) lookupMap.get(NodeRealizer.decoratorClass == null ? NodeRealizer.decoratorClass = NodeRealizer.loadClass("K.N.W") : NodeRealizer.decoratorClass);
        config.portLocator = (fv) lookupMap.get(NodeRealizer.portLocatorClass == null ? NodeRealizer.portLocatorClass = NodeRealizer.loadClass("K.N.fv") : NodeRealizer.portLocatorClass);
        config.style = (cv) lookupMap.get(NodeRealizer.styleClass == null ? NodeRealizer.styleClass = NodeRealizer.loadClass("K.N.cv") : NodeRealizer.styleClass);
        config.border = (NX) lookupMap.get(NodeRealizer.borderClass == null ? NodeRealizer.borderClass = NodeRealizer.loadClass("K.N.NX") : NodeRealizer.borderClass);
        config.labelModel = (Cz) lookupMap.get(NodeRealizer.labelModelClass == null ? NodeRealizer.labelModelClass = NodeRealizer.loadClass("K.N.Cz") : NodeRealizer.labelModelClass);
        config.focus = (C7) lookupMap.get(NodeRealizer.focusClass == null ? NodeRealizer.focusClass = NodeRealizer.loadClass("K.N.C7") : NodeRealizer.focusClass);
        config.cursorPolicy = (Y) lookupMap.get(NodeRealizer.cursorPolicyClass == null ? NodeRealizer.cursorPolicyClass = NodeRealizer.loadClass("K.N.Y") : NodeRealizer.cursorPolicyClass);
        config.treeStyle = (K.N.c.y) lookupMap.get(NodeRealizer.treeStyleClass == null ? NodeRealizer.treeStyleClass = NodeRealizer.loadClass("K.N.c.y") : NodeRealizer.treeStyleClass);
        config.port = (KQ) lookupMap.get(NodeRealizer.portClass == null ? NodeRealizer.portClass = NodeRealizer.loadClass("K.N.KQ") : NodeRealizer.portClass);
        config.updater = (lA) lookupMap.get(NodeRealizer.updaterClass == null ? NodeRealizer.updaterClass = NodeRealizer.loadClass("K.N.lA") : NodeRealizer.updaterClass);
        config.shadow = (fa) lookupMap.get(NodeRealizer.shadowClass == null ? NodeRealizer.shadowClass = NodeRealizer.loadClass("K.N.fa") : NodeRealizer.shadowClass);
        config.tooltip = (Kw) lookupMap.get(NodeRealizer.tooltipClass == null ? NodeRealizer.tooltipClass = NodeRealizer.loadClass("K.N.Kw") : NodeRealizer.tooltipClass);
        config.selection = (Cb) lookupMap.get(NodeRealizer.selectionClass == null ? NodeRealizer.selectionClass = NodeRealizer.loadClass("K.N.Cb") : NodeRealizer.selectionClass);
        return config;
    }
}
