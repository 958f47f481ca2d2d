package com.qualara.examples.ws;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Start: publishes the stand-in user-preferences and PEV services on 127.0.0.1 and calls them
 * through both client generations. Argument: the port (default: a free one).
 */
public final class WebServicesExample {

    private WebServicesExample() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : freePort();
        UserPrefExample.run("http://127.0.0.1:" + port + "/userpref-ws/services/");
        PevExample.run("http://127.0.0.1:" + port + "/pev/services/");
        System.exit(0);
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }
}
