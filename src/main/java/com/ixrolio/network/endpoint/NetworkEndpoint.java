/*
 * Parses host:port text into a fixed host and port, or takes them from a socket address, and turns
 * them back into that text or a socket address.
 */
package com.ixrolio.network.endpoint;

import java.net.InetSocketAddress;

/**
 * A host and port, read from and written as the command-line form host:port.
 */
public class NetworkEndpoint {
    private final String host;
    private final int port;

    private NetworkEndpoint(String host, int port) {
        this.host=host;
        this.port=port;
    }

    public static NetworkEndpoint of(String hostPort) {
        // The last colon splits the text, so "a:b:80" gives host "a:b"; with no colon
        // substring(0,-1) throws, and the catch rethrows with the input in the message.
        int colon=hostPort.lastIndexOf(':');
        try {
            return new NetworkEndpoint(hostPort.substring(0,colon),Integer.parseInt(hostPort.substring(colon+1)));
        } catch (RuntimeException e) {
            throw new NetworkException("地址格式应为 host:port "+hostPort);
        }
    }

    public static NetworkEndpoint of(InetSocketAddress address) {
        return new NetworkEndpoint(address.getHostString(),address.getPort());
    }

    public String toHostPortString() {
        return host+":"+port;
    }

    public InetSocketAddress toInetSocketAddress() {
        return new InetSocketAddress(host,port);
    }
}
