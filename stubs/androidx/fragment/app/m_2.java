// Stand-in for the consent SDK's form error: a code and a message.
package androidx.fragment.app;

public final class m_2 {
    public final int c;
    public final Object d;

    public m_2(int c, String d) {
        this.c = c;
        this.d = d;
    }
}
