/*
 * Callbacks that the server and client threads call on start, on each connection, on each received
 * chunk, on disconnect and on shutdown.
 */
package com.ixrolio.utils;

import java.net.ServerSocket;

public abstract class TcpServerImplementation{
    abstract boolean connect(TcpSocketClient client,String id);
    abstract void disconnect(TcpSocketClient client,String id);
    abstract void reception(TcpSocketClient client, BufferBytesEntity bufferBytesEntity);
    abstract void started(ServerSocket serverSocket);
    abstract void closed();
}
