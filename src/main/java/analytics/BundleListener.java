/*
 * Callback contract through which a Bundle of analytics data is delivered.
 */
package analytics;

import android.os.Bundle;

/** Receives a Bundle of analytics data. */
public interface BundleListener {
    void onBundle(Bundle bundle);
}
