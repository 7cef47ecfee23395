// Stand-in for Kotlin's shared empty map.
package app.maputils;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final Map INSTANCE = Collections.emptyMap();
}
