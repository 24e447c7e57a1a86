package com.walletconnect;

/**
 * The request source of a browser page request (1 = a typed search or address). The code keeps the
 * source only as its number, so the number is what is sent.
 */
final class RequestSourceNames {
    private RequestSourceNames() {
    }

    static String nameOf(int source) {
        return String.valueOf(source);
    }
}
