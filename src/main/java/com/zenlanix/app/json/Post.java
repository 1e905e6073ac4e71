/*
 * A Serializable type with no fields, so Gson keeps nothing in it.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class Post implements Serializable {
}
