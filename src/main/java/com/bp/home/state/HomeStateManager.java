package com.bp.home.state;

/**
 * Knows whether the home screen is in front, so a push does not interrupt it with a notification.
 */
public class HomeStateManager {
    private static final HomeStateManager instance = new HomeStateManager();
    private boolean homeVisible;
    /**
     * Set once the user has answered the start popup, so it is not shown again in this process.
     */
    public boolean popupHandled;

    public static HomeStateManager getInstance() {
        return instance;
    }

    public boolean isHomeVisible() {
        return homeVisible;
    }

    public void setHomeVisible(boolean visible) {
        homeVisible = visible;
    }
}
