/*
 * Gson type token for a Map with wildcard key and value types.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<?,?>> {}
