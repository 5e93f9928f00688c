package app.split;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.splitcompat.SplitFileStore;

/**
 * Checks split APKs before SplitCompat uses them: each must be an APK (a zip with a manifest)
 * whose signed entries match their digests and whose signers are the app's own.
 */
public final class SplitVerifier {
    public final SplitFileStore splitFiles;
    private final Context context;

    public SplitVerifier(Context context, SplitFileStore splitFiles) {
        this.context = context;
        this.splitFiles = splitFiles;
    }

    /** Every file is an APK: a zip archive carrying AndroidManifest.xml. */
    public boolean preVerify(File[] files) {
        for (File file : files) {
            try (JarFile jar = new JarFile(file, false)) {
                if (jar.getEntry("AndroidManifest.xml") == null) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /** Every file's entries match their signed digests and its signers are the app's. */
    public boolean verify(File[] files) throws IOException {
        Set<String> appSigners = appSigners();
        byte[] buffer = new byte[8192];
        for (File file : files) {
            Set<String> signers = new HashSet<>();
            try (JarFile jar = new JarFile(file, true)) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    // Reading an entry to its end checks its digest (SecurityException on a
                    // mismatch).
                    try (InputStream in = jar.getInputStream(entry)) {
                        while (in.read(buffer) > 0) {
                        }
                    } catch (SecurityException e) {
                        return false;
                    }
                    Certificate[] certificates = entry.getCertificates();
                    if (certificates != null) {
                        for (Certificate certificate : certificates) {
                            try {
                                signers.add(Arrays.toString(certificate.getEncoded()));
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    }
                }
            }
            if (!signers.equals(appSigners)) {
                return false;
            }
        }
        return true;
    }

    private Set<String> appSigners() {
        Set<String> result = new HashSet<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    result.add(Arrays.toString(signature.toByteArray()));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No package info: only unsigned splits match.
        }
        return result;
    }
}
