/*
 * Draws a fixed 16-by-16 box icon: a white 14-pixel square with a black outline and one horizontal
 * black stroke across its middle.
 */
package graph.treeview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ExpandIcon implements Icon
{
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        // Saved and restored so callers keep their Graphics colour.
        Color oldColor = g.getColor();
        g.setColor( Color.white );
        g.fillRect( x + 1, y + 1, 14, 14 );
        g.setColor( Color.black );
        g.drawLine( x + 4, y + 8, x + 12, y + 8 );
        g.drawRect( x + 1, y + 1, 14, 14 );
        g.setColor( oldColor );
    }

    public int getIconWidth()
    {
        return 16;
    }

    public int getIconHeight()
    {
        return 16;
    }

}
