// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Told how a download ended. */
public interface c_2 {
    /** The file is complete. */
    void a();

    void a(a_2 error);
}
