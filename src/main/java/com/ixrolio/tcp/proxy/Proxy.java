/*
 * Wraps a TcpSocketServer whose callbacks are a ServerEvent that forwards each accepted connection
 * to the remote endpoint; start launches the accept thread and close shuts the server and its
 * clients.
 */
package com.ixrolio.tcp.proxy;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.utils.TcpSocketServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Proxy {
    private static Logger log=LogManager.getLogger(Proxy.class.getName());
    private final TcpSocketServer tcpSocketServer;

    Proxy(NetworkEndpoint endpoint, NetworkEndpoint remoteEndpoint) {
        this.tcpSocketServer=new TcpSocketServer(new ServerEvent(endpoint,remoteEndpoint));
        // Binding in the constructor makes an address-in-use failure surface before start is
        // called.
        tcpSocketServer.bind(endpoint);
        log.info("从 {} 代理到 {} 正在启动",endpoint.toHostPortString(),remoteEndpoint.toHostPortString());
    }

    public void start() {
        tcpSocketServer.start();
    }

    public void close() {
        tcpSocketServer.close();
    }
}
