/*
 * Pretty-prints JSON-looking lines from OkHttp's logging interceptor and then logs them. Each line
 * is re-indented with tabs, with a line break after each opening bracket, before each closing
 * bracket and after each comma.
 */
package com.sohu.pumpkin.network.logging;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs every interceptor line at level INFO through Platform.get().log(). The enabled field is not consulted.
 */
public class JsonFormatLogger implements HttpLoggingInterceptor.Logger {

    private boolean enabled = false;

    @Override
    public void log(String message) {
        // JSON bodies are pretty-printed before being logged
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            // Only lines wrapped in {} or [] are reformatted, and those get a trailing newline
            // added; every other line is logged as is.
            message = format(message) + "\n";
        }
        Platform.get().log(Platform.INFO, message, null);
    }

    /**
     * Null or empty input yields "". Tracing {"a":1,"b":[2]} gives {, then tab "a":1, then tab
     * "b":[, then two tabs 2, then tab ], then }. Whitespace already in the input is kept.
     */
    public static String format(String jsonStr) {
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last;
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma directly after a backslash gets no line break.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        // Appends one tab per level; a zero level appends nothing, and so does a negative level
        // from unbalanced closers.
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }
}
