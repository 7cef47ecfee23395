// Stand-in for the Maps SDK's delegate callback binder.
package delegate;

import android.os.Binder;

public abstract class DelegateCallbackStub extends Binder {
}
