package com.galrarel.qianbao.im.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs a shell command (diagnostics such as ping).
 */
public class AppUtils {

    /** The command's output (standard output and errors), or the failure's text. */
    public static String execCMD(String cmd) {
        StringBuilder sb = new StringBuilder();
        Process process = null;
        try {
            process = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            sb.append(e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }
}
