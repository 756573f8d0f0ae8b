package com.tallanex.partner.utils;

/** Password rules of the account screens. */
public class PwdCheckUtil {

	/** Letters and digits only, at most 18, with at least one of each (the length floor is the caller's). */
	public static boolean isContainAll(String pwd) {
		return pwd != null && pwd.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{1,18}");
	}
}
