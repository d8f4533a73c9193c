package app.adapters;

/**
 * Shared, stateless listener whose a() does nothing.
 */
public final class CompletionNoOpListener implements f.d.e_2 {
    public static final CompletionNoOpListener INSTANCE = new CompletionNoOpListener();

    @Override
    public final void a() {
    }
}
