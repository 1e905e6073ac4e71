/*
 * A Serializable type with no fields, so Gson maps nothing onto it.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class Pre implements Serializable {
}
