package app.routing;

import K.N.*;

/**
 * A named route context: one driver per driver class, or null.
 */
final class ContextEntry {
    Na placer;
    L3 sorter;
    L cleaner;
    KX spreader;
    aj router;
    P pathCalculator;
    cN aligner;
    LC labeler;
    lw layouter;
    FS measurer;
    f_ bendHandler;
    F9 relaxer;
    j grouper;
    sC splitter;
    CU merger;
    fg finisher;

    ContextEntry(String name) {
    }
}
