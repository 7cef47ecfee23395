// Stand-in for Google sign-in's granted-scopes result: a plain holder of what ParcelCreator reads.
package signin;

import java.util.ArrayList;

public final class StringListResult {
    public final ArrayList<String> values;
    public final String token;

    public StringListResult(ArrayList<String> values, String token) {
        this.values = values;
        this.token = token;
    }
}
