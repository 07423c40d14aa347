/*
 * Parses a JSON array string into a list of maps, one per element that is a JSON object; any other
 * elements are skipped. After the generic bean conversion, the keys defaultValue and value are
 * written again from the raw JSON. A nested array becomes a plain collection and a nested object
 * becomes a map, so callers get standard Java types for those two entries.
 */
package com.java.dynamic.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JSONUtil {

	public static List jsonToList(String json) {
		List<Map> list = new ArrayList<Map>();
		// Null or empty input returns an empty list without parsing anything.
		if (json != null && !"".equals(json)) {
			JSONArray jauth = JSONArray.fromObject(json);
			Object[] ojbs = jauth.toArray();
			for (int i = 0; i < ojbs.length; i++) {
				if (ojbs[i] instanceof JSONObject) {
					JSONObject jsonObject = JSONObject.fromObject(ojbs[i]);
					Map map = (Map) JSONObject.toBean(jsonObject, Map.class);
					// For example {"value":[1,2]} ends with a collection of 1 and 2 under value. A
					// missing or JSON-null key leaves whatever toBean produced.
					Object obj = jsonObject.get("defaultValue");
					if (obj != null) {
						if (obj instanceof JSONArray) {
							map.put("defaultValue", JSONArray.toCollection(
									JSONArray.fromObject(obj)));
						} else if (obj instanceof JSONObject) {
							map.put("defaultValue", (Map) JSONObject.toBean(
									JSONObject.fromObject(obj), Map.class));
						} else {
							map.put("defaultValue", obj);
						}
					}
					Object valueObj = jsonObject.get("value");
					if (valueObj != null) {
						if (valueObj instanceof JSONArray) {
							map.put("value", JSONArray.toCollection(JSONArray
									.fromObject(valueObj)));
						} else if (valueObj instanceof JSONObject) {
							map.put("value", (Map) JSONObject.toBean(
									JSONObject.fromObject(valueObj), Map.class));
						} else {
							map.put("value", valueObj);
						}
					}
					list.add(map);
				}
			}
		}
		return list;
	}

	public Map jsonToMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json != null && !"".equals(json)) {
			JSONArray jauth = JSONArray.fromObject(json);
			Object[] ojbs = jauth.toArray();
			for (int i = 0; i < ojbs.length; i++) {
				if (ojbs[i] instanceof JSONObject
						|| ojbs[i] instanceof JSONObject) {
				}
			}
		}
		return map;
	}
}
