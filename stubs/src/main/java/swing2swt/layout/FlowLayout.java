/*
 * Stand-in for swing2swt.layout.FlowLayout (the swing2swt port of AWT's FlowLayout to SWT, served
 * by no registry). Only the constructors the project calls: visible children at their preferred
 * size, left to right, wrapped into rows.
 */
package swing2swt.layout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class FlowLayout extends Layout {

	/** AWT alignments; SWT.LEFT, SWT.CENTER and SWT.RIGHT are accepted as well. */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int LEADING = 3;
	public static final int TRAILING = 4;

	private int alignment;
	private int hgap;
	private int vgap;

	public FlowLayout(int align) {
		this(align, 5, 5);
	}

	public FlowLayout(int align, int hgap, int vgap) {
		switch (align) {
		case SWT.LEFT:
		case LEADING:
			alignment = LEFT;
			break;
		case SWT.CENTER:
			alignment = CENTER;
			break;
		case SWT.RIGHT:
		case TRAILING:
			alignment = RIGHT;
			break;
		default:
			alignment = align;
			break;
		}
		this.hgap = hgap;
		this.vgap = vgap;
	}

	/**
	 * Splits the visible children into rows no wider than maxWidth (a row holds at least one
	 * child); each row is the list of its controls.
	 */
	private List<List<Control>> computeRows(Composite composite, int maxWidth, List<Point> sizes, boolean flushCache) {
		List<List<Control>> rows = new ArrayList<List<Control>>();
		List<Control> row = null;
		int x = 0;
		for (Control child : composite.getChildren()) {
			if (!child.getVisible()) {
				continue;
			}
			Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			sizes.add(size);
			if (row == null || (maxWidth != SWT.DEFAULT && x + hgap + size.x + hgap > maxWidth)) {
				row = new ArrayList<Control>();
				rows.add(row);
				x = 0;
			}
			row.add(child);
			x += hgap + size.x;
		}
		return rows;
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		List<Point> sizes = new ArrayList<Point>();
		List<List<Control>> rows = computeRows(composite, wHint, sizes, flushCache);
		int width = 0;
		int height = vgap;
		int index = 0;
		for (List<Control> row : rows) {
			int rowWidth = hgap;
			int rowHeight = 0;
			for (int i = 0; i < row.size(); i++) {
				Point size = sizes.get(index++);
				rowWidth += size.x + hgap;
				rowHeight = Math.max(rowHeight, size.y);
			}
			width = Math.max(width, rowWidth);
			height += rowHeight + vgap;
		}
		if (wHint != SWT.DEFAULT) {
			width = wHint;
		}
		if (hHint != SWT.DEFAULT) {
			height = hHint;
		}
		return new Point(width, height);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		List<Point> sizes = new ArrayList<Point>();
		List<List<Control>> rows = computeRows(composite, area.width, sizes, flushCache);
		int y = area.y + vgap;
		int index = 0;
		for (List<Control> row : rows) {
			int rowWidth = hgap;
			int rowHeight = 0;
			for (int i = 0; i < row.size(); i++) {
				Point size = sizes.get(index + i);
				rowWidth += size.x + hgap;
				rowHeight = Math.max(rowHeight, size.y);
			}
			int x = area.x + hgap;
			if (alignment == CENTER) {
				x += (area.width - rowWidth) / 2;
			} else if (alignment == RIGHT) {
				x += area.width - rowWidth;
			}
			for (Control child : row) {
				Point size = sizes.get(index++);
				child.setBounds(x, y + (rowHeight - size.y) / 2, size.x, size.y);
				x += size.x + hgap;
			}
			y += rowHeight + vgap;
		}
	}
}
