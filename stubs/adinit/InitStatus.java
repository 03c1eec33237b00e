// Stand-in for the mobile ads SDK (not served by the registry):
// the (empty) initialisation status.
package adinit;

public class InitStatus {
}
