/*
 * Starts a fresh thread for each task and returns at once.
 */
package com.sky.app.util;

public class ThreadUtil {

    public static void runInThread(Runnable task) {
        new Thread(task).start();
    }
}
