/*
 * A shared Kotlin function object that sets the start margin of the given layout params to zero,
 * leaving the end margin and the other margins unchanged.
 */
package app.ui.margin;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarginStartZero extends Lambda<Unit> implements Function1<ViewGroup.MarginLayoutParams, Unit> {

    public static final MarginStartZero instance = new MarginStartZero();

    public MarginStartZero() {
        super(1);
    }

    @Override
    public Unit invoke(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMarginStart(0);
        return Unit.INSTANCE;
    }
}
