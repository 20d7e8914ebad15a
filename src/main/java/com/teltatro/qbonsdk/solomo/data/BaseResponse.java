/*
 * Holds the common fields that every response class here extends; subclasses add their payload
 * next to them.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * The envelope of every API answer: status "ok", code "200" (or an error code) and a message.
 */
public class BaseResponse {
	// ======================== Public method ========================
	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Lets a caller replace the server's text, for example with a local error message.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	private String status;
	/**
	 * code, message and detail start empty, while status has no default and stays null until set.
	 */
	private String code = "";
	private String message = "";
	private String detail = "";
	// ===============================================================
}
