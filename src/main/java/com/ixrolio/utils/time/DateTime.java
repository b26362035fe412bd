/*
 * Captures the current local time once and prints it with a shared second-precision formatter,
 * which can serve every instance.
 */
package com.ixrolio.utils.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A local date and time, printed as yyyy-MM-dd HH:mm:ss.
 */
public class DateTime {
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final LocalDateTime localDateTime;

    private DateTime(LocalDateTime localDateTime) {
        this.localDateTime = localDateTime;
    }

    public static DateTime now() {
        return new DateTime(LocalDateTime.now());
    }

    @Override
    public String toString() {
        return localDateTime.format(FORMATTER);
    }
}
