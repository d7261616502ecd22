package app.layout.grouping;

/**
 * Data-map keys for nested graphs.
 */
public final class GroupingKeys {
    /** Node to Boolean: true for group nodes. */
    public static final Object GROUP_NODE = "app.layout.grouping.GroupingKeys.GROUP_NODE";

    private GroupingKeys() {}
}
