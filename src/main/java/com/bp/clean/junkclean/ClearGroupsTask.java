/*
 * Runnable that drops the manager's stored junk groups; setJunkGroups posts it to run six seconds
 * after each new list is stored.
 */
package com.bp.clean.junkclean;

class ClearGroupsTask implements Runnable {
    
    final JunkCleanManager manager;
    
    ClearGroupsTask(JunkCleanManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        manager.clearJunkGroups();
    }
    
}
