/*
 * Builds operation log records from the SysLogs annotation on an intercepted class, and queries
 * and exports stored records. addResourceLog goes through getOperateLog to
 * getOperateLogByAnnotation. That method matches entries by method name and argument checks,
 * expands the description template from argument values and maps the execute type to a constant.
 * It then fills an OperateLog with request address, current user and time. findPageByCriteria and
 * exportExcel apply the same filters and role-based user restrictions. They need roleService and
 * ee injected.
 */
package com.java.platform.syslog.service.invoke.imp.annotation;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.engine.constant.ConstantService;
import com.java.framework.core.exception.FrameworkException;
import com.java.framework.ext.excel.ExcelExtractor;
import com.java.framework.ext.upload.UploadFile;
import com.java.framework.persistent.hibernate.ICriteriaCallBack;
import com.java.framework.util.BeanUtils;
import com.java.framework.util.StringUtils;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.role.service.RoleService;
import com.java.platform.syslog.service.invoke.ISysLog;
import com.java.platform.syslog.vo.OperateLog;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.vo.User;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 记录日志imp类
 */
public class SysLogImp extends ServiceImpl implements ISysLog{

	/**
	 * Turns the exported OperateLog list into the returned UploadFile; it is used only by
	 * exportExcel.
	 */
	private ExcelExtractor ee;
	
	/**
	 * Supplies the user sets that restrict which users' records auditors and administrators may
	 * see.
	 */
	private RoleService roleService;

	/**
	 * An entry is stored only when one was built. Null means the class has no SysLogs or no entry
	 * matched; an entry whose argument check fails is skipped.
	 */
	public void addResourceLog(Class clazz, String methodName, Object[] args) {
		OperateLog operateLog = this.getOperateLog(clazz, methodName, args);
		if(null != operateLog) add(operateLog);
	}

