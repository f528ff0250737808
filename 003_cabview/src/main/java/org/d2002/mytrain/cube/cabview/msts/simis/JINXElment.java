package org.d2002.mytrain.cube.cabview.msts.simis;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.eclipse.emf.common.util.Enumerator;

/**
 * One node of a JINX text file. A block such as <code>Position ( 1 2 3 4 )</code> has its token as value and the
 * nodes between its parentheses as inner nodes; a leaf such as <code>3</code> or <code>"cab.ace"</code> has its
 * text as value and no inner node. Numbers stay text until one of the typed getters reads them.
 */
public class JINXElment {
	private static final int MAX_TEXT_LENGTH = 200;

	private final String value;
	private final boolean block;
	private final List<JINXElment> inner = new ArrayList<JINXElment>();

	JINXElment(String value, boolean block) {
		this.value = value;
		this.block = block;
	}

	void add(JINXElment element) {
		inner.add(element);
	}

	/**
	 * The token of a block, or the text of a leaf (without its quotes).
	 */
	public String getValue() {
		return value;
	}

	/**
	 * The value of the inner node i.
	 */
	public String getValue(int i) {
		return getInner(i).getValue();
	}

	/**
	 * The inner node i read as a number and rounded, since files also write whole values as decimals ("18.5").
	 */
	public int getIntValue(int i) {
		return (int)Math.round(Double.parseDouble(getValue(i)));
	}

	public float getFloatValue(int i) {
		return Float.parseFloat(getValue(i));
	}

	/**
	 * The inner nodes, in file order; empty for a leaf.
	 */
	public List<JINXElment> getInner() {
		return inner;
	}

	public JINXElment getInner(int i) {
		return inner.get(i);
	}

	/**
	 * The first inner node whose value is the given name, case ignored as MSTS does for its tokens; null if none.
	 */
	public JINXElment getInner(String name) {
		for (JINXElment element : inner) {
			if (element.value.equalsIgnoreCase(name)) return element;
		}
		return null;
	}

	/**
	 * A new bound from the first four inner nodes: x, y, width, height.
	 */
	public ImageBound getImageBound() {
		ImageBound bound = CabviewFactory.eINSTANCE.createImageBound();
		bound.setX(getIntValue(0));
		bound.setY(getIntValue(1));
		bound.setWidth(getIntValue(2));
		bound.setHeight(getIntValue(3));
		return bound;
	}

	/**
	 * A new range from the first two inner nodes.
	 */
	public Range getRange() {
		Range range = CabviewFactory.eINSTANCE.createRange();
		range.setMin(getFloatValue(0));
		range.setMax(getFloatValue(1));
		return range;
	}

	/**
	 * A new frame grid from the first three inner nodes: frame count, frames across, frames down (the layout of
	 * both NumFrames and States).
	 */
	public NumberOfFrame getNumberOfFrame() {
		NumberOfFrame frame = CabviewFactory.eINSTANCE.createNumberOfFrame();
		frame.setTotal(getIntValue(0));
		frame.setColumn(getIntValue(1));
		frame.setRow(getIntValue(2));
		return frame;
	}

	/**
	 * The literal of the enumeration whose literal string is the value of the inner node i, case ignored; null if
	 * none.
	 */
	public <T extends Enumerator> T getEnumeratorByLiteral(int i, Class<T> type) {
		String literal = getValue(i);
		for (T enumerator : type.getEnumConstants()) {
			if (enumerator.getLiteral().equalsIgnoreCase(literal)) return enumerator;
		}
		return null;
	}

	/**
	 * The literal of the enumeration whose value is the number of the inner node i; null if none.
	 */
	public <T extends Enumerator> T getEnumeratorByValue(int i, Class<T> type) {
		int number = getIntValue(i);
		for (T enumerator : type.getEnumConstants()) {
			if (enumerator.getValue() == number) return enumerator;
		}
		return null;
	}

	/**
	 * The node written back as JINX text, cut after a few hundred characters since it only goes into messages.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		append(text);
		if (text.length() > MAX_TEXT_LENGTH) {
			text.setLength(MAX_TEXT_LENGTH);
			text.append(" ...");
		}
		return text.toString();
	}

	private void append(StringBuilder text) {
		if (text.length() > MAX_TEXT_LENGTH) return;
		if (!block) {
			boolean quote = value.isEmpty();
			for (int i = 0; i < value.length() && !quote; i++) {
				char c = value.charAt(i);
				quote = Character.isWhitespace(c) || c == '(' || c == ')' || c == '"';
			}
			text.append(quote ? '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"' : value);
			return;
		}
		text.append(value).append(" (");
		for (JINXElment element : inner) {
			text.append(' ');
			element.append(text);
		}
		text.append(" )");
	}

}
