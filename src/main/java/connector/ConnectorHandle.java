/*
 * Immutable holder for the BundleListener that a connector forwards its Bundles to.
 */
package connector;

import analytics.BundleListener;

/** Handle to a connector that forwards Bundles to its listener. */
public final class ConnectorHandle {
    public final BundleListener listener;

    public ConnectorHandle(BundleListener listener) {
        this.listener = listener;
    }
}
