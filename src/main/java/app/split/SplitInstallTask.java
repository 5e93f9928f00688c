/*
 * Runnable with two jobs selected by mode. Mode 0 ingests split APK intents for a SplitIngestor:
 * if every split already has a verified file it only emulates the splits. Otherwise, while holding
 * a file lock, it copies each APK into the unverified directory, verifies that whole directory and
 * moves the files into the verified directory. Results reach the IngestionListener as
 * onSplitsInstalled, onSplitsVerified or a negative error code. Mode 1 turns local split files
 * into VIEW intents and passes them to a LocalInstallRunnable for the installer's current session.
 */
package app.split;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import app.install.IngestionListener;
import app.install.InstallSession;
import app.local.LocalInstallRunnable;
import app.local.LocalSplitInstaller;
import app.splitcompat.SplitCompatState;
import app.splitcompat.SplitFileStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SplitInstallTask implements Runnable {
    /**
     * Mode 0 holds the intents to ingest; mode 1 holds the split files.
     */
    public final List items;
    /**
     * The ingestor constructor sets 0 and the installer constructor sets 1; run treats any value
     * other than 0 as mode 1.
     */
    public final int mode;
    /**
     * Mode 0 holds the SplitIngestor; mode 1 holds the modules list, which is passed unchanged to
     * LocalInstallRunnable.
     */
    public final Object target;
    /**
     * Mode 0 holds the IngestionListener; mode 1 holds the LocalSplitInstaller.
     */
    public final Object callback;

    public SplitInstallTask(SplitIngestor ingestor, List intents, IngestionListener listener) {
        this.mode = 0;
        this.target = ingestor;
        this.items = intents;
        this.callback = listener;
    }

    public SplitInstallTask(LocalSplitInstaller installer, List files, List modules) {
        this.mode = 1;
        this.callback = installer;
        this.items = files;
        this.target = modules;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SplitIngestor ingestor = (SplitIngestor) this.target;
                List list = this.items;
                IngestionListener listener = (IngestionListener) this.callback;
                // Stays true for an empty intent list, so an empty list goes straight to
                // emulation.
                boolean allVerified = true;
                try {
                    SplitVerifier verifier = ingestor.verifier;
                    Objects.requireNonNull(verifier);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String splitId = ((Intent) it.next()).getStringExtra("split_id");
                        // Stops at the first split without a verified file, since a single missing
                        // one forces the copy-and-verify path.
                        if (!verifier.splitFiles.getVerifiedSplitFile(splitId).exists()) {
                            allVerified = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("SplitCompat", "Error checking verified files.", e);
                    // Error codes in this method: -11 for verification problems, -12 for
                    // emulation, -13 for file, copy and lock problems.
                    listener.onError(-11);
                    return;
                }
                if (allVerified) {
                    // Every split is already verified, so only emulation is left.
                    boolean emulated;
                    try {
                        emulated = SplitCompatState.emulateSplits(com.google.android.play.core.internal.ReflectionUtils.applicationContext(ingestor.context), true);
                    } catch (Exception e) {
                        Log.e("SplitCompat", "Error emulating splits.", e);
                        listener.onError(-12);
                        return;
                    }
                    // A false result is reported the same way as an exception, with -12.
                    if (!emulated) {
                        Log.e("SplitCompat", "Emulating splits failed.");
                        listener.onError(-12);
                        return;
                    }
                    Log.i("SplitCompat", "Splits installed.");
                    listener.onSplitsInstalled();
                    return;
                }
                Objects.requireNonNull(ingestor);
                Integer result;
                try {
                    SplitFileStore splitFiles = ingestor.splitFiles;
                    Objects.requireNonNull(splitFiles);
                    // lock.tmp sits in the store's lock directory; the channel is closed when its
                    // try block ends, and closing it also drops any lock still held.
                    File lockFile = new File(splitFiles.getLockDir(), "lock.tmp");
                    try (FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel()) {
                        // A lock that cannot be taken is reported as -13 like other lock errors.
                        result = -13;
                        FileLock fileLock = null;
                        try {
                            // tryLock does not wait: it returns null when another process holds
                            // the lock and throws OverlappingFileLockException when this JVM
                            // already holds it, and both leave fileLock null.
                            fileLock = channel.tryLock();
                        } catch (OverlappingFileLockException e) {
                            // Lock already held within this process.
                        }
                        if (fileLock != null) {
                            int code;
                            // Each failing stage sets code and breaks out of this labelled block,
                            // so the lock release below runs on every path through it.
                            done: {
                                try {
                                    Log.i("SplitCompat", "Copying splits.");
                                    for (Intent intent : (List<Intent>) list) {
                                        String splitId = intent.getStringExtra("split_id");
                                        // A descriptor is opened for every intent, including ones
                                        // whose copy is skipped below.
                                        AssetFileDescriptor descriptor = ingestor.context.getContentResolver().openAssetFileDescriptor(intent.getData(), "r");
                                        File apk = SplitFileStore.childFile(ingestor.splitFiles.getUnverifiedSplitsDir(), String.valueOf(splitId).concat(".apk"));
                                        // Copies only when the unverified file is missing or its
                                        // size differs from the descriptor's length, and no
                                        // verified file exists yet. An unverified file of equal
                                        // length counts as already copied. If the provider reports
                                        // UNKNOWN_LENGTH (-1), any existing file differs and is
                                        // copied again.
                                        if ((apk.exists() && apk.length() != descriptor.getLength() || !apk.exists())
                                                && !ingestor.splitFiles.getVerifiedSplitFile(splitId).exists()) {
                                            // FileOutputStream truncates an existing file, so an
                                            // older partial copy is replaced rather than appended
                                            // to.
                                            try (InputStream in = new BufferedInputStream(descriptor.createInputStream());
                                                 OutputStream out = new FileOutputStream(apk)) {
                                                byte[] buffer = new byte[4096];
                                                while (true) {
                                                    int read = in.read(buffer);
                                                    // read returns -1 at the end of the stream; a 0
                                                    // result also ends the loop.
                                                    if (read <= 0) {
                                                        break;
                                                    }
                                                    out.write(buffer, 0, read);
                                                }
                                            }
                                        }
                                        descriptor.close();
                                    }
                                    Log.i("SplitCompat", "Splits copied.");
                                } catch (Exception e) {
                                    Log.e("SplitCompat", "Error copying splits.", e);
                                    code = -13;
                                    break done;
                                }
                                File[] unverified;
                                try {
                                    // Verification covers every file in the unverified directory,
                                    // including files left there earlier, not only the ones copied
                                    // now.
                                    unverified = ingestor.splitFiles.getUnverifiedSplitsDir().listFiles();
                                } catch (IOException e) {
                                    Log.e("SplitCompat", "Cannot access directory for unverified splits.", e);
                                    code = -13;
                                    break done;
                                }
                                boolean verified;
                                try {
                                    // verify runs only if preVerify passes, and a false from
                                    // either is reported as -11.
                                    verified = ingestor.verifier.preVerify(unverified) && ingestor.verifier.verify(unverified);
                                } catch (Exception e) {
                                    Log.e("SplitCompat", "Error verifying splits.", e);
                                    code = -11;
                                    break done;
                                }
                                if (!verified) {
                                    Log.e("SplitCompat", "Split verification failed.");
                                    code = -11;
                                    break done;
                                }
                                try {
                                    File[] splits = ingestor.splitFiles.getUnverifiedSplitsDir().listFiles();
                                    // Files are sorted by name and handled from last to first.
                                    // Each is made read-only for its owner and for everyone, then
                                    // renamed into the verified directory under the same name.
                                    Arrays.sort(splits);
                                    int index = splits.length;
                                    while (--index >= 0) {
                                        File split = splits[index];
                                        split.setWritable(false, true);
                                        split.setWritable(false, false);
                                        split.renameTo(SplitFileStore.childFile(ingestor.splitFiles.getVerifiedSplitsDir(), split.getName()));
                                    }
                                } catch (IOException e) {
                                    Log.e("SplitCompat", "Cannot write verified split.", e);
                                    code = -13;
                                    break done;
                                }
                                Log.i("SplitCompat", "Splits verified.");
                                // Success here is reported as onSplitsVerified; this path does not
                                // emulate splits.
                                code = 0;
                            }
                            result = code;
                            // Released only if it was acquired; without it, result keeps the -13
                            // set earlier.
                            fileLock.release();
                        }
                    }
                } catch (Exception e) {
                    Log.e("SplitCompat", "Error locking files.", e);
                    result = -13;
                }
                // result is set on every path that reaches here.
                if (result != null) {
                    // 0 is the only success code; every other value goes to onError unchanged.
                    if (result.intValue() == 0) {
                        listener.onSplitsVerified();
                        return;
                    }
                    listener.onError(result.intValue());
                    return;
                }
                return;
            }
            default: {
                // Mode 1 builds one VIEW intent per split file, grants read permission on it, and
                // adds split_id and module_name extras taken from the file.
                LocalSplitInstaller installer = (LocalSplitInstaller) this.callback;
                List files = this.items;
                List modules = (List) this.target;
                Objects.requireNonNull(installer);
                List intents = new ArrayList();
                List moduleNames = new ArrayList();
                for (File file : (List<File>) files) {
                    // The split id is read here and read again from the same file for moduleNames,
                    // so intents and module names stay in file order.
                    String splitId = SplitIdReader.read(file);
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The MIME type comes from the content resolver for the file URI.
                    intent.setDataAndType(uri, installer.context.getContentResolver().getType(uri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("module_name", LocalSplitInstaller.moduleNameOf(splitId));
                    intent.putExtra("split_id", splitId);
                    intents.add(intent);
                    moduleNames.add(LocalSplitInstaller.moduleNameOf(SplitIdReader.read(file)));
                }
                // With no current session the built intents are dropped and nothing is queued.
                InstallSession session = installer.getCurrentSession();
                if (session != null) {
                    long sessionId = session.getSessionId();
                    // Runs on the installer's executor with the session id, the intents, the
                    // module names and the constructor's modules list.
                    installer.executor.execute(new LocalInstallRunnable(installer, sessionId, intents, moduleNames, modules));
                    return;
                }
                return;
            }
        }
    }
}
