/*
 * Checks that the Editor's undo action follows the edit history: disabled while it is empty,
 * enabled after an edit, and disabled again once that edit is undone.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import javax.swing.Action;
import javax.swing.undo.AbstractUndoableEdit;
import org.junit.jupiter.api.Test;

class EditorTest {
    @Test
    void undoActionIsEnabledOnlyWhileThereIsAnEditToUndo() {
        Editor editor = new Editor();
        Action undo = editor.getUndoAction();
        assertFalse(undo.isEnabled());
        boolean[] undone = new boolean[1];
        editor.addEdit(new AbstractUndoableEdit() {
            // super.undo marks the edit as undone, so its canUndo turns false afterwards.
            public void undo() {
                super.undo();
                undone[0] = true;
            }
        });
        assertTrue(undo.isEnabled());
        undo.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Undo"));
        assertTrue(undone[0]);
        assertFalse(undo.isEnabled());
    }
}
