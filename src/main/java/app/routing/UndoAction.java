/*
 * Swing action named "Undo", disabled at start; firing it undoes on the editor, then passes the
 * editor to Editor.updateHistory.
 */
package app.routing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction {
    private final Editor editor;

    UndoAction(Editor editor) {
        super("Undo");
        this.editor = editor;
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent event) {
        editor.undo();
        Editor.updateHistory(editor);
    }
}
