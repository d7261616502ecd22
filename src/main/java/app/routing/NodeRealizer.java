package app.routing;

import java.util.Map;

/**
 * A node realizer that takes its behaviour from a realizer configuration of ConfigRegistry.
 */
public class NodeRealizer {
    // Slot classes, loaded on first use by ConfigRegistry.
    static Class painterClass, routeFactoryClass, sizerClass, labelerClass, decoratorClass,
            portLocatorClass, styleClass, borderClass, labelModelClass, focusClass, cursorPolicyClass,
            treeStyleClass, portClass, updaterClass, shadowClass, tooltipClass, selectionClass;

    RealizerConfig config;

    /** A realizer on the default configuration. */
    public NodeRealizer() {
        config = ConfigRegistry.INSTANCE.getDefaultConfig();
    }

    /** A realizer on a configuration of its own, built from the map and not registered. */
    public NodeRealizer(String configName, Map lookupMap) {
        ConfigRegistry.initRealizer(this, configName, lookupMap);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Has the configuration's sizer, if it has one, size this realizer. */
    void updateSize() {
        if (config.sizer != null)
            config.sizer.updateSize(this);
    }

    /** Has the configuration's labeler, if it has one, lay out the labels. */
    void updateLabels() {
        if (config.labeler != null)
            config.labeler.updateLabels(this);
    }
}
