/*
 * Holds a process-wide, write-once dictionary cache that groups options by table code and then by
 * field code, and answers lookups from it. getInstance turns a flat option list into the nested
 * map and hands it to init, which stores it only once. getOptionList and getOption read that map
 * and return null when it is unset or a key is absent.
 */
package com.java.platform.dictionary.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 字典缓存数据
 *
 */
public class DictionaryCache {

    /**
     * Maps a table code to its field codes, and each field code to its options in source-list
     * order; stays null until init stores a map.
     */
    private Map<String , Map<String , List<DictionaryOption>>> cache ;

    private static DictionaryCache instance = new DictionaryCache();

    private DictionaryCache() {
    }

    /**
     * The first call stores the given map as is. Any later call throws IllegalStateException,
     * including one made through getInstance.
     */
    public static void init(Map<String , Map<String , List<DictionaryOption>>> cache) {
        if(instance.cache == null) {
            instance.cache = cache;
        } else {
            throw new IllegalStateException("cache 已经被初始化");
        }
    }

    /**
     * Builds and installs the cache, so only the first call succeeds; a second call throws before
     * returning.
     */
    public static DictionaryCache getInstance(List<DictionaryOption> dictionaryOptions) {
        DictionaryCache.init(convert(dictionaryOptions));
        return instance;
    }

    /**
     * 根据表编码，字段编码，字段值获取选项值
     * @param tableCode 表编码
     * @param fieldCode 字段编码
     * @param optionValue 字典中的值
     * @return 选项，若未找到则返回null
     */
    public static DictionaryOption getOption(String tableCode , String fieldCode , Integer optionValue) {
        // Linear scan where the first option with an equal value wins. Objects.equals lets a null
        // optionValue match an option whose value is null.
        List<DictionaryOption> optionList = getOptionList(tableCode, fieldCode);
        if(optionList != null && optionList.size() > 0) {
            for(DictionaryOption option : optionList) {
                if(Objects.equals(option.getOptionValue(), optionValue)){
                    return option;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static List<DictionaryOption> getOptionList(String tableCode , String fieldCode){
        if(instance != null && instance.cache != null) {
            Map<String , List<DictionaryOption>> map = instance.cache.get(tableCode);
            if(map != null) {
                List<DictionaryOption> list = map.get(fieldCode);
                if(list != null && list.size() >= 0) {
                    return list;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    private static Map<String , Map<String, List<DictionaryOption>>> convert(List<DictionaryOption> options) {
        Map<String , Map<String, List<DictionaryOption>>> tableMap = new HashMap<String , Map<String, List<DictionaryOption>>>();
        // Each option needs a field and that field a table, or the chained getters throw
        // NullPointerException. Example: options (T,F,1), (T,F,2) and (T,G,1) give {T:{F:[1,2],
        // G:[1]}}.
        for(DictionaryOption option : options) {
            DictionaryField dictionaryField = option.getDictionaryField();
            String fieldCode = dictionaryField.getFieldCode();
            String tableCode = dictionaryField.getDictionaryTable().getTableCode();

            Map<String, List<DictionaryOption>> map = tableMap.get(tableCode);
            if(map == null) {
                map = new HashMap<String, List<DictionaryOption>>();
                tableMap.put(tableCode, map);
            }

            List<DictionaryOption> list2 = map.get(fieldCode);
            if(list2 == null) {
                list2 = new ArrayList<DictionaryOption>(  );
                map.put(fieldCode, list2);
            }
            list2.add(option);
        }
        return tableMap;
    }



}
