/*
 * Manages personnel records (UserInfo) together with the login accounts (User) linked to them, and
 * saves both through the add, edit and saveOrUpdate methods inherited from ServiceImpl. Adding or
 * updating a person first creates or updates the linked account, so the account can be attached
 * before the person is saved. Deletion is logical: dataState is set to 0 and the rows stay in
 * place. findPageByCriteria returns only records with a positive dataState and, for non-admins,
 * only those in the caller's organ. createOrganDefaultUser gives an organ one account whose id
 * comes from the organ id, plus a default role and a matching person; the accessory, role and user
 * services it and others call are injected through setters.
 */
package com.java.platform.userinfo.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkAppException;
import com.java.framework.core.pinyin.PinYin;
import com.java.framework.core.security.base64.Base64;
import com.java.platform.accessory.service.IAccessoryService;
import com.java.platform.accessory.vo.Accessory;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.service.UserInfoService;
import com.java.platform.userinfo.vo.UserInfo;
import com.java.platform.util.DateAndTimeUtil;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.reflection.BeanDuplicator;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 用户实现类
 */
@SysLogs({
	@SysLog(method = "addUserInfo", description = "增加名为 \"{0}\" 的人员|name", excute_type = ExcuteType.ADD),
	@SysLog(method = "addUserInfo2", description = "增加名为 \"{0}\" 的人员|name", excute_type = ExcuteType.ADD),
	@SysLog(method = "deleteUserInfo", description = "删除ID为 \"{0}\" 的人员|Array", excute_type = ExcuteType.DELETE),
	@SysLog(method = "updateUserInfo", description = "修改人员 \"{0}\" |name", excute_type = ExcuteType.UPDATE) })
public class UserInfoServiceImpl extends ServiceImpl implements UserInfoService {
	
