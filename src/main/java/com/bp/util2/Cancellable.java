/*
 * Contract for work that can be stopped, optionally interrupting it mid-run.
 */
package com.bp.util2;

public interface Cancellable {

    void cancel(boolean mayInterruptIfRunning);
}
