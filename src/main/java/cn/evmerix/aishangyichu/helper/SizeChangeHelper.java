/*
 * Keeps a history of body measurements for each size card as a JSON map from local size id to a
 * list of records in shared preferences. saveChange reads the whole map, appends one timestamped
 * record and writes the whole map back. The per-field getters reread the map and keep only the
 * records whose field is non-zero, in insertion order.
 */
package cn.evmerix.aishangyichu.helper;

import android.text.TextUtils;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.bean.SizeChangeBean;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SizeChangeMapTypeToken;

/**
 * 尺码变化记录：按尺码卡的本地 id 保存，以 JSON 存在应用的配置文件里。某项为 0 表示这次没有改变
 */
public class SizeChangeHelper {

    static final String KEY_SIZE_CHANGE = "size_change";

    /**
     * Missing or empty JSON yields a fresh empty map. The type token lets Gson rebuild Long keys
     * and SizeChangeBean elements instead of generic maps.
     */
    private static HashMap<Long, List<SizeChangeBean>> getChangeMap() {
        String json = MyApplication.getSharedPreferences().getString(KEY_SIZE_CHANGE, null);
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return new Gson().fromJson(json, new SizeChangeMapTypeToken().getType());
    }

    /**
     * 记录一次变化，时间为当前时间
     */
    public static void saveChange(long sizeLocalId, float height, float weight, float bust, float waist, float hip) {
        HashMap<Long, List<SizeChangeBean>> map = getChangeMap();
        // A card seen for the first time gets a new list. The list is put into the map before the
        // record is added, so the write below includes it.
        List<SizeChangeBean> list = map.get(sizeLocalId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(sizeLocalId, list);
        }
        SizeChangeBean bean = new SizeChangeBean();
        bean.localSizeId = sizeLocalId;
        bean.height = height;
        bean.weight = weight;
        bean.bust = bust;
        bean.waist = waist;
        bean.hip = hip;
        // Time is stored as epoch milliseconds.
        bean.time = System.currentTimeMillis();
        list.add(bean);
        MyApplication.getSharedPreferences().edit().putString(KEY_SIZE_CHANGE, ConverUtil.objectToJson(map)).commit();
    }

    /**
     * 该尺码卡中 field 不为 0 的记录，按记录先后
     */
    private static List<SizeChangeBean> getChangeList(long sizeId, String field) {
        List<SizeChangeBean> result = new ArrayList<>();
        List<SizeChangeBean> list = getChangeMap().get(sizeId);
        if (list == null) {
            return result;
        }
        for (SizeChangeBean bean : list) {
            // Example: a record saved with weight 52 and every other field 0 appears in the weight
            // list only, because 0 marks a field that did not change. The five public getters pass
            // only these names, and the final branch reads hip.
            float value = field.equals("height") ? bean.height
                    : field.equals("weight") ? bean.weight
                    : field.equals("bust") ? bean.bust
                    : field.equals("waist") ? bean.waist
                    : bean.hip;
            if (value != 0) {
                result.add(bean);
            }
        }
        return result;
    }

    public static List<SizeChangeBean> getWeightChangeList(long sizeId) {
        return getChangeList(sizeId, "weight");
    }

    public static List<SizeChangeBean> getHeightChangeList(long sizeId) {
        return getChangeList(sizeId, "height");
    }

    public static List<SizeChangeBean> getBustChangeList(long sizeId) {
        return getChangeList(sizeId, "bust");
    }

    public static List<SizeChangeBean> getWaistChangeList(long sizeId) {
        return getChangeList(sizeId, "waist");
    }

    public static List<SizeChangeBean> getHipChangeList(long sizeId) {
        return getChangeList(sizeId, "hip");
    }
}
