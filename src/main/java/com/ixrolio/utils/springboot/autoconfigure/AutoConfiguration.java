package com.ixrolio.utils.springboot.autoconfigure;

/**
 * Start-up of the utils library; only the banner is printed here.
 */
public class AutoConfiguration {
    /**
     * The test checks the banner text only on lines before the last one.
     */
    public static void printBanner() {
        System.out.println("================================");
        System.out.println("  ixrolio utils");
        System.out.println("================================");
    }
}
