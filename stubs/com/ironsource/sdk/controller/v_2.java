// Stand-in for an ironSource SDK controller internal (the SDK is not served): its web-controller
// message bodies. No ironSource controller runs here, so a message has no receiver.
package com.ironsource.sdk.controller;

public class v_2 {
    public static void i(v_2 controller, String message) {}

    public static class r_2 {
        public static void a(r_2 owner, String message) {}
    }
}
