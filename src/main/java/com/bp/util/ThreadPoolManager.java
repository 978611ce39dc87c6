/*
 * Builds two app-wide executors once, at class load: an unbounded cached pool and a bounded
 * ThreadPoolExecutor. Both get threads from the same AsyncTaskThreadFactory, so one counter
 * numbers the threads of both and every task runs at background priority. Callers reach them
 * through the two getters.
 */
package com.bp.util;

import android.os.Build;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数量
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 最大线程数量
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * 存活时间
     */
    private static final int KEEP_ALIVE = 30;

    /**
     * 线程池工厂
     */
    private static final ThreadFactory THREAD_FACTORY = new AsyncTaskThreadFactory();

    /**
     * cached线程池
     */
    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool(THREAD_FACTORY);

    /**
     * 任务队列 最大128个缓存  超过执行拒绝策略
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);

    /**
     * 线程池
     */
    private static final Executor EXECUTOR;

    static {
        // Threads beyond the core count start only once the 128-slot queue is full. When the queue
        // is full and MAX_POOL_SIZE threads are busy, the default AbortPolicy throws
        // RejectedExecutionException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Core threads also exit after 30 idle seconds, so an idle pool shrinks to zero
            // threads.
            executor.allowCoreThreadTimeOut(true);
        }
        EXECUTOR = executor;
        Log.i("diy", "thread pool CPU COUNT=" + CPU_COUNT + "|core thread size=" + CORE_POOL_SIZE + "|max pool size=" + MAX_POOL_SIZE);
    }

    /**
     * 获取Cached线程池
     */
    public static Executor getCachedExecutor() {
        return CACHED_POOL;
    }

    /**
     * 获取 Executor
     */
    public static Executor getExecutor() {
        return EXECUTOR;
    }

}
