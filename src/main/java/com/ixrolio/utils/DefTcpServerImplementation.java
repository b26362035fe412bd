/*
 * Fallback callbacks used by TcpSocketServer when none is given: accepts every connection, prints
 * connect, disconnect, start and close events to standard output, and echoes each received chunk
 * straight back to its sender.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class DefTcpServerImplementation extends TcpServerImplementation {


    @Override
    public boolean connect(TcpSocketClient client, String id) {
        System.out.println(StringUtil.format("客户端 {} ID={} 连接成功",client.getEndpoint().toHostPortString(),id));
        // Returning true makes the server register the client and start its read thread.
        return true;
    }

    @Override
    public void disconnect(TcpSocketClient client, String id) {
        System.out.println(StringUtil.format("客户端 {} ID={} 断开连接",client.getEndpoint().toHostPortString(),id));
    }

    // Echoes the received data back to the client
    @Override
    public void reception(TcpSocketClient client, BufferBytesEntity bufferBytesEntity) {
        System.out.println(StringUtil.format("来自客户端 {} ID:{} 的数据 大小:{}",
                client.getEndpoint().toHostPortString(),
                client.getIds(),
                bufferBytesEntity.getLen()
        ));
        // Only the first getLen bytes are valid; a failed write throws NetworkException, which
        // ends the client's read loop and closes it.
        client.send(bufferBytesEntity.getBytes(),0,bufferBytesEntity.getLen());
    }

    @Override
    public void started(ServerSocket serverSocket) {
        System.out.println(StringUtil.format("服务器启动 监听 {}",NetworkEndpoint.of((InetSocketAddress)serverSocket.getLocalSocketAddress()).toHostPortString() ));
    }

    @Override
    public void closed() {
        System.out.println("服务器已经关闭");
    }

}
