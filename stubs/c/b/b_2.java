// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Listener of a cancelled download; a download here is never cancelled. */
public interface b_2 {
}
