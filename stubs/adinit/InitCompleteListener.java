// Stand-in for the mobile ads SDK (not served by the registry):
// the listener told when initialisation is complete.
package adinit;

public interface InitCompleteListener {
    void onInitComplete(InitStatus status);
}
