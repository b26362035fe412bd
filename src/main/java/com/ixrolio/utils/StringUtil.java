package com.ixrolio.utils;

/**
 * Text helpers for the TCP classes' printed lines.
 */
public class StringUtil {
    /**
     * Puts the arguments in turn into the {} marks; marks beyond the arguments stay as they are.
     */
    public static String format(String pattern, Object... args) {
        StringBuilder builder=new StringBuilder();
        int from=0;
        for (Object arg : args) {
            // The search starts after the previous mark, so a {} inside an argument is never
            // filled.
            int mark=pattern.indexOf("{}",from);
            if (mark==-1) {
                break;
            }
            builder.append(pattern,from,mark).append(arg);
            from=mark+2;
        }
        // format("{}:{}", "a") gives "a:{}". With no arguments the pattern is returned unchanged.
        return builder.append(pattern.substring(from)).toString();
    }
}
