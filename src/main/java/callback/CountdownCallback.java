package callback;

/**
 * Hears the lockout countdown of CountTimeService, held through ControllerHolder.
 */
public interface CountdownCallback {
    /**
     * Called once a second with the seconds left, ending with 0.
     */
    void onSecondsLeft(int seconds);
}
