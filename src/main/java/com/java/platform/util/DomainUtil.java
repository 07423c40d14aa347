/*
 * Builds an SQL script with backtick-quoted names that re-creates one Domain: one insert into
 * sys_domain, one sys_resource insert per attached Resource and one sys_domain_organ insert per
 * linked Organ. getSqlById loads the domain through the supplied DomainService and appends each
 * statement, ending in CRLF, to one buffer. quote escapes free-text values by doubling single
 * quotes.
 */
package com.java.platform.util;

import com.java.platform.organ.vo.Organ;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;

/**
 * 
 * 类说明：将域及其资源等信息生成sql脚本
 */
public class DomainUtil {
	
	/**
	 * 通过id获取sql语句
	 * @param id
	 * @param domainService
	 * @return
	 */
	public static String getSqlById(String id, DomainService domainService){
		Domain domain = domainService.get(id, Domain.class);
		// An unknown id yields an empty script, not null.
		if(domain == null){
			return "";
		}
		StringBuffer str = new StringBuffer();
		str.append("-- ----------------------------- sys_domain表insert语句 ----------------------------\r\n");
		// DOMAIN_CATEGORY is always written as 'A'. A null action type or form view id becomes
		// bare SQL NULL, while other columns are always quoted, so a null there is written as the
		// text 'null'. getParent() must be non-null or this line throws.
		str.append("INSERT INTO `sys_domain` (`DOMAIN_ID`, `DOMAIN_CATEGORY`, `DOMAIN_NAME`, `DOMAIN_TYPE`, `ICO`, `ICO_OVER`, `IS_INUSE`, `REMARK`, `SORT`, `PARENT_ID`, `ACTION_TYPE`, `FORM_VIEW_ID`) VALUES ('"+
				domain.getDomainId()+"', 'A', '"+
				quote(domain.getDomainName())+"', '"+
				domain.getDomainType()+"', '"+
				domain.getIco()+"', '"+
				domain.getIcoOver()+"', '"+
				domain.getIsInuse()+"', '"+
				quote(domain.getRemark())+"', '"+
				domain.getSort()+"', '"+
				domain.getParent().getDomainId()+"', "+
				(domain.getActionType() == null?null:"'"+domain.getActionType()+"'")+", "+
				(domain.getFormViewId() == null?null:"'"+domain.getFormViewId()+"'")+");\r\n");
		str.append("-- ----------------------------- sys_resource表insert语句 ----------------------------\r\n");
		for(Resource resource:domain.getResources()){
			String module = "";
			// A missing JS function is written as an empty string rather than the text null.
			if(resource.getJsFuction() != null){
				module = resource.getJsFuction();
			}
			str.append("INSERT INTO `sys_resource` (`RESOURCE_ID`, `IS_MAIN`, `JS_FUCTION`, `URL`, `DOMAIN_FK`) VALUES ('"+
					resource.getResourceId()+"', '"+
					resource.getIsMain()+"', '"+
					quote(module)+"', '"+
					quote(resource.getUrl())+"', '"+
					domain.getDomainId()+"');\r\n");
		}
		str.append("-- ----------------------------- sys_domain_organ表insert语句 ----------------------------\r\n");
		for(Organ organ:domain.getOrgans()){
			str.append("INSERT INTO `sys_domain_organ` (`DOMAIN_ID`,`ORGAN_ID`) VALUES ('"+
					domain.getDomainId()+"', '"+
					organ.getOrganId()+"');\r\n");
		}
		return str.toString();
	}

	/**
	 * String.valueOf turns null into the text null; doubling each single quote keeps it's inside
	 * its literal as it''s.
	 */
	private static String quote(Object value){
		return String.valueOf(value).replace("'", "''");
	}
}
