/*
 * A Kotlin function object that sets both the start and end margins of the given layout params to
 * the config's horizontalMargin, then returns Unit.
 */
package app.ui.margin;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarginApplier extends Lambda<Unit> implements Function1<ViewGroup.MarginLayoutParams, Unit> {
    public final MarginConfig config;

    public MarginApplier(MarginConfig marginConfig) {
        // Arity 1 tells Kotlin's Lambda base that this function takes one argument.
        super(1);
        this.config = marginConfig;
    }

    @Override
    public Unit invoke(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMarginStart(this.config.horizontalMargin);
        marginLayoutParams.setMarginEnd(this.config.horizontalMargin);
        return Unit.INSTANCE;
    }
}
