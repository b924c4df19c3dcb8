/*
 * Opens a download dialog for the tapped list item, built from that item's title, size, link and
 * path.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import app.audio.AudioDownloadDialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * A tap opens AudioDownloadDialogFragment for the item. The item's size string must parse as an
 * int, and owner.context must be an AppCompatActivity.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter owner;
    public final int position;

    public ItemClickListener(ItemListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read from owner.items at tap time, so if a filter has replaced the list
        // since the row was bound, the position indexes the new list.
        DialogFragment dialogFragment = new AudioDownloadDialogFragment(
                owner.items.get(position).title,
                Integer.parseInt(owner.items.get(position).size),
                owner.items.get(position).link,
                owner.items.get(position).path
        );
        dialogFragment.setCancelable(false);
        // Before show the fragment has normally not built its dialog yet, so this is usually null,
        // and the fragment-level setCancelable above is what applies once the dialog is created.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // Shown with an empty tag, so the fragment can't later be found by a meaningful tag.
        dialogFragment.show(((AppCompatActivity) owner.context).getSupportFragmentManager(), "");
    }
}
