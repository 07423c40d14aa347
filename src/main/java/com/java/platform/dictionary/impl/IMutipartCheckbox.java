/*
 * Declares two getters: an integer section option and a text section description.
 */
package com.java.platform.dictionary.impl;

public abstract  interface IMutipartCheckbox {

    /**
     * 获得分板选项<br/>
     * @return
     */
    public abstract  Integer getSectionOption();
    
    public abstract    String  getSectionDescribe();
}
