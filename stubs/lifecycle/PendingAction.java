// Stand-in for the Maps SDK's queued lifecycle action: the state it belongs to, and its work.
package lifecycle;

public interface PendingAction {
    int getState();

    void run();
}
