// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

/** Why a download failed. */
public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
