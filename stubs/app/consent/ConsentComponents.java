// Stand-in for the consent SDK's component registry: one consent state for the app.
package app.consent;

import android.content.Context;

import java.util.function.Supplier;

public final class ConsentComponents {
    private static final ConsentComponents INSTANCE = new ConsentComponents();
    private final ConsentState state = new ConsentState();
    public final Supplier<ConsentState> consentProvider = () -> state;

    public static ConsentComponents from(Context context) {
        return INSTANCE;
    }
}
