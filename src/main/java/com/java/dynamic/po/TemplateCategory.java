/*
 * Holds one template category as a serializable node in a tree. Each node keeps a reference to its
 * parent and a set of child categories. The children set starts empty rather than null.
 */
package com.java.dynamic.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 模板分类：
 * 为了管理模板，将模板按照用途进行分类。分类管理与模板关系是一对多关系：一个分类可以有多个模板；
 * 一个模板只能在一个分类当中。
 */
public class TemplateCategory implements Serializable {

    private String templateCategoryId;
    private String name;//分类名称
    /**
     * parent and children are set separately. setParent does not add this node to the parent's
     * children, and setChildren does not set each child's parent, so callers must keep both sides
     * in step.
     */
    private TemplateCategory parent;//父
    private String description;//描述
    private Date createTime;
    /**
     * TemplateCategory does not override equals or hashCode here. As a result, this HashSet tells
     * children apart by object identity, and two copies of the same category are both kept.
     */
    private Set<TemplateCategory> children = new HashSet<TemplateCategory>();

    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    public void setTemplateCategoryId(String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TemplateCategory getParent() {
        return parent;
    }

    public void setParent(TemplateCategory parent) {
        this.parent = parent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the live set, not a copy, so adding to it changes this category directly.
     */
    public Set<TemplateCategory> getChildren() {
        return children;
    }

    /**
     * Stores the reference as given; passing null makes getChildren return null from then on.
     */
    public void setChildren(Set<TemplateCategory> children) {
        this.children = children;
    }


}
