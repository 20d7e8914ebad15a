/*
 * Lets one static call run any parser and return it with its own type.
 */
package com.teltatro.qbonsdk.solomo.trans;

/**
 * Runs a parser over a response body and hands the parser back. Every ObjectParser is a
 * ParserTool, so callers may hold it as ParserTool&lt;T&gt; of the object it yields.
 */
public abstract class ParserTool<T> {

	public abstract T getParserObject();

	/**
	 * P keeps the caller's parser subtype, so its result getters need no cast.
	 */
	public static <P extends ObjectParser> P parse(P parser, String data) {
		parser.parse(data);
		return parser;
	}
}
