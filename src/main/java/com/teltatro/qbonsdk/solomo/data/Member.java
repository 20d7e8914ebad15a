/*
 * Holds the member's id and session token; the token starts empty.
 */
package com.teltatro.qbonsdk.solomo.data;

/**
 * id 0 means nobody is logged in.
 */
public class Member {
	private long id;
	private String token = "";

	public long getId() {
		return id;
	}

	public String getToken() {
		return token;
	}
}
