package com.qj.aiznms.config;

/**
 * Whether a work is being generated on this device, so that only one generation runs at a time.
 * A generation is timed stage by stage by TaskTimer from its start to its end; while any stage is
 * timed, a generation is running.
 */
public class TaskManager {
    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static final TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    /**
     * Nothing is stored here; TaskTimer alone decides.
     */
    public boolean isRunning() {
        return TaskTimer.getInstance().hasRunningTask();
    }

    /**
     * Same answer as isRunning.
     */
    public boolean isGenerating() {
        return isRunning();
    }
}
