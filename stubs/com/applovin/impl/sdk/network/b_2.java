// Stand-in for the AppLovin SDK's network callbacks: part of an ad service SDK that is not available here.
package com.applovin.impl.sdk.network;

public class b_2 {
    public interface c_2<T> {
        void a(T response, int statusCode);

        void a(int statusCode, String description, T response);
    }
}