	@Override
	public String addBatch(List<UserInfo> userInfos) {
		// Works in two passes. The first pass only checks that each person's organ name exists. If
		// any is missing, it returns all the messages and saves nothing. The second pass looks
		// each organ up again, attaches it and saves the person. A null list or a fully successful
		// batch returns an empty string.
		StringBuilder str=new StringBuilder();
		if (userInfos!=null) {
			for (UserInfo userInfo : userInfos) {
			    Map map=new HashMap<>();
			    map.put("organName",userInfo.getOrgan().getOrganName());
			    // unique returns null when no organ has this name, and that is recorded as a
			    // missing organ.
			    if (unique("FROM Organ WHERE organName = :organName", map)==null) {
			    	str.append(userInfo.getOrgan().getOrganName()+" 不存在，请先录入该单位数据！\n");
			    }
			}
			if (str.length()>0) {
				return str.toString();
			}
			for (UserInfo userInfo : userInfos) {
			    String hql="FROM Organ WHERE organName = :organName";
			    Map map=new HashMap<>();
			    map.put("organName",userInfo.getOrgan().getOrganName());
			    Organ organ= (Organ) unique(hql, map);
			    // If this second lookup finds nothing, the method returns at once, and people
			    // saved earlier in this loop stay added.
			    if (organ==null) {
			    	str.append(userInfo.getOrgan().getOrganName()+" 不存在，请先录入该单位数据！\n");
			    	return str.toString();
				}
				// The department attached is the one found by this HQL query, which matches
				// departments of the organ that have status 3.
				userInfo.setDepartment((Department)getPersistProxy().getOrmPersistence().findObjectByHQL("from Department t where t.organ=? and t.status=3", new Object[]{organ}));
				userInfo.setOrgan(organ);
				userInfo.setDataState(1);//启用
				super.add(userInfo);
			}
		}
		return str.toString();
	}
    
	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel model,Object bizEntity,Map<String,?> params){
		DetachedCriteria criteria=DetachedCriteria.forClass(UserInfo.class);
		if(bizEntity instanceof UserInfo){
			UserInfo userInfo=(UserInfo)bizEntity;
			if(StringUtils.isNotEmpty(userInfo.getName())){
				MatchMode matchMode=MatchMode.ANYWHERE;
				String queryStr=userInfo.getName();
				// A leading or trailing "-" picks how pinyin is matched. "-zs-" matches anywhere,
				// "-zs" matches pinyin starting with "zs", and "zs-" matches pinyin ending with
				// "zs". The name column is always matched anywhere with the dashes already
				// stripped. A lone "-" is shorter than 2, so it takes the START branch with an
				// empty string.
				if(queryStr.length()>1&&queryStr.startsWith("-", 0)&&queryStr.endsWith("-")){
					matchMode=MatchMode.ANYWHERE;
					queryStr=queryStr.substring(1, queryStr.length());
					queryStr=queryStr.substring(0, queryStr.length()-1);
				}else if(queryStr.startsWith("-", 0)){
					matchMode=MatchMode.START;
					queryStr=queryStr.substring(1, queryStr.length());
				}else if(queryStr.endsWith("-")){
					matchMode=MatchMode.END;
					queryStr=queryStr.substring(0, queryStr.length()-1);
				}
				criteria.add(Restrictions.or(Restrictions.like("name", queryStr,MatchMode.ANYWHERE), Restrictions.like("pinyin", queryStr, matchMode)));
			}
			if(userInfo.getPost()!=null && StringUtils.isNotEmpty(userInfo.getPost().getPostName())){
				// Joins post under the alias "p" so the post name can be filtered.
				criteria.createAlias("post", "p").add(Restrictions.like("p.postName", userInfo.getPost().getPostName(), MatchMode.ANYWHERE));
			}
			Department department=userInfo.getDepartment();
			if(department!=null&&StringUtils.isNotEmpty(department.getDepartmentId())){
				criteria.add(Restrictions.eq("department", userInfo.getDepartment()));
			}
		}
		// Only the presence of the "!user" key matters, not its value. It keeps only people with
		// no linked account.
		if(params!=null&&params.containsKey("!user")){
			criteria.add(Restrictions.isNull("user"));
		}
		// The organ restriction is skipped for admins, or when params has flag equal to "select"
		// in any letter case.
		if((params==null||!"select".equalsIgnoreCase((String)params.get("flag")))&&!GlobalSysInfo.isAdmin()){//非管理员，只查询当前账号所属单位的人员
			criteria.add(Restrictions.eq("organ", GlobalSysInfo.getCurrentUser().getOrgan()));
		}
		// Excludes records that deleteUserInfo has marked with dataState 0.
		criteria.add(Restrictions.gt("dataState", 0));
		// The default order applies only when the model supplies no order of its own.
		if (model.getOrder()==null||model.getOrder().equals("")) {
			criteria.addOrder(Order.asc("orderNo"));
			criteria.addOrder(Order.desc("createTime"));
		}
		return findPageByCriteria(criteria, model);
	}

	
	private IAccessoryService accessoryService;
	private RoleService roleService;
	private UserService userService;
    
	@Override
	public void addUserInfo(UserInfo userInfo) {
		// 创建User对象
		User user = new User();
		// 给User对象设置属性
		user.setUserName(userInfo.getUser().getUserName());
		// The account is saved first so the person can reference it. The password is the Base64
		// encoding of "123".
		user.setPassword(Base64.encodeBase64("123"));
		user.setStatus(userInfo.getUser().getStatus());
		user.setDataState(1);
		super.add(user);// 保存user
		// 图片
		Accessory accessory = userInfo.getPhoto();
		if (accessory != null) {
			accessoryService.addAccessory(accessory);
		}
		userInfo.setUser(user);
		user.setOrgan(userInfo.getOrgan());//用户所属单位;
		// getUser() now returns the new account, whose status was copied from the submitted one,
		// so personStatus mirrors that status.
		userInfo.setPersonStatus(userInfo.getUser().getStatus());
		userInfo.setDataState(1);
		userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
		add(userInfo);//保存userInfo
	}
	
	/**
	 * 添加选人
	 * @param userInfo
	 */
	@Override
	public void addUserInfo2(UserInfo userInfo) {
		// 创建User对象
		User user = new User();
		// 给User对象设置属性
		user.setUserName(userInfo.getUser().getUserName());
		user.setPassword(Base64.encodeBase64("123"));
		// Unlike addUserInfo, the account is always enabled with status 1, its organ is set before
		// it is saved, and personStatus is left unset.
		user.setStatus(1);
		user.setOrgan(userInfo.getOrgan());//用户所属单位
		user.setDataState(1);
		super.add(user);// 保存user
		// 图片
		Accessory accessory = userInfo.getPhoto();
		if (accessory != null) {
			accessoryService.addAccessory(accessory);
		}
		userInfo.setUser(user);
		userInfo.setDataState(1);
		userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
		add(userInfo);//保存userInfo
	}
	
	@Override
	public void updateUserInfo(UserInfo userInfo) {
		User user = null;
		// Runs in three stages, each wrapped so that any failure becomes a FrameworkAppException
		// carrying the person's name. The codes are PM-USERINFO001 for the account, 002 for the
		// photo and 003 for the person record.
		try {
			// 获取user对象
			if (userInfo.getUser() == null|| "".equals(userInfo.getUser().getUserId())|| userInfo.getUser().getUserId() == null) {
				// 创建User对象
				user = new User();
				// When no account was submitted, the new User is attached to itself, so it is
				// saved with a null user name and status.
				if (userInfo.getUser() == null) {
					// 未提交用户信息时，新用户的用户名和状态为空
					userInfo.setUser(user);
				}
				// 给User对象设置属性
				user.setUserName(userInfo.getUser().getUserName());
				user.setPassword(Base64.encodeBase64("123"));
				user.setStatus(userInfo.getUser().getStatus());
				user.setDataState(1);
				user.setOrgan(userInfo.getOrgan());//用户所属单位
				super.add(user);// 保存user
			} else {
				// 获取原有user对象
				user = get(userInfo.getUser().getUserId(), User.class);
				// The existing account keeps its password. Its status, name and organ are
				// overwritten and the modifier is stamped.
				user.setStatus(userInfo.getUser().getStatus());
				user.setModifyPerson(GlobalSysInfo.getCurrentUser());
				user.setModifyTime(new Date());
				user.setUserName(userInfo.getUser().getUserName());
				user.setDataState(1);
				user.setOrgan(userInfo.getOrgan());//用户所属单位
				super.edit(user);// 更新user
			}
			// The flush that follows writes the account changes before the photo and person stages
			// run.
			userInfo.setUser(user);
			// 保存user对象修改
			getPersistProxy().getOrmPersistence().flush();
		} catch (Exception e) {
			throw new FrameworkAppException("PM-USERINFO001", userInfo.getName());
		}
		try {
			// 图片
			Accessory accessory = userInfo.getPhoto();
			// A photo with an empty id is added; any other photo is updated.
			if (accessory != null) {
				// 更新还是添加图片
				if (com.java.framework.util.StringUtils.isNull(accessory.getAccessoryId())) {
					// 添加
					accessoryService.addAccessory(accessory);
				} else {
					// 更新
					accessoryService.updateAccessory(accessory);
				}
				userInfo.setPhoto(accessory);
			}
		} catch (Exception e) {
			throw new FrameworkAppException("PM-USERINFO002", userInfo.getName(), e);
		}
		try {
			// 获取原有userInfo对象
			UserInfo oldUserInfo = get(userInfo.getUserInfoId(), UserInfo.class);
			// Pinyin is recomputed, then the submitted values are copied onto the loaded record.
			// dataState is forced to 1, so an update also re-enables a person with dataState 0.
			userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
			// 客户端传递的撞数据对象克隆到数据库中的对象上
			BeanDuplicator.propertyValueClone(oldUserInfo, userInfo);
			oldUserInfo.setPersonStatus(userInfo.getUser().getStatus());
			oldUserInfo.setDataState(1);
			super.edit(oldUserInfo);// 更新userinfo数据
		} catch (Exception e) {
			throw new FrameworkAppException("PM-USERINFO003", userInfo.getName());
		}
	}
	
	@Override
	public String deleteUserInfo(String[] userInfoId) {
		StringBuilder message=new StringBuilder();
		if (userInfoId!=null) {
			for (String infoId : userInfoId) {
				// Each id is loaded with get, and the person and any linked account are disabled
				// rather than removed.
				UserInfo userInfo = get(infoId, UserInfo.class);
				User user = userInfo.getUser();
				if(user!=null){//同步
					user.setStatus(0);
					// The account name gets the current date-time and a deletion marker appended,
					// so its original name no longer matches this account.
					user.setUserName(user.getUserName()+"("+DateAndTimeUtil.getCurrentDateTime()+"已删除)");
					user.setDataState(0);
					user.setRoles(null);
				}
				userInfo.setDataState(0);
				super.saveOrUpdate(userInfo);
				// Builds one line of the message for each person. A null array returns an empty
				// string.
				message.append("删除人员[").append(userInfo.getName()).append("]成功！\n");
			}
		}
		return message.toString();
	}
	
	@Override
	public void addUserEnrol(UserInfo userInfo) {
		// The submitted account is saved disabled with status 0, and both account and person are
		// stamped with the current time.
		User user = userInfo.getUser();//获取user的对象
		user.setCreateTime(new Date());
		user.setStatus(0);
		add(user);//保存user
		userInfo.setCreateTime(new Date());
		add(userInfo);//保存userInfo
	}

	public IAccessoryService getAccessoryService() {
		return accessoryService;
	}

	// addUserInfo, addUserInfo2 and updateUserInfo call this service only when a photo is present.
	public void setAccessoryService(IAccessoryService accessoryService) {
		this.accessoryService = accessoryService;
	}

	@Override
	public void createOrganDefaultUser(Organ organ,Set<Department> departments,Set<Domain> domains) {
		//创建默认用户
		User user=new User();
		//用户ID为 SYSTEM_ORGANID
		user.setUserId("SYSTEM_"+organ.getOrganId());
	    // The id is "SYSTEM_" plus the organ id, so organ "42" gives "SYSTEM_42". If that account
	    // exists, only the role with the same id is updated, and no new person is created.
	    User existingUser=get(user.getUserId(), User.class);
	    if(existingUser!=null){
	    	Set existingUsers=new HashSet();
	    	existingUsers.add(existingUser);
	    	roleService.updateOrganDefaultRole(get(user.getUserId(), Role.class), organ, domains, existingUsers);
	    	return;
	    }
	    //用户名为 单位名+管理员
	    User sameNameUser=userService.getUser(organ.getOrganName()+"管理员");//获取用户
	    if(sameNameUser==null){
	      user.setUserName(organ.getOrganName()+"管理员");
	    }else{
	      // getUser was called with exactly the organ name plus "管理员", so the last character is
	      // normally "员". parseInt fails on it and no stays 0.
	      String orderNo=sameNameUser.getUserName().substring(sameNameUser.getUserName().length()-1, sameNameUser.getUserName().length());//获取最后那个字符
	      int no=0;
	      try{
		   no=Integer.parseInt(orderNo);
	      }catch(Exception E){
	    	  
	      }
	      // Counts upward until a name is free. If "X管理员1" is taken, the account becomes "X管理员2".
	      while(userService.getUser(organ.getOrganName()+"管理员"+(no+1))!=null){
	    	  no++;
	      }
	      user.setUserName(organ.getOrganName()+"管理员"+(no+1));
	    }
	    //用户密码为 '123'
	    user.setPassword(Base64.encodeBase64("123"));
	    //用户状态（是否可用）默认启用
	    user.setStatus(1);
	    //用户数据状态 默认启用
	    user.setDataState(1);
	    //设置用户所属单位
	    user.setOrgan(organ);
	    //保存用户对象
	    super.add(user);
	    // The default role is created with the new account as its only user. The person's name
	    // stays the unnumbered organ name plus "管理员", even when the account name got a number.
	    Set users=new HashSet();
	    users.add(user);
	    roleService.createOrganDefaultRole(organ, domains, users);
	    //创建人员信息
	    UserInfo userInfo=new UserInfo();
	    //人员姓名默认为单位名+管理员
	    userInfo.setName(organ.getOrganName()+"管理员");
	    //人员关联默认用户
	    userInfo.setUser(user);
	    //人员状态 启用
	    userInfo.setDataState(1);
	    //人员在职状态 启用
	    userInfo.setPersonStatus(1);
	    //人员名拼音码
	    userInfo.setPinyin(PinYin.getPinYin(userInfo.getName()));
	    //人员所属单位
	    userInfo.setOrgan(organ);
	    //在给单位创建默认人员的时候，如果更新时单位没有具体的部门，那么设置部门为空
	    if(departments!=null&&departments.size()>0){
	    	// Uses whichever department the set's iterator yields first.
	    	userInfo.setDepartment(departments.iterator().next());//取其中一个.
	    }else{
	    	userInfo.setDepartment(null);
	    }
	    //保存人员信息
	    add(userInfo);
	}
	//读取论坛地址配置
	private String bbsInit(){
	      try{
	          InputStream in =
	        		  getClass().getClassLoader().getResourceAsStream("com/java/ibsc/bbs/service/bbsurl.properties");
	          Properties properties = new Properties();
	          properties.load(in);
	          return properties.getProperty("bbs_url");
	      }catch(Exception e){
	      throw new RuntimeException("UNABLE TO INITIALIZE, EXITING...");
	      }
	}

	
	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public static void main(String[] args) {
		String value="2";
		int parseInt = Integer.parseInt(value);
		System.out.println(parseInt);
	}
}
