// Stand-in for Volley's Response under its short name: the listener (b) and the error
// listeners (a, a_2) that the app passes to its requests.
package com.a.a;

public class p {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(u error);
    }

    public interface a_2 extends a {
    }
}
