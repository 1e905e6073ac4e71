package com.zenlanix.app;

/**
 * HTTP status the app treats as success; the field is static but not final.
 */
public class ResponseCodes {

	/**
	 *  Codigo de sucesso
	 */
	public static int successCode = 200;
}
