package splitinstall;

import java.util.List;

import tasks.Task;

/** Client of the Play Store's split-install service: the task gives the session id. */
public interface InstallService {
    Task<Integer> startInstall(List<String> moduleNames);
}
