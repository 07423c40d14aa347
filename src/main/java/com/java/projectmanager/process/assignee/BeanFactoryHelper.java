/*
 * Keeps the Spring bean factory in a static field so code that Spring does not inject, such as the
 * process end listener, can fetch beans by name.
 */
package com.java.projectmanager.process.assignee;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * jbpm流程需要用的beanFactory的辅助类
 *
 */
public class BeanFactoryHelper implements BeanFactoryAware
{

    /**
     * Stays null until Spring creates this bean and calls setBeanFactory.
     */
    private static BeanFactory factory;

    public static BeanFactory getBeanFactory()
    {
        return factory;
    }

    public void setBeanFactory(BeanFactory factory) throws BeansException
    {
        BeanFactoryHelper.factory = factory;
    }
}
