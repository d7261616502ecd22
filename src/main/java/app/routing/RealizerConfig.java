package app.routing;

import K.N.*;

/**
 * A named realizer configuration: one slot object per slot class, or null.
 */
final class RealizerConfig {
    cz painter;
    DK routeFactory;
    cQ sizer;
    s7 labeler;
    W decorator;
    fv portLocator;
    cv style;
    NX border;
    Cz labelModel;
    C7 focus;
    Y cursorPolicy;
    K.N.c.y treeStyle;
    KQ port;
    lA updater;
    fa shadow;
    Kw tooltip;
    Cb selection;

    RealizerConfig(String name) {
    }
}
