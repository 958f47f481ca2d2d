package com.qualara.examples.ws;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Start: publishes the stand-in user-preferences and PEV services on 127.0.0.1 and calls every
 * operation through both client generations, JAX-WS first, then Axis against a fresh stand-in with
 * the same content. Argument: the port (default: a free one).
 */
public final class WebServicesExample {

    private WebServicesExample() {
    }

    public static void main(String[] args) throws Exception {
        // A non-numeric argument throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : freePort();
        String userpref = "http://127.0.0.1:" + port + "/userpref-ws/services/";
        String pev = "http://127.0.0.1:" + port + "/pev/services/";
        UserPrefExample.run(userpref);
        // This reuses the same base, which works only because the previous run stopped its server.
        UserPrefAxisExample.run(userpref);
        PevExample.run(pev);
        PevAxisExample.run(pev);
        // Ends the JVM even if non-daemon threads are still alive.
        System.exit(0);
    }

    /**
     * The socket closes on return, so the port is free only at that moment and may be taken before
     * publishing.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }
}
