/*
 * Drains an input stream into a String.
 */
package com.sohu.pumpkin.toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String readToString(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split between two reads of up to 4096 bytes still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
