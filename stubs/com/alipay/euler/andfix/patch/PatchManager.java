// Stand-in for AndFix hot patching (com.alipay.euler.andfix): patches cannot be applied here (no native code); they are kept as files only.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps patch files in the app folder; they are not loaded into the running code. */
public class PatchManager {
    private final File dir;
    private String appVersion;

    public PatchManager(Context context) { dir = new File(context.getFilesDir(), "apatch"); }

    public void init(String appVersion) {
        this.appVersion = appVersion;
        dir.mkdirs();
    }

    /** Patches are not applied here. */
    public void loadPatch() { }

    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!src.isFile()) throw new IOException("no patch file " + path);
        dir.mkdirs();
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(new File(dir, src.getName()));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }

    public void removeAllPatch() { cleanPatch(); }

    public void cleanPatch() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
