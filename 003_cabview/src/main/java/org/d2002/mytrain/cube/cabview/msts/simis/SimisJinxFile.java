package org.d2002.mytrain.cube.cabview.msts.simis;

import java.util.ArrayDeque;

/**
 * The content of a JINX file: <code>JINX0</code>, two characters of format, <code>t</code> for text or
 * <code>b</code> for binary, six <code>_</code>, then the nodes. Only the text form is read; the binary form
 * needs the token table of MSTS and comes out as an UNKNOWN file without nodes.
 * <p>
 * Text rules: blanks separate tokens; parentheses are tokens even when glued to a word (<code>TWO_STATE)</code>);
 * <code>"..."</code> is one token that may hold blanks or nothing, with <code>\\ \" \n \t</code> escapes; a token
 * followed by <code>(</code> names the block that the parenthesis opens; <code>comment ( ... )</code> and
 * <code>skip ( ... )</code> blocks (any case, also with a leading <code>_</code>) and <code>_info ( ... )</code>
 * are left out; parentheses still open at the end of the file are closed there.
 */
public class SimisJinxFile {
	static final String HEADER = "JINX0";
	private static final int HEADER_LENGTH = 14;
	private static final String CVF_ROOT = "Tr_CabViewFile";

	private SimisJinxFileType type = SimisJinxFileType.UNKNOWN;
	private final JINXElment root = new JINXElment("", true);

	/**
	 * A file without JINX data: UNKNOWN and no node.
	 */
	SimisJinxFile() {
	}

	/**
	 * Reads the text that starts at the JINX header.
	 */
	SimisJinxFile(String text) {
		if (text.length() < HEADER_LENGTH || text.charAt(7) != 't') return;
		parse(text, HEADER_LENGTH);
		for (JINXElment element : root.getInner()) {
			if (element.getValue().equalsIgnoreCase(CVF_ROOT)) type = SimisJinxFileType.CVF;
		}
	}

	/**
	 * CVF when one of the top-level nodes is Tr_CabViewFile, whatever the header says.
	 */
	public SimisJinxFileType getType() {
		return type;
	}

	/**
	 * A node made for the purpose, with no value, whose inner nodes are the top-level nodes of the file.
	 */
	public JINXElment getRoot() {
		return root;
	}

	private static boolean isSkipped(String token) {
		String name = token.startsWith("_") ? token.substring(1) : token;
		return name.equalsIgnoreCase("comment") || name.equalsIgnoreCase("skip") || token.equalsIgnoreCase("_info");
	}

	private void parse(String text, int start) {
		Tokenizer tokens = new Tokenizer(text, start);
		ArrayDeque<JINXElment> open = new ArrayDeque<JINXElment>();
		JINXElment current = root;
		Token token = tokens.next();
		while (token != null) {
			Token following = tokens.next();
			if (token.kind == Token.OPEN) {
				open.push(current);
				JINXElment block = new JINXElment("", true);
				current.add(block);
				current = block;
			}
			else if (token.kind == Token.CLOSE) {
				// A closing parenthesis with nothing open is ignored
				if (!open.isEmpty()) current = open.pop();
			}
			else if (token.kind == Token.WORD && following != null && following.kind == Token.OPEN) {
				if (isSkipped(token.text)) {
					following = tokens.skipBlock();
				}
				else {
					open.push(current);
					JINXElment block = new JINXElment(token.text, true);
					current.add(block);
					current = block;
					following = tokens.next();
				}
			}
			else {
				current.add(new JINXElment(token.text, false));
			}
			token = following;
		}
	}

	private static class Token {
		static final int WORD = 0;
		static final int STRING = 1;
		static final int OPEN = 2;
		static final int CLOSE = 3;

		final int kind;
		final String text;

		Token(int kind, String text) {
			this.kind = kind;
			this.text = text;
		}
	}

	private static class Tokenizer {
		private final String text;
		private int position;

		Tokenizer(String text, int start) {
			this.text = text;
			this.position = start;
		}

		Token next() {
			while (position < text.length() && (Character.isWhitespace(text.charAt(position)) || text.charAt(position) == '\0')) position++;
			if (position >= text.length()) return null;
			char c = text.charAt(position);
			if (c == '(') {
				position++;
				return new Token(Token.OPEN, "(");
			}
			if (c == ')') {
				position++;
				return new Token(Token.CLOSE, ")");
			}
			if (c == '"') {
				position++;
				StringBuilder value = new StringBuilder();
				while (position < text.length() && text.charAt(position) != '"') {
					char d = text.charAt(position++);
					if (d == '\\' && position < text.length()) {
						char e = text.charAt(position++);
						switch (e) {
							case '\\': value.append('\\'); break;
							case '"': value.append('"'); break;
							case 'n': value.append('\n'); break;
							case 't': value.append('\t'); break;
							default: value.append('\\').append(e);
						}
					}
					else value.append(d);
				}
				position++;
				return new Token(Token.STRING, value.toString());
			}
			int start = position;
			while (position < text.length()) {
				char d = text.charAt(position);
				if (Character.isWhitespace(d) || d == '(' || d == ')' || d == '"' || d == '\0') break;
				position++;
			}
			return new Token(Token.WORD, text.substring(start, position));
		}

		/**
		 * Passes over the rest of a block whose opening parenthesis was just read, and returns the token after it.
		 */
		Token skipBlock() {
			int depth = 1;
			Token token = next();
			while (token != null && depth > 0) {
				if (token.kind == Token.OPEN) depth++;
				else if (token.kind == Token.CLOSE) depth--;
				token = next();
			}
			return token;
		}
	}

}
