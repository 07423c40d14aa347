package com.java.platform.dictionary.service;

import com.java.platform.dictionary.vo.DictionaryOption;
import com.java.platform.dictionary.vo.DictionaryTable;
import com.java.platform.user.service.Service;

import java.util.List;

public interface DictionaryTableService extends Service {

    /**
     * 保存字典
     * 
     * @param dictionaryTable
     */
    public void save(DictionaryTable dictionaryTable);

    /**
     * 删除字典
     * 
     * @param tableId
     */
    public void delete(String tableId);

    /**
     * 获得global表指定域的所有字典项
     * 
     * @param fieldCode
     * @return
     */
    public List<DictionaryOption> getOptionList(String fieldCode);

    /**
     * 获得指定表指定域的所有字典项
     * 
     * @param tableCode
     * @param fieldCode
     * @return
     */
    public List<DictionaryOption> getOptionList(String tableCode, String fieldCode);

    /**
     * 获得global表指定域的指定数据项
     * 
     * @param fieldCode
     * @param optionValue
     * @return
     */
    public DictionaryOption getOption(String fieldCode, Integer optionValue);

    /**
     * 获得指定表指定域的指定数据项
     * 
     * @param tableCode
     * @param fieldCode
     * @param optionValue
     * @return
     */
    public DictionaryOption getOption(String tableCode, String fieldCode, Integer optionValue);

    /**
     * 获得所有字典项
     * 
     * @return
     */
    public List<DictionaryOption> getOptionList();
}
