/*
 * Single callback carrying the picked unhide choice as an int code.
 */
package callback;

/**
 * Told which unhide option the user picked.
 */
public interface UnhideOptionListener {
    void onUnhideOption(int option);
}
