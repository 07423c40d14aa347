/*
 * Maps one contact to table t_address_book_list, with annotations on the getters so Hibernate uses
 * property access. A contact belongs to at most one BookGroup through column
 * address_book_group_id, and the InfomationCentre rows that name it as their addressBookList are
 * reachable through informationCentres. MessagesServiceImpl looks contacts up by mobile and, when
 * none matches, saves a new one with name and mobile set to the number and isDroped set to
 * IS_DROPED, so each recipient row of a stored message points to a row here.
 */
package com.java.addressbook.list.vo;

import com.java.addressbook.group.vo.BookGroup;
import com.java.addressbook.messages.vo.InfomationCentre;
import com.java.platform.core.BaseDomain;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 通讯录联系人 in a group. isDroped is IS_USE for a contact in use and IS_DROPED for one deleted while
 * messages still point to it. The plain properties are the columns that Columns lets the user show.
 */
@Entity
@Table(name = "t_address_book_list")
public class BookList extends BaseDomain {

	/**
	 * IS_USE is 1 and IS_DROPED is 0, so ordering by isDroped descending, as the contact lookup
	 * does, puts an in-use contact before a dropped one with the same number.
	 */
	public static final Integer IS_USE = 1;
	public static final Integer IS_DROPED = 0;

	/**
	 * Primary key, generated by the system-uuid generator on its getter and held in a column of at
	 * most 39 characters.
	 */
	private String addressBookListId;
	private BookGroup addressBookGroup;
	/**
	 * Initialised empty so a new contact never returns a null set; being the inverse side, adding
	 * here alone does not link a message to the contact.
	 */
	private Set<InfomationCentre> informationCentres = new HashSet<InfomationCentre>();
	private String name;
	/**
	 * Matched exactly when a message is sent and when a reply is tied to its message, and by
	 * substring in the search screens; it is stored as given, so a number kept with spaces will
	 * not match the same bare number.
	 */
	private String mobile;
	private Integer sex;
	private Date birthDate;
	private String tel;
	private String emailg;
	private String emailp;
	private String englishName;
	private String empCode;
	private String identityCard;
	/**
	 * Free text, not a link to the platform Organ or Department; the organ a contact counts for in
	 * lookups comes from its group's creating organ.
	 */
	private String organ;
	private String department;
	private String post;
	private String duty;
	private String qq;
	private String fax;
	private Integer sort;
	private String homeAddress;
	private String nativePlace;
	private String birthPlace;
	private String nowAddress;
	private String specialty;
	private String msn;
	/**
	 * Holds IS_USE or IS_DROPED and is null until set; as boxed Integers these are compared with
	 * equals, and a null value is neither state.
	 */
	private Integer isDroped;

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "address_book_list_id", length = 39)
	public String getAddressBookListId() {
		return addressBookListId;
	}

	public void setAddressBookListId(String addressBookListId) {
		this.addressBookListId = addressBookListId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "address_book_group_id")
	public BookGroup getAddressBookGroup() {
		return addressBookGroup;
	}

	public void setAddressBookGroup(BookGroup addressBookGroup) {
		this.addressBookGroup = addressBookGroup;
	}

	/**
	 * mappedBy names InfomationCentre's addressBookList property, which holds the foreign key to
	 * this contact.
	 */
	@OneToMany(mappedBy = "addressBookList")
	public Set<InfomationCentre> getInformationCentres() {
		return informationCentres;
	}

	public void setInformationCentres(Set<InfomationCentre> informationCentres) {
		this.informationCentres = informationCentres;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmailg() {
		return emailg;
	}

	public void setEmailg(String emailg) {
		this.emailg = emailg;
	}

	public String getEmailp() {
		return emailp;
	}

	public void setEmailp(String emailp) {
		this.emailp = emailp;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getOrgan() {
		return organ;
	}

	public void setOrgan(String organ) {
		this.organ = organ;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getNowAddress() {
		return nowAddress;
	}

	public void setNowAddress(String nowAddress) {
		this.nowAddress = nowAddress;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public Integer getIsDroped() {
		return isDroped;
	}

	public void setIsDroped(Integer isDroped) {
		this.isDroped = isDroped;
	}
}
