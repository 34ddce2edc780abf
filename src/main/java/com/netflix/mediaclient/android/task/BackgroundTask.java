package com.netflix.mediaclient.android.task;

import android.os.Handler;
import android.os.Message;

import com.netflix.mediaclient.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for background work, modelled on Android's AsyncTask.
 *
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Pool of 4 to 16 threads over a 64-slot queue; when full, the oldest queued task is dropped
     * and never runs.
     */
    public static final Executor THREAD_POOL_EXECUTOR;
    /**
     * One thread runs tasks in submission order; it is the default executor.
     */
    public static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Names threads "AsyncTask #1", "#2" and so on; the counter is shared by every pool
            // thread.
            Thread thread = new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    };
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(
            64
    );
    /**
     * Created in the static initializer with no looper argument, so it binds to the looper of the
     * thread that first loads this class; results and progress are delivered there.
     */
    private static final InternalHandler INTERNAL_HANDLER = new InternalHandler();
    private static volatile Executor defaultExecutor;

    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;
    private volatile Status status;
    private final AtomicBoolean cancelled;
    /**
     * Set once the worker's call starts, so done() does not post a second result after call
     * already posted one.
     */
    private final AtomicBoolean taskInvoked;

    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the task's result has been delivered.
         */
        FINISHED
    }


    /**
     * Posts only when call never ran, as when the future was cancelled before starting; otherwise
     * call already posted the result.
     */
    private void postResultIfNotInvoked(Result result){
        final boolean wasTaskInvoked = taskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    /**
     * Message code 1 means "deliver result"; InternalHandler routes it to finish().
     */
    private Result postResult(Result result) {
        INTERNAL_HANDLER.obtainMessage(1,
                new TaskResult<Result>(this, result)).sendToTarget();
        return result;
    }

    /**
     * Runs on the handler thread; status becomes FINISHED only after the callback returns, so a
     * callback still sees RUNNING.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    static class TaskResult<Data> {
        final BackgroundTask task;
        /**
         * Result messages carry one element, read as data[0]; progress messages carry all values.
         */
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    static class InternalHandler extends Handler {
        private InternalHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            // 1 is a result, 2 a progress update; other codes are ignored.
            switch (msg.what) {
                case 1:
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A {@link java.util.concurrent.Callable} with an internal parameters field which is
     * read by the call method.
     */
    static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        /**
         * Set by executeOnExecutor before the future is submitted, and read by call on the worker
         * thread.
         */
        Params[] params;

        private WorkerCallable() {
        }
    }

    static {
        // Idle threads beyond the 4 core threads stop after 1 second.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4, 16, 1, TimeUnit.SECONDS,
                POOL_WORK_QUEUE, THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
        defaultExecutor = SERIAL_EXECUTOR;
    }

    /**
     * Constructor initialises fields.
     */
    public BackgroundTask() {
        super();
        status = Status.PENDING;
        cancelled = new AtomicBoolean();
        taskInvoked = new AtomicBoolean();
        worker = new WorkerCallable<Params, Result>() {
            @Override
            public Result call() throws Exception {
                // Marked before doInBackground so that if it throws, done() does not post a second
                // result.
                taskInvoked.set(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // The result is posted from the worker thread as soon as doInBackground returns,
                // before the future completes.
                Result result = postResult(doInBackground(params));
                return result;
            }
        };
        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                try {
                    // get() does not block here because done() runs only after the future has
                    // completed.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    Log.error("AsyncTask", e, null);
                } catch (ExecutionException e) {
                    // A failure in doInBackground is rethrown on the worker thread that ran the
                    // future.
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // Cancellation before call started still delivers a null result, so finish()
                    // runs once.
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    /**
     * Override this method to perform work on the worker thread.
     *
     * @param   params  the passed params
     * @return  runs on the background thread and returns result object.
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the handler thread after doInBackground method has completed its task.
     *
     * @param result the result object from doInBackground method
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Called by the default {@link #onCancelled} implementation.
     */
    protected void onFinished() {
    }

    /**
     * Runs the preExecute after the execute has been initiated but before the
     * asynchronous process has begun.
     */
    protected void onPreExecute() {
    }

    /**
     * Runs when a progress message is handled.
     *
     * @param  values   the progress values which can be of any number
     */
    protected void onProgressUpdate(Progress... values) {

    }

    /**
     * Runs on the handler thread instead of onPostExecute when the task has been cancelled.
     *
     * @param result    the result object from doInBackground
     */
    protected void onCancelled(Result result) {
        // The default cancel path only calls onFinished; onPostExecute is not called for a
        // cancelled task.
        onFinished();
    }

    /**
     * It indicates whether or not this task was cancelled before it completed.
     *
     * @return  true if this task was cancelled before it completed, otherwise false.
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Executes the task with the specified parameters.
     *
     * @param   params  the passed parameters
     * @return  this task
     */
    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec,
                                                                            Params... params) {
        // A task runs at most once: RUNNING or FINISHED rejects a second call.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        status = Status.RUNNING;

        // Runs on the caller's thread before any background work is queued.
        onPreExecute();

        // Params must be stored before execute so the worker thread sees them when call runs.
        worker.params = params;
        // If the pool is full, the oldest queued task is dropped and its done() is never called.
        exec.execute(future);

        return this;
    }
}
