/*
 * Gson type token for a HashMap from Long keys to lists of SizeChangeBean, keeping the generic
 * type that erasure would otherwise drop.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.SizeChangeBean;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public final class SizeChangeMapTypeToken extends TypeToken<HashMap<Long, List<SizeChangeBean>>> {}
