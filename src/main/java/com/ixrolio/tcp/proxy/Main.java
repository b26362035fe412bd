/*
 * Entry point of a TCP port forwarder: takes exactly two arguments, a local endpoint to listen on
 * and a remote endpoint to forward to, builds a Proxy from them and starts it.
 */
package com.ixrolio.tcp.proxy;

import com.ixrolio.network.endpoint.NetworkEndpoint;
import com.ixrolio.network.endpoint.NetworkException;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Main {
    private static final Logger log=LogManager.getLogger(Main.class.getName());
    public static void main(String[] args) {
        log.info("启动中...");
        log.info("命令行输入 {}", Arrays.toString(args));
        // Any other argument count logs a usage example and stops startup by throwing.
        if (args.length!=2) {
            NetworkException exception=new NetworkException("请输入正确的地址代理地址");
            log.error(exception.getMessage(),exception);
            log.warn("格式 *** 0:23335 127.0.0.1:25566");
            log.warn("格式 *** 本地打开 代理到远端");
            throw exception;
        }
        Proxy proxy=new Proxy(NetworkEndpoint.of(args[0]),NetworkEndpoint.of(args[1]));
        proxy.start();
    }
}
