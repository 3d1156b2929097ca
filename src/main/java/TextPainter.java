import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextPainter
{
	// a style is { colour, font style }
	static int[] normalStyle;
	static int[] highlightStyle;
	static int[] font;

	static void init()
	{
		normalStyle = new int[] { 0xffffff, Font.STYLE_PLAIN };
		highlightStyle = new int[] { 0xffcc00, Font.STYLE_BOLD };
		font = new int[] { 0xffffff, Font.STYLE_BOLD };
	}

	// anchor TOP|LEFT centres the text on x; 0 starts it at x
	static void drawString(Graphics graphics, String text, int x, int y, int anchor, int[] style)
	{
		Font textFont = Font.getFont(Font.FACE_SYSTEM, style[1], Font.SIZE_SMALL);
		graphics.setFont(textFont);
		graphics.setColor(style[0]);
		if(anchor == (Graphics.TOP | Graphics.LEFT))
			x -= textFont.stringWidth(text) / 2;
		graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
