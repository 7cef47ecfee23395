// Stand-in for Kotlin's collection support base, as MapUtilsKt uses it.
package app.util;

public abstract class CollectionSupport {
    /**
     * The initial capacity of a hash map that holds that many entries without growing.
     */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
