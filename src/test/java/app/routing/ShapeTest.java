/*
 * Paints two kinds of shape into an image and checks their fill and centred label by sampling
 * pixels. Each anonymous subclass sets the box to 10, 10, 80 by 40 and a bold monospaced label in
 * its layout hook, and the assertions need paint to use both.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

class ShapeTest {
    /**
     * A null transform in FontRenderContext means the identity transform; antialiasing and
     * fractional metrics are off.
     */
    private static TextLayout text() {
        return new TextLayout("MMM", new Font(Font.MONOSPACED, Font.BOLD, 20), new FontRenderContext(null, false, false));
    }

    /** Paints into a white image and checks a corner fill pixel and a pixel of the centred label. */
    private static void assertFilledWithCentredLabel(Consumer<Graphics2D> painter) {
        BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 100, 60);
        painter.accept(g);
        // (12, 12) lies inside the box, which spans 10 to 90 across and 10 to 50 down, and must be
        // light gray; (5, 5) lies outside and stays white.
        assertEquals(Color.lightGray.getRGB(), image.getRGB(12, 12));
        assertEquals(Color.white.getRGB(), image.getRGB(5, 5));
        boolean labelPixel = false;
        // Row 30 is the box's vertical centre, and columns 40 to 59 surround its horizontal centre
        // at 50; one black pixel there is enough.
        for (int x = 40; x < 60; x++)
            labelPixel |= image.getRGB(x, 30) == Color.black.getRGB();
        assertTrue(labelPixel);
    }

    @Test
    void filledShapesPaintTheirBoxAndCentredLabel() {
        assertFilledWithCentredLabel(new FilledShape() {
            protected void updateLayout() {
                rect.setBounds(10, 10, 80, 40);
                label = text();
            }
        }::paint);
        assertFilledWithCentredLabel(new LabeledShape() {
            protected void layout() {
                bounds.setBounds(10, 10, 80, 40);
                label = text();
            }
        }::paint);
    }
}
