// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Told when a download pauses. */
public interface d_2 {
    void onPause();
}
