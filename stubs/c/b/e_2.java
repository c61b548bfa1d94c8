// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Told of each piece a download receives. */
public interface e_2 {
    void a(i progress);
}
