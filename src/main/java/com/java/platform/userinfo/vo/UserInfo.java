/*
 * Maps a person's record to SYS_USER_INFO: personal, contact and work details, plus lazy links to
 * the login account, organ, department, post and photo. This side owns the one-to-one with User
 * through the user_id column, which User maps back with mappedBy, so setting the account here is
 * what writes the link. All mapping sits on the getters, so Hibernate reads and writes through
 * them.
 */
package com.java.platform.userinfo.vo;

import com.java.platform.accessory.vo.Accessory;
import com.java.platform.core.BaseDomain;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.post.vo.Post;
import com.java.platform.user.vo.User;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 人员信息
 * 实体类
 * 对应数据库表名：SYS_USER_INFO
 * Holds the foreign key of its login account (user_id); a person may have no account.
 */
@Entity
@Table(name = "SYS_USER_INFO")
public class UserInfo extends BaseDomain {

	private static final long serialVersionUID = 4482606400947013428L;

	private String userInfoId;
	private User user;				//登录帐号
	private Organ organ;			//所属单位
	private Department department;	//所属部门
	private Post post;				//岗位
	private Accessory photo;		//照片
	/**
	 * Starts at 1, so a newly built person is valid without setting it. Because an int cannot be
	 * null, a missing value is never read as deleted.
	 */
	private int dataState = 1;		//0 已删除，大于0 有效
	private String name;			//姓名
	private String pinyin;		//姓名拼音码
	private String englishName;	//英文名
	private String sex;			//性别（代码）
	private Date birthDate;		//出生日期
	private String birthPlace;	//出生地
	private String nativePlace;	//籍贯
	private String nation;		//民族（代码）
	private String polity;		//政治面貌（代码）
	private String identityCard;	//身份证号
	private String empCode;		//员工编号
	private String duty;			//职务
	private String specialty;	//专业
	/**
	 * Integer rather than int, so an unknown level or degree stays null instead of being written
	 * as 0.
	 */
	private Integer learningLevel;	//学历（代码）
	private Integer degree;		//学位（代码）
	private Date joinOrganDate;	//入职日期
	private String phone;		//电话
	private String mobile;		//手机
	private String fax;			//传真
	private String email;		//电子邮件
	private String msn;			//MSN
	private String qq;			//QQ
	private String nowAddress;	//现住址
	private String homeAddress;	//家庭住址
	private String remark;		//备注
	private Integer orderNo;		//排序号
	private Integer personStatus;	//在职状态

	public UserInfo() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "user_info_id", length = 39, nullable = false)
	public String getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	/**
	 * This is the owning side of the one-to-one: user_id is written from this reference, while
	 * User.userInfo, mapped by it, is only read. A null account leaves the column null. The
	 * account is loaded on first access and needs an open session then.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user_id")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * Organ, department and post are three independent nullable foreign keys. This mapping does
	 * not check that the department or the post belongs to the organ.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "department_id")
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "post_id")
	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	/**
	 * This is many-to-one on photo_id, so more than one person may point at the same Accessory
	 * row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "photo_id")
	public Accessory getPhoto() {
		return photo;
	}

	public void setPhoto(Accessory photo) {
		this.photo = photo;
	}

	@Column(name = "data_state")
	public int getDataState() {
		return dataState;
	}

	public void setDataState(int dataState) {
		this.dataState = dataState;
	}

	/**
	 * The name column allows 50 characters and pinyin allows 100, because a pinyin spelling is
	 * longer than the characters it spells; two characters often give six or more letters.
	 */
	@Column(name = "name", length = 50)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "pinyin", length = 100)
	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	@Column(name = "english_name", length = 100)
	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	@Column(name = "sex", length = 10)
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Column(name = "birth_date")
	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	@Column(name = "birth_place", length = 200)
	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	@Column(name = "native_place", length = 200)
	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	@Column(name = "nation", length = 20)
	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	@Column(name = "polity", length = 20)
	public String getPolity() {
		return polity;
	}

	public void setPolity(String polity) {
		this.polity = polity;
	}

	/**
	 * Thirty characters hold an 18-character resident identity number with room to spare.
	 */
	@Column(name = "identity_card", length = 30)
	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	@Column(name = "emp_code", length = 50)
	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	@Column(name = "duty", length = 100)
	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	@Column(name = "specialty", length = 100)
	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	@Column(name = "learning_level")
	public Integer getLearningLevel() {
		return learningLevel;
	}

	public void setLearningLevel(Integer learningLevel) {
		this.learningLevel = learningLevel;
	}

	@Column(name = "degree")
	public Integer getDegree() {
		return degree;
	}

	public void setDegree(Integer degree) {
		this.degree = degree;
	}

	@Column(name = "join_organ_date")
	public Date getJoinOrganDate() {
		return joinOrganDate;
	}

	public void setJoinOrganDate(Date joinOrganDate) {
		this.joinOrganDate = joinOrganDate;
	}

	@Column(name = "phone", length = 50)
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Column(name = "mobile", length = 50)
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Column(name = "fax", length = 50)
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * The contact fields are free strings; nothing here checks the format of phone, mobile, fax,
	 * email or qq.
	 */
	@Column(name = "email", length = 100)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "msn", length = 100)
	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	@Column(name = "qq", length = 50)
	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	@Column(name = "now_address", length = 200)
	public String getNowAddress() {
		return nowAddress;
	}

	public void setNowAddress(String nowAddress) {
		this.nowAddress = nowAddress;
	}

	@Column(name = "home_address", length = 200)
	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	/**
	 * Remark allows 500 characters, the longest text column of this record.
	 */
	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * This is an Integer, so a person with no order number holds null. How nulls sort against
	 * numbers is left to the database and the query.
	 */
	@Column(name = "order_no")
	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * A nullable Integer: null means no status was recorded, which is distinct from any number.
	 */
	@Column(name = "person_status")
	public Integer getPersonStatus() {
		return personStatus;
	}

	public void setPersonStatus(Integer personStatus) {
		this.personStatus = personStatus;
	}
}
