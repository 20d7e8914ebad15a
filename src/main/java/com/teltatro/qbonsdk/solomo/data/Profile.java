/*
 * The envelope plus the member, which starts as an empty Member with id 0.
 */
package com.teltatro.qbonsdk.solomo.data;

public class Profile extends BaseResponse {
	private Member member = new Member();

	public Member getMember() {
		return member;
	}
}
