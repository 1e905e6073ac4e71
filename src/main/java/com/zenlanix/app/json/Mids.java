/*
 * A Serializable type with no fields, so Gson fills nothing into it.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class Mids implements Serializable {
}
