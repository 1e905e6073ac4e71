/*
 * Shared timing value; FeaturesTest advances the looper clock by it.
 */
package com.zenlanix.app;

public class Constants {
    /**
     * Delay in ms before MainActivity runs its deferred request.
     */
    public static final int DEFERRED_TASK_DELAY = 5000;
}
