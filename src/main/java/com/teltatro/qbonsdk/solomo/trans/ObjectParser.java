/*
 * Abstract base for the JSON reply parsers. A subclass's parse fills its result object and sets a
 * ParserReturnType code, and callers then read getParserObject and getType. The protected type
 * starts at DISABLE, meaning no outcome has been recorded. A subclass that declares its own type
 * field hides this one, so only its own getType override sees that field.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.teltatro.qbonsdk.solomo.data.SolomoResponse;

abstract public class ObjectParser extends ParserTool {
	// ======================== Public method ========================
	abstract public void parse(final String data);
	abstract public Object getParserObject();

	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Public parameter ========================
	public static class ParserReturnType {
		public static final int OK = 0;
		public static final int API_ERROR = 1;
		public static final int GSON_ERROR = 2;
		public static final int DISABLE = -1;
	}
	// ===============================================================

	// ======================== Protected method ========================
	protected void setParseFail(final SolomoResponse data) {

	}
	// ===============================================================

	// ======================== Protected parameter ========================
	protected int type = ParserReturnType.DISABLE;
	// ===============================================================
}
