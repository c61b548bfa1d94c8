// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** How far a download is. */
public class i {
    /** Bytes received so far. */
    public final long c;
    /** Bytes in all, or -1 when the server does not say. */
    public final long d;

    public i(long received, long total) {
        c = received;
        d = total;
    }
}
