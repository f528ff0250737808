/*
 * Places each image at its own offset inside a composed image. add records an offset with each
 * image. getSize takes the largest width and height over the given sizes and turns negative
 * offsets into positions counted back from the right or bottom edge. getDrawPoints returns those
 * positions, so getSize must run first, or the list is empty.
 */
package org.d2002.swt.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedImage;

public class ComposedImage2 extends ComposedImage {
	List<Point> points = new ArrayList<Point>();
	List<Point> computedPoints = new ArrayList<Point>();
	
	/**
	 * Create a ComposedImage.
	 */
	public ComposedImage2() {
		super(Collections.EMPTY_LIST);
	}

	public void add(Object image, int x, int y) {
		Point point = new Point();
		point.x = x;
		point.y = y;
		points.add(point);
		images.add(image);
	}
	
	@Override
	public Size getSize(Collection<? extends Size> imageSizes) {
		this.imageSizes = new ArrayList<Size>(imageSizes);
		
		Size result = new Size();
		for (Size size : imageSizes) {
			result.width = Math.max(result.width, size.width);
			result.height = Math.max(result.height, size.height);
		}
		
		// Each entry is replaced by a fresh Point, so the offsets stored by add stay unchanged for
		// the next call.
		computedPoints = new ArrayList<Point>(points);
		for (int i = 0; i < computedPoints.size(); i++) {
			// The sizes are matched to points by index, so they must come in the order the images
			// were added.
			Size size = this.imageSizes.get(i);
			Point point = new Point();
			point.x = points.get(i).x;
			point.y = points.get(i).y;
			computedPoints.set(i, point);
			if (point.x < 0)
				point.x = result.width-size.width+point.x + 1;
			if (point.y < 0)
				point.y = result.height-size.height+point.y + 1;
		}
	
		return result;
	}
	
	@Override
	public List<Point> getDrawPoints(Size size) {
		return computedPoints;
	}
}
