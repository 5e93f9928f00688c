package dialogs;

import com.eldavik.jiepai.ui.main.widget.dialog.DeleteConfirmDialog;

/**
 * The fragment component must implement this, because Hilt_DeleteConfirmDialog casts to it.
 */
public interface DeleteConfirmDialogInjector {
    void injectDeleteConfirmDialog(DeleteConfirmDialog deleteConfirmDialog);
}
