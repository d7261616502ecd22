package app.routing;

import javax.swing.Action;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * An undo history with an action that undoes the last edit, enabled while there is one to undo.
 */
public class Editor extends UndoManager {
    private final UndoAction undoAction = new UndoAction(this);

    public Action getUndoAction() {
        return undoAction;
    }

    public synchronized boolean addEdit(UndoableEdit edit) {
        boolean added = super.addEdit(edit);
        updateHistory(this);
        return added;
    }

    static void updateHistory(Editor editor) {
        editor.undoAction.setEnabled(editor.canUndo());
    }
}
