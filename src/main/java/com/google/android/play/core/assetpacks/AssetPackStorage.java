package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.assetpack.PackContextHolder;
import app.split.PlayCoreLogger;

/**
 * Asset-pack storage: files/assetpacks/<pack>/<app version>/<pack version>/,
 * whose assets/ folder holds the pack's files. A version folder holding stale.tmp is stale.
 */
public final class AssetPackStorage {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("AssetPackStorage");

    public final Context context;
    /** The app: its current version. */
    public final PackContextHolder app;

    public AssetPackStorage(Context context, PackContextHolder app) {
        this.context = context;
        this.app = app;
    }

    private File root() {
        return new File(context.getFilesDir(), "assetpacks");
    }

    /** The folder of every pack. */
    public List<File> getPackDirs() {
        List<File> dirs = new ArrayList<>();
        File[] packs = root().listFiles();
        if (packs != null) {
            for (File pack : packs) {
                if (pack.isDirectory()) {
                    dirs.add(pack);
                }
            }
        }
        return dirs;
    }

    /** Deletes every version folder of dir except the newest, and any marked stale. */
    public static void removeOldVersions(File dir) {
        File[] versions = dir.listFiles();
        if (versions == null) {
            return;
        }
        long newest = newestVersion(dir, true);
        for (File version : versions) {
            long number = versionOf(version);
            if (number >= 0 && (number != newest || new File(version, "stale.tmp").exists())) {
                delete(version);
            }
        }
    }

    /** Newest version number among dir's version folders (stale ones only with includeStale); -1 if none. */
    public static long newestVersion(File dir, boolean includeStale) {
        long newest = -1;
        File[] versions = dir.listFiles();
        if (versions != null) {
            for (File version : versions) {
                long number = versionOf(version);
                if (number > newest && (includeStale || !new File(version, "stale.tmp").exists())) {
                    newest = number;
                }
            }
        }
        return newest;
    }

    /** Path of the pack's newest version for the current app version, or null. */
    public String getPackPath(String pack) {
        File appVersion = new File(new File(root(), pack), String.valueOf(app.getVersion()));
        long packVersion = newestVersion(appVersion, false);
        return packVersion < 0 ? null : new File(appVersion, String.valueOf(packVersion)).getPath();
    }

    /** The pack's newest version for the current app version (-1 if none). */
    public long getPackVersion(String pack) {
        return newestVersion(new File(new File(root(), pack), String.valueOf(app.getVersion())), false);
    }

    /** An extracted pack version is complete: its temporary extraction folder goes. */
    public void removeTmpDir(String pack, int appVersion, long packVersion) {
        delete(new File(new File(new File(new File(root(), pack), String.valueOf(appVersion)), String.valueOf(packVersion)), "_tmp"));
    }

    /** Deletes the whole pack. */
    public void removePack(String pack) {
        delete(new File(root(), pack));
    }

    private static long versionOf(File file) {
        if (!file.isDirectory()) {
            return -1;
        }
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
