/*
 * Struts converter that splits the first submitted value on commas and wraps the pieces in a
 * DeleteId; converting back to text returns null.
 */
package com.java.jbpm.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;

public class DeleteIdConversion extends StrutsTypeConverter {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object convertFromString(Map context, String[] values, Class toClass) {
		List<String> ids = new ArrayList<String>();
		if ((DeleteId.class).equals(toClass)) {
			String values_str = values[0];
			if(values_str!= null){
			     // "a,b" gives [a, b]; split drops trailing empty pieces but keeps inner ones, so
			     // "a,,b" gives [a, , b].
			     ids.addAll(Arrays.asList(values_str.split(",")));
			}
        }
		DeleteId deleteid = new DeleteId();
		deleteid.setDeleteId(ids);
		return deleteid;
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	@Override
	public String convertToString(Map context, Object o) {
		return null;
	}

}