	/**
	 * The class-level annotation path is the only source of entries.
	 */
	public OperateLog getOperateLog(Class clazz, String methodName,
			Object[] args) {
		return getOperateLogByAnnotation(clazz, methodName, args);
	}
	@SuppressWarnings("unused")
	private OperateLog getOperateLogByAnnotation(Class<?> clazz,
			String methodName, Object[] args) {
		// Only the class annotation is read, so a class without SysLogs yields null for every
		// method.
		boolean isAnn = clazz.isAnnotationPresent(SysLogs.class);
		OperateLog operateLog = null;
		if (isAnn) {
			SysLog[] syslogs = clazz.getAnnotation(SysLogs.class).value();
			// Both stay empty until an entry matches; an empty operate_name after the loop means
			// no record is built.
			String operate_name = "";
			String operate_type = "";
			

			if(syslogs != null && syslogs.length > 0)
			{
				// Every entry is scanned. A later matching entry overwrites the name and type of
				// an earlier one, and an entry whose check fails is skipped for the next one.
				entries:
				for(int i = 0; i < syslogs.length; i++)
				{
					SysLog sysLog = syslogs[i];
					
					String method = StringUtils.getString(sysLog.method());
					
					// The name match ignores case, so an entry for "Save" also matches a call to
					// "save".
					if(!method.equalsIgnoreCase(methodName)) continue;
					
					// With both size and params set, the count and types are checked. With size
					// only, the count alone is checked. With params only, the types alone are
					// checked. With neither, the method name decides.
					if(sysLog.methodParamsSize() != -1 && sysLog.methodParams().length != 0)
					{
						if( sysLog.methodParamsSize() != args.length )
						{
							continue entries;
						}
						MethodParams[] params = sysLog.methodParams();
						
						int len = params.length;
						
						// methodParams length must also equal the argument count, so a size that
						// differs from the number of params never matches. For example, size 2
						// with one MethodParams and two args fails here.
						if(len != args.length)
						{
							continue entries;
						}
						else
						{
							// For each position j, the first MethodParams in declaration order
							// with sequence j is used. With params {seq 1 String, seq 0 Long} and
							// args {5L, "x"}, both positions pass.
							for(int j = 0; j < len; j++)
							{
								Object obj = args[j];
								MethodParams _merthodParams = null;
								for(int k = 0; k < len; k++)
								{
									MethodParams methodParams = params[k];
									if(methodParams.sequence() == j)
									{
										_merthodParams = methodParams;
										break;
									}
								}
								
								// The class must be identical, so a subclass fails. Arguments
								// arrive boxed, so type must be Integer.class rather than
								// int.class.
								if(obj == null || _merthodParams == null || obj.getClass() != _merthodParams.type()) {continue entries;}
							}
	 					}
					}
					
					if(sysLog.methodParamsSize() != -1 && sysLog.methodParams().length == 0)
					{
						if(sysLog.methodParamsSize() != args.length) {continue entries;}
					}
					
					if(sysLog.methodParamsSize() == -1 && sysLog.methodParams().length != 0)
					{
						MethodParams[] params = sysLog.methodParams();
						
						int len = params.length;
						
						if(len != args.length)
						{
							continue entries;
						}
						else
						{
							for(int j = 0; j < len; j++)
							{
								Object obj = args[j];
								MethodParams _merthodParams = null;
								for(int k = 0; k < len; k++)
								{
									MethodParams methodParams = params[k];
									if(methodParams.sequence() == j)
									{
										_merthodParams = methodParams;
										break;
									}
								}
								
								if(obj == null || _merthodParams == null || obj.getClass() != _merthodParams.type()) {continue entries;}
							}
							
						}
					}
					
					
					//get description
					String sysDescription = StringUtils.getString(sysLog.description(),method);
					// The description has the form "text|items". Item l fills placeholder {l} in
					// text, and only the first two parts split on "|" are read.
					operate_name = StringUtils.toGBK(sysDescription);
					sysDescription = null;
					
					//get operate_name
					if (operate_name.indexOf("|") != -1)
					{
						
						String[] name_types = StringUtils.split(operate_name,"|");
						
						operate_name = name_types[0];
						
						String arg_match = name_types[1];
						
						String  _str = null;
						
						if(!StringUtils.getString(arg_match).equals(""))
						{
							String[] arg_parse = StringUtils.split(arg_match,",");
							for(int l = 0; l < arg_parse.length; l++)
							{
								String s_parse = arg_parse[l];
								int s_match = 0;
								String s_par_method = "";
								String _class_type = "";
								// The first backtick part is read as an integer, with 100 as the
								// fallback. The fallback value means the item reads args[0], with
								// the first part as the method and the second as the type.
								// Otherwise the number picks the argument, and the next parts give
								// the method and type. Example: "1`Array`long".
								if(s_parse.indexOf("`") != -1)
								{
									String[] arg_args = StringUtils.split(s_parse,"`");
									int s_parse_match = StringUtils.getInt(arg_args[0],100);
									if(s_parse_match == 100)
									{
										s_match = 0;
										s_par_method = StringUtils.getString(arg_args[0]);
										if(arg_args.length > 1)
										{
											_class_type = StringUtils.getString(arg_args[1]);
										}
									}
									else
									{
										
										s_match = s_parse_match;
										s_par_method = StringUtils.getString(arg_args[1]);
										if(arg_args.length > 2)
										{
											_class_type = StringUtils.getString(arg_args[2]);
										}
									}
									
									
								}
								else
								{
									s_par_method = s_parse;
								}
								String obj = "";
								try {
									// "String" uses the argument itself, "Array" lists its
									// elements, and any other word is read as a bean property of
									// the argument. With args {user, Long[]{3,4}}, "Delete {0} ids
									// {1}|name,1`Array`long" fills {0} with user.name and {1} with
									// "[3, 4]".
									if(s_par_method.equals("String"))
									{
										obj = StringUtils.getString(args[s_match]);
									}
									else{
										if(s_par_method.equals("Array"))
										{
											_class_type = StringUtils.getString(_class_type,"String");
											if(_class_type.equalsIgnoreCase("String"))
											{
												String[] args_String = (String[])args[s_match];
												obj = Arrays.deepToString(args_String);
											}
											else if(_class_type.equalsIgnoreCase("int"))
											{
												Integer[] args_int = (Integer[])args[s_match];
												obj = Arrays.deepToString(args_int);
											}
											else if(_class_type.equalsIgnoreCase("float"))
											{
												Float[] args_float = (Float[])args[s_match];
												obj = Arrays.deepToString(args_float);
											}
											else if(_class_type.equalsIgnoreCase("short"))
											{
												Short[] args_Short = (Short[])args[s_match];
												obj = Arrays.deepToString(args_Short);
											}
											else if(_class_type.equalsIgnoreCase("boolean"))
											{
												Boolean[] args_Boolean = (Boolean[])args[s_match];
												obj = Arrays.deepToString(args_Boolean);
											}
											else if(_class_type.equalsIgnoreCase("long"))
											{
												Long[] args_Long = (Long[])args[s_match];
												obj = Arrays.deepToString(args_Long);
											}
											else
											{
												
												Object[] args_array = (Object[])args[s_match];
												obj = "[";
												for(int k = 0; k < args_array.length; k++)
												{
													Object _array_obj = args_array[k];
													if(_array_obj != null)
													{
														obj += StringUtils.getString((Object) BeanUtils.getProperty(_array_obj, _class_type)) + ",";
													}
												}
												if(obj.endsWith(","))
												{
													obj = obj.substring(0,obj.length() - 1);
												}
												obj += "]";
											}
										}
										else
										{
											obj = StringUtils.getString((Object) BeanUtils.getProperty(args[s_match], s_par_method));
											
										}
									}
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (InvocationTargetException e) {
									e.printStackTrace();
								} catch (NoSuchMethodException e) {
									e.printStackTrace();
								}
								
								// 参数值按字面替换占位符
								operate_name = operate_name.replaceAll("\\{" + l + "\\}", Matcher.quoteReplacement(obj));
								_str = null;
								obj = null;
							}
						}
						arg_match = null;
					}
					
					//get excute_type
					ExcuteType executeType = sysLog.excute_type();
					// Each matching entry sets the type from a constant looked up by key, so a
					// later match replaces both the name and the type.
					if(executeType != null)
					{
						if(executeType == ExcuteType.ADD)
							operate_type = ConstantService.getConstant("ExcuteType_ADD");
						else if(executeType == ExcuteType.UPDATE)
							operate_type = ConstantService.getConstant("ExcuteType_UPDATE");
						else if(executeType == ExcuteType.DELETE)
							operate_type = ConstantService.getConstant("ExcuteType_DELETE");
						else if(executeType == ExcuteType.QUERY)
							operate_type = ConstantService.getConstant("ExcuteType_QUERY");
						else
							operate_type = "";
					}
				}
			}
			
			if(!operate_name.equals(""))
			{
				// This needs a Struts request bound to the current thread. With no current user,
				// the user name is stored as null.
				HttpServletRequest request = ServletActionContext.getRequest();
				operateLog = new OperateLog();
				User currentUser = GlobalSysInfo.getCurrentUser();
				operateLog.setLogin_ip(StringUtils.getIpAddr(request));
				operateLog.setOperate_name(operate_name);
				operateLog.setOperate_time(new Date());
				operateLog.setUser(currentUser);
				operateLog.setOperate_type(operate_type);
				operateLog.setUser_name(currentUser == null ? null : currentUser.getUserInfo().getName());
			}
		}
		return operateLog;

	}
	
	

	@SuppressWarnings("unchecked")
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object obj,
			Map<String, ?> map) {
		DetachedCriteria criteria = DetachedCriteria.forClass(OperateLog.class);
		if (obj != null){
			final OperateLog op = (OperateLog)obj;
			
			String user_name = StringUtils.getString(op.getUser_name());
			
			if(!user_name.equals(""))
			{
				criteria.add(Restrictions.like("user_name","%" + user_name + "%"));
			}
			
			// Both dates give an inclusive between. Only start_date gives operate_time >= start,
			// and only end_date gives <= end.
			if(null != map.get("start_date") && null != map.get("end_date")){
				criteria.add(Restrictions.between("operate_time", map.get("start_date"),map.get("end_date")));
			}
			if(null != map.get("start_date")&& null == map.get("end_date")){
				criteria.add(Restrictions.ge("operate_time", map.get("start_date")));
			}
			if(null == map.get("start_date") && null != map.get("end_date")){
				criteria.add(Restrictions.le("operate_time", map.get("end_date")));
			}
			
			String operate_type = StringUtils.getString(op.getOperate_type());
			
			if(!operate_type.equals(""))
			{
				criteria.add(Restrictions.eq("operate_type",operate_type));
			}
		}
		// An auditor sees only the users that roleService returns. An administrator sees everyone
		// except the users in the wider set. Any other role gets no user restriction.
		if (User.judgeUserRoleBySecurityAuditorRole(GlobalSysInfo.getCurrentUser())){
			criteria.add(Restrictions.in("user",roleService.getUserByRoleSecurityAndAdministrator()));
		}else if (User.judgeUserRoleBySecurityAdministratorRole(GlobalSysInfo.getCurrentUser())){
			criteria.add(Restrictions.not(Restrictions.in("user",roleService.getUserByRoleSecurityAndAuditorAndAdministrator())));
		}
		criteria.add(Restrictions.isNotNull("user"));
		criteria.addOrder(Order.desc("operate_time"));
		return findPageByCriteria(criteria, psm);		
	}

