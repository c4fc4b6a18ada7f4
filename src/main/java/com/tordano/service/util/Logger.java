/*
 * Writes logcat entries through a single write path that also calls the onLogged hook for INFO and
 * higher levels. The tag for error and info comes from the stack trace, and errorThrowable uses
 * the exception's class name instead. debug, debugFormat and onLogged have empty bodies, so debug
 * output is dropped and the hook does nothing unless its body changes.
 */
package com.tordano.service.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Logger {
    private static final Locale locale = Locale.getDefault();
    private static final Object lock = new Object();

    /**
     * Matches a trailing run of "$" plus digits, for example "$1$2", so that anonymous-class
     * suffixes can be stripped from class names.
     */
    private static final Pattern anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$");


    public static void debug(String message) {
    }

    public static void debugFormat(String messageFormat, Object... args) {
    }

    public static void error(String message) {
        if (message == null) {
            return;
        }

        write(Log.ERROR, buildTag(), message);
    }

    public static void errorThrowable(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        write(Log.ERROR,
                throwable.getClass().getSimpleName(),
                stackTraceToString(throwable));
    }

    private static String buildTag() {

        // In the trace, index 0 is buildTag, index 1 is error or info, and index 2 is the method
        // that called them. The tag therefore names the class at index 3, one frame above that
        // caller, or "Anonymous" when the trace is too short.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        StringBuilder tagBuilder = new StringBuilder("PCI_");

        if (stackTrace.length <= 3) {
            tagBuilder.append("Anonymous");
        } else {
            StackTraceElement element = stackTrace[3];
            tagBuilder.append(getSimpleClassName(element));
        }

        tagBuilder.length();

        return tagBuilder.toString();
    }

    public static void info(String message) {
        if (message == null) {
            return;
        }

        write(Log.INFO,
                buildTag(),
                message);
    }

    private static void write(int level, String tag, String message) {
        Log.println(level, tag, message);

        // Log.INFO and Log.ERROR both pass this check, so every message from info, error and
        // errorThrowable reaches onLogged.
        if (level >= Log.INFO) {
            onLogged(level, tag, message);
        }
    }

    /**
     * Captures the full printed stack trace, including causes, as one string to use as the log
     * message.
     */
    private static String stackTraceToString(Throwable throwable) {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    private static String getSimpleClassName(StackTraceElement element) {
        String fullClassName = element.getClassName();
        // For example, "com.a.Foo$1$2" becomes "com.a.Foo" and then "Foo". A named inner class
        // such as "Foo$Inner" keeps its "$" part, because only digit suffixes match.
        Matcher matcher = anonymousSuffixPattern.matcher(fullClassName);
        if (matcher.find()) {
            fullClassName = matcher.replaceAll("");
        }
        return fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
    }

    public static void onLogged(int level, String tag, String message) {
    }
}
