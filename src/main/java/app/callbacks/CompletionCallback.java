/*
 * Has a single no-argument, void method, so a lambda can implement it.
 */
package app.callbacks;

/**
 * Completion signal that carries no result.
 */
public interface CompletionCallback {
    void onComplete();
}