	/**
	 * Applies the same filters as findPageByCriteria on a live Criteria in a callback, but without
	 * ordering or paging. The full list goes to the ExcelExtractor, so the two filter blocks must
	 * be changed together.
	 */
	public UploadFile exportExcel(final OperateLog op, final Map<String, ?> params)
			throws FrameworkException, IOException {
		List list = this.persistProxy.getOrmPersistence()
				.findListByField(OperateLog.class, new ICriteriaCallBack() {
					public void doCreateCriteria(Criteria criteria) {
						if (op!= null){
							String user_name = StringUtils.getString(op.getUser_name());
							
							if(!user_name.equals(""))
							{
								criteria.add(Restrictions.like("user_name","%" + user_name + "%"));
							}
							
							if(null != params.get("start_date") && null != params.get("end_date")){
								criteria.add(Restrictions.between("operate_time", params.get("start_date"),params.get("end_date")));
							}
							if(null != params.get("start_date")&& null == params.get("end_date")){
								criteria.add(Restrictions.ge("operate_time", params.get("start_date")));
							}
							if(null == params.get("start_date") && null != params.get("end_date")){
								criteria.add(Restrictions.le("operate_time", params.get("end_date")));
							}
							
							String operate_type = StringUtils.getString(op.getOperate_type());
							
							if(!operate_type.equals(""))
							{
								criteria.add(Restrictions.eq("operate_type",operate_type));
							}
						}
						if (User.judgeUserRoleBySecurityAuditorRole(GlobalSysInfo.getCurrentUser())){
							criteria.add(Restrictions.in("user",roleService.getUserByRoleSecurityAndAdministrator()));
						}else if (User.judgeUserRoleBySecurityAdministratorRole(GlobalSysInfo.getCurrentUser())){
							criteria.add(Restrictions.not(Restrictions.in("user",roleService.getUserByRoleSecurityAndAuditorAndAdministrator())));
						}						
						criteria.add(Restrictions.isNotNull("user"));						
					}
				});
		return ee.getUpLoadFile(list);
	}
	
	public ExcelExtractor getEe() {
		return ee;
	}

	public void setEe(ExcelExtractor ee) {
		this.ee = ee;
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

}
