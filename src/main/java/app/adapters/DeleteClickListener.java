/*
 * Asks for confirmation before deleting a grid item. It shows a dialog whose Yes button passes the
 * same adapter and position to DeleteConfirmListener, and whose No button only closes it.
 */
package app.adapters;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity);

        builder.setMessage("Do you want to delete this file?");
        builder.setPositiveButton("Yes", new DeleteConfirmListener(adapter, position));
        builder.setNegativeButton("No", DialogDismissListener.INSTANCE);
        // Back presses and outside taps can't close the dialog, so one of the two buttons must be
        // chosen.
        builder.setCancelable(false);
        builder.show();

    }

    public DeleteClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
