/*
 * Captures standard output while MainKt.main runs and checks that a banner line precedes a last
 * line holding a yyyy-MM-dd HH:mm:ss time within the run.
 */
package com.ixrolio.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainKtTest {
    @Test
    void printsBannerThenTimeOfTheRun() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Truncated to whole seconds because the printed time has no fraction; otherwise a time
        // printed in the starting second would parse as before it.
        LocalDateTime before = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        try {
            MainKt.main();
        } finally {
            // Restored in finally so a failure does not leave later output redirected.
            System.setOut(out);
        }
        LocalDateTime after = LocalDateTime.now();
        List<String> lines = printed.toString().lines().toList();
        assertTrue(lines.subList(0, lines.size() - 1).stream().anyMatch(line -> line.contains("ixrolio utils")));
        LocalDateTime time = LocalDateTime.parse(lines.get(lines.size() - 1), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertFalse(time.isBefore(before) || time.isAfter(after));
    }
}
