/*
 * Accepts TCP connections and runs each one as a client thread, keyed by a random UUID in a
 * concurrent map. bind must be called before start, because run passes serverSocket to started and
 * accepts on it. A connection the callback rejects is closed, and the accept loop then ends.
 * Client threads remove themselves through closeItem when their reader ends. close notifies the
 * callback, closes every client, interrupts this thread and closes the listening socket.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TcpSocketServer extends Thread implements AutoCloseable {
    private final Map<String, TcpSocketClient> clientMap = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;
    private final TcpServerImplementation tcpServerImplementation;

    public TcpSocketServer(TcpServerImplementation tcpServerImplementation) {
        // A null implementation falls back to the default logging echo callbacks.
        if (tcpServerImplementation == null) tcpServerImplementation = new DefTcpServerImplementation();
        this.tcpServerImplementation = tcpServerImplementation;
    }

    public void bind(NetworkEndpoint endpoint) {
        try {
            serverSocket = new ServerSocket();
            serverSocket.bind(endpoint.toInetSocketAddress());
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    public void run() {
        tcpServerImplementation.started(serverSocket);
        while (!Thread.currentThread().isInterrupted()) { //如果没有被中断
            try {
                Socket socket;
                String uuid = UUID.randomUUID().toString();
                socket = this.serverSocket.accept();
                TcpSocketClient tcpSocketClient = new TcpSocketClient(socket.getInputStream(), socket.getOutputStream(), socket, tcpServerImplementation, this, uuid);
                // The client goes into the map before start, so that a closeItem call from its
                // thread, even one made right away, finds the entry.
                if (tcpServerImplementation.connect(tcpSocketClient, uuid)) {
                    clientMap.put(uuid, tcpSocketClient);
                    tcpSocketClient.start();
                } else {
                    // Closing the client fires disconnect. break then stops the server from
                    // accepting any further connections.
                    tcpSocketClient.close();
                    break;
                }
            } catch (InterruptedIOException e) {
                // Restores the interrupt flag so the thread's interrupted state is kept after
                // leaving the loop.
                Thread.currentThread().interrupt();
                break;
            } catch (IOException e) {
                throw new NetworkException(e);
            }
        }
    }

    public void closeItem(String id) {
        TcpSocketClient tcpSocketClient = clientMap.get(id);
        if (tcpSocketClient == null)return;
        // Removing the entry before closing means a second closeItem for the same id returns at
        // the null check.
        clientMap.remove(id);
        tcpSocketClient.close();
    }

    @Override
    public void close() {
        tcpServerImplementation.closed();
        // After clear below, a client thread that ends later finds no entry in closeItem, and its
        // close has already run once.
        clientMap.forEach((k, v) -> {
            v.close();
        });
        clientMap.clear();
        // Sets the flag that the accept loop checks before each accept.
        interrupt();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
