/*
 * Wraps a servlet request so that, for requests with a non-empty form.formId, its parameter map
 * holds a project_id. A fixed default id is filled in when the parameter is absent, is an empty
 * array or has an empty first value. Other requests get an unchanged copy of the original map.
 */
package com.java.projectmanager.wrapper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 表单提交时如果没有project_id参数，则填入公共流程的project_id。
 * 
 */
@SuppressWarnings("unchecked")
public class ProjectRequestWrapper extends HttpServletRequestWrapper {
	public Map getParameterMap() {

		Map oldParameters = super.getParameterMap();

		// Only this copy is changed and returned; getParameter is not overridden, so the default
		// is visible only through getParameterMap.
		Map newParameters = new HashMap(oldParameters);

		// 只处理带有表单编码的请求
		if ((oldParameters.get("form.formId") != null)
				&& !"".equals(oldParameters.get("form.formId"))) {
			if (oldParameters.get("project_id") != null
					&& oldParameters.get("project_id").getClass().isArray()) {

				String array[] = (String[]) oldParameters.get("project_id");
				// Only the first value is checked: {"", "x"} is replaced, while {"x", ""} is kept.
				if ((array.length == 0) || "".equals(array[0])) {
					newParameters.put("project_id",
							new String[] { "3f313127c3064cbe885bca1852396eb9" });
				}

			} else if (null == oldParameters.get("project_id")
					|| "".equals(oldParameters.get("project_id"))) {
				newParameters.put("project_id",
						new String[] { "3f313127c3064cbe885bca1852396eb9" });
			}
		}

		return newParameters;

	}

	public ProjectRequestWrapper(HttpServletRequest request) {
		super(request);
	}
}
