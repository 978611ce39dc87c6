package com.bp.clean.boostclean.task;

/**
 * Marker interface for boost clean tasks.
 * */
public interface CleanTask {
}
