package app.callbacks;

/**
 * Completion signal that carries no result.
 */
public interface Callback2 {
    void onComplete();
}
