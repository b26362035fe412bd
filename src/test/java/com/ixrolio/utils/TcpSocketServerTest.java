/*
 * Runs TcpSocketServer with a null handler on a loopback port and checks what it does: each client
 * gets its own bytes back, a line with the client address and byte count is printed, and close
 * ends open connections and the server thread without an uncaught exception.
 */
package com.ixrolio.utils;

import com.ixrolio.network.endpoint.NetworkEndpoint;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TcpSocketServerTest {
    @Test
    void defaultHandlerEchoesPrintsAndClosesQuietly() throws Exception {
        PrintStream out=System.out;
        ByteArrayOutputStream printed=new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed,true,StandardCharsets.UTF_8));
        try {
            int port;
            try (ServerSocket socket=new ServerSocket(0,1,InetAddress.getLoopbackAddress())) {
                port=socket.getLocalPort();
            }
            TcpSocketServer server=new TcpSocketServer(null);
            server.bind(NetworkEndpoint.of("127.0.0.1:"+port));
            AtomicReference<Throwable> uncaught=new AtomicReference<>();
            // Catches any exception escaping the server thread so the test can assert none did.
            server.setUncaughtExceptionHandler((thread,e) -> uncaught.set(e));
            server.start();
            String endpoint;
            try (Socket a=new Socket("127.0.0.1",port); Socket b=new Socket("127.0.0.1",port)) {
                a.setSoTimeout(5000);
                b.setSoTimeout(5000);
                // The printed line should name client a by its host and local port.
                endpoint="127.0.0.1:"+a.getLocalPort();
                a.getOutputStream().write("hello".getBytes());
                b.getOutputStream().write("hi".getBytes());
                // Reading b before a shows connections are served separately.
                assertEquals("hi",new String(b.getInputStream().readNBytes(2)));
                assertEquals("hello",new String(a.getInputStream().readNBytes(5)));
                a.getOutputStream().write("again".getBytes());
                assertEquals("again",new String(a.getInputStream().readNBytes(5)));
                // Closing while b is still open checks that close also ends live connections.
                server.close();
                assertEquals(-1,b.getInputStream().read());
            }
            server.join(5000);
            assertFalse(server.isAlive());
            assertNull(uncaught.get());
            String text=printed.toString(StandardCharsets.UTF_8);
            // Client a sent "hello" and "again", both 5 bytes, so either line can match.
            assertTrue(text.lines().anyMatch(line -> line.contains(endpoint) && line.endsWith("大小:5")),text);
            assertTrue(text.contains("服务器已经关闭"),text);
        } finally {
            System.setOut(out);
        }
    }
}
