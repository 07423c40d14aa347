/*
 * Adds a save method for dictionary options to the inherited Service contract.
 */
package com.java.platform.dictionary.service;

import com.java.platform.dictionary.vo.DictionaryOption;
import com.java.platform.user.service.Service;

public interface DictionaryOptionService extends Service {

    /**
     * 保存到数据库
     * 
     * @param dictionaryOption
     */
    public void save(DictionaryOption dictionaryOption);
}
