package tasks;

import com.google.android.gms.tasks.Task;

/**
 * Task type of app.sync.CloudSyncClient's status: a play-services-tasks Task.
 */
public abstract class LocationTask<T> extends Task<T> {
}
