/*
 * Connects the generic TCP server callbacks to proxying: each accepted client gets a ProxyClient
 * to the remote endpoint, stored in clientMap under the client's id. connect opens the remote link
 * and starts its reader thread before registering it; reception looks the pair up by id and writes
 * the client's bytes to the remote side; disconnect closes and unregisters it. A failed remote
 * connect or write tears down the client through the server's closeItem.
 */
package com.ixrolio.tcp.proxy;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.utils.BufferBytesEntity;
import com.ixrolio.utils.TcpServerImplementation;
import com.ixrolio.utils.TcpSocketClient;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerEvent extends TcpServerImplementation {
    private final NetworkEndpoint endpoint;
    private final NetworkEndpoint remoteEndpoint;
    /**
     * Concurrent because the accept thread adds entries while client and remote reader threads
     * look up and remove them.
     */
    private final Map<String, ProxyClient> clientMap=new ConcurrentHashMap<>();
    private static Logger log=LogManager.getLogger(ServerEvent.class.getName());

    public ServerEvent(NetworkEndpoint endpoint, NetworkEndpoint remoteEndpoint) {
        this.endpoint=endpoint;
        this.remoteEndpoint=remoteEndpoint;
    }


    @Override
    public boolean connect(TcpSocketClient client, String id) {
        ProxyClient proxyClient=new ProxyClient(id, client, this);
        // On failure, closeItem finds nothing since the server registers a client only after
        // connect returns true; returning false makes the server close the client itself.
        if (!proxyClient.init(remoteEndpoint)) {
            log.error(
                    "远端 {} 连接失败 已使客户端 {} 断开连接 当前连接数 {}",
                    remoteEndpoint.toHostPortString(),
                    client.getEndpoint().toHostPortString(),clientMap.size()
            );
            client.getFather().closeItem(id);
            return false;
        }
        proxyClient.start();
        clientMap.put(id, proxyClient);
        log.info(
                "客户端 {} 连接成功 当前连接数 {}",
                client.getEndpoint().toHostPortString(),
                clientMap.size()
        );
        return true;
    }

    @Override
    public void disconnect(TcpSocketClient client, String id) {
        // The server passes the same UUID as id and as the client's own id, so either key finds
        // the pair.
        ProxyClient proxyClient=clientMap.get(client.getIds());
        // Null when the remote connect failed or the pair was already removed, so repeated
        // disconnects are harmless.
        if (proxyClient==null) {
            return;
        }
        proxyClient.close();
        clientMap.remove(client.getIds());
        log.info(
                "客户端 {} 断开连接  当前连接数 {}",
                client.getEndpoint().toHostPortString(),
                clientMap.size()
        );
    }

    @Override
    public void reception(TcpSocketClient client, BufferBytesEntity bufferBytesEntity) {
        ProxyClient proxyClient=clientMap.get(client.getIds());
        // Data from a client with no remote pair is dropped.
        if (proxyClient==null) {
            return;
        }
        if (!proxyClient.send(client.getIds(), bufferBytesEntity)) {
            // Closing the client triggers disconnect, which closes the ProxyClient too.
            client.getFather().closeItem(client.getIds());
        }

    }

    @Override
    public void started(ServerSocket serverSocket) {
        log.info("服务器启动 监听 {}", NetworkEndpoint.of((InetSocketAddress)serverSocket.getLocalSocketAddress()).toHostPortString());
    }

    @Override
    public void closed() {
        log.info("服务器已经关闭");
    }

}
