// Replacement for the file download library that no registry serves (see c.b.q.a_2).
package c.b;

import c.b.q.a_2;

public class g {
    /** A download of url into dirPath/fileName. */
    public static a_2.Builder a(String url, String dirPath, String fileName) {
        return new a_2.Builder(url, dirPath, fileName);
    }
}
