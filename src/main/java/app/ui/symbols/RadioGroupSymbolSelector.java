/*
 * Swaps the symbol list shown in a RecyclerView whenever the checked radio button changes. Each of
 * the thirteen button ids maps to one string resource, whose value goes through
 * Utils_BottomSheet.getSymbols to become the adapter's data. It also maps to an item handler that
 * wraps the same EditText, so tapping a listed symbol acts on that one field. A new Adapter_Sheet
 * is built on every change, replacing the adapter the recycler held before.
 */
package app.ui.symbols;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Sheet;
import com.dorraro.downloader.video.image.saver.ad_text.utils.Utils_BottomSheet;

public final class RadioGroupSymbolSelector implements RadioGroup.OnCheckedChangeListener {

    public final RecyclerView recycler;
    public final Context context;
    public final EditText editText;

    public RadioGroupSymbolSelector(final RecyclerView recycler, final Context context, final EditText editText) {
        this.recycler = recycler;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, final int i) {
        // Within each branch, the resource key and the handler class go together. Changing how one
        // category treats a tap means changing the class named in that branch only. The context
        // serves both to read the string and to build the adapter.
        if (i == R.id.rd1) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM1)), new HeartsSymbolInserter(editText)));
        if (i == R.id.rd2) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM2)), new StarsSymbolAppender(editText)));
        if (i == R.id.rd3) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM3)), new ArrowsSymbolAppender(editText)));
        if (i == R.id.rd4) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM4)), new BracketsSymbolAppender(editText)));
        if (i == R.id.rd5) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM5)), new FlowersSymbolAppender(editText)));
        if (i == R.id.rd6) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM6)), new MusicSymbolAppender(editText)));
        if (i == R.id.rd7) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM7)), new MathSymbolAppender(editText)));
        if (i == R.id.rd8) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM8)), new CurrencySymbolAppender(editText)));
        if (i == R.id.rd9) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM9)), new WeatherSymbolAppender(editText)));
        // rd10, like rd1, gets an inserter class, while the other branches get appender classes.
        if (i == R.id.rd10) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM10)), new ChecksSymbolInserter(editText)));
        if (i == R.id.rd11) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM11)), new ShapesSymbolAppender(editText)));
        if (i == R.id.rd12) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM12)), new HandsSymbolAppender(editText)));
        if (i == R.id.rd13) recycler.setAdapter(new Adapter_Sheet(context, Utils_BottomSheet.getSymbols(context.getString(R.string.SYM13)), new SignsSymbolAppender(editText)));
    }

}
