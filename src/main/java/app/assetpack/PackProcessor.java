package app.assetpack;

import java.util.Map;

import tasks.Task;

/** Syncs the installed pack versions with the asset-module service. */
public interface PackProcessor {
    Task processPacks(Map<String, Long> packVersions);
}
