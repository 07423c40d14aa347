/*
 * Writes a configured status into the project_status column of the record a process was run for.
 * The form and status come from the listener's configuration, and the record key comes from the
 * execution's dataId variable. On each call the services are looked up by bean name through
 * BeanFactoryHelper, so that helper must already hold the Spring factory. The table name and
 * primary-key column come from the form definition. The status and key are bound as parameters.
 */
package com.java.projectmanager.process.assignee;

import com.java.dynamic.dao.FormDao;
import com.java.dynamic.po.Form;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.PersistentService;

import org.jbpm.api.listener.EventListener;
import org.jbpm.api.listener.EventListenerExecution;
import org.springframework.beans.factory.BeanFactory;

/**
 * 流程结束时更改project的状态。
 * 
 */
public class ProcessManagerEndListenter implements EventListener
{
    private static final long serialVersionUID = 7894161123112857439L;
    // 获取表单的编码
    private String formId;
    // 数据编码
    private String dataId;
    /**
     * Value written to project_status; it stays 0 if setStatus is never called.
     */
    private int status;

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public PersistentService getPersistentService()
    {
        return persistentService;
    }

    public void setPersistentService(PersistentService persistentService)
    {
        this.persistentService = persistentService;
    }

    public String getFormId()
    {
        return formId;
    }

    public void setFormId(String formId)
    {
        this.formId = formId;
    }

    public String getDataId()
    {
        return dataId;
    }

    public void setDataId(String dataId)
    {
        this.dataId = dataId;
    }

    public FormService getFormService()
    {
        return formService;
    }

    public void setFormService(FormService formService)
    {
        this.formService = formService;
    }

    private PersistentService persistentService;
    private FormService formService;

    public void notify(EventListenerExecution openExecution)
            throws Exception
    {
        // These are looked up from the factory on every call; the injected formService and
        // persistentService fields are hidden by these locals.
        BeanFactory beanFactory = com.java.projectmanager.process.assignee.BeanFactoryHelper
                .getBeanFactory();
        FormService formService = (FormService) beanFactory
                .getBean("formService");
        PersistentService persistentService = (PersistentService) beanFactory
                .getBean("persistentService");
        FormDao formDao = (FormDao) beanFactory.getBean("formDao");
        // The form must exist for formId, since its table code and key column build the statement.
        Form form = formService.getFormById(formId);
        // For a form with table T and key column ID, the result is "update T set project_status=?
        // where ID =?".
        StringBuffer sql = new StringBuffer();
        sql.append("update ");
        sql.append(form.getTableCode());
        sql.append(" set project_status=? where ");
        sql.append(formDao.getPrimaryKey(form).getColumnCode());
        sql.append(" =?");
        // 通过执行器取得数据编码。
        String dataId = (String) openExecution.getVariable("dataId");
        // 修改项目的状态。
        persistentService.updateDataBySql(sql.toString(), new Object[] { status,dataId });
        System.out.println("流程处理完毕..............");
    }

}
