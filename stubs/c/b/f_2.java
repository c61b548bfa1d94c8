// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Told when a download starts. */
public interface f_2 {
    void a();
}
