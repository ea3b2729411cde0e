/*
 * Single no-argument callback, onDelete, that returns nothing.
 */
package listeners;

public interface MyArtDialogListener {
    void onDelete();
}
