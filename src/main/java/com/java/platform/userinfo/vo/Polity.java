/*
 * JPA entity for table SYS_POLITY_FACE that holds one record of a coded status value, a join date,
 * a party duty, an introducer and a link to an organ. The mapping annotations sit on the getters,
 * so the persistence provider reads and writes state through these accessors rather than the
 * fields. The key is assigned by a custom Hibernate generator when the entity is first saved, and
 * the organ link is loaded lazily.
 */
package com.java.platform.userinfo.vo;

import com.java.platform.organ.vo.Organ;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "SYS_POLITY_FACE")
public class Polity implements Serializable {
	/**
	 * Primary key of at most 39 characters, filled by customGenerator on insert.
	 */
	private String polityFaceId; // 主键
	/**
	 * Stored as a plain integer code; what each value means is not defined in this class.
	 */
	private Integer polityFace; // 政治面貌
	private java.util.Date joinDate; // 入党日期
	private String partyDuty; // 党内职务
	/**
	 * Many-to-one link to the owning Organ, kept in column organ.
	 */
	private com.java.platform.organ.vo.Organ organ; // 所属机构
	private String introducer; // 介绍人

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(updatable = true, insertable = true, name = "polity_face_id", unique = true, nullable = false, length = 39)
	public String getPolityFaceId() {
		return polityFaceId;
	}

	public void setPolityFaceId(String polityFaceId) {
		this.polityFaceId = polityFaceId;
	}

	@Column(name = "POLITY_FACE")
	public Integer getPolityFace() {
		return polityFace;
	}

	public void setPolityFace(Integer polityFace) {
		this.polityFace = polityFace;
	}

	@Column(name = "JOIN_DATE")
	public java.util.Date getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(java.util.Date joinDate) {
		this.joinDate = joinDate;
	}

	@Column(length = 20, nullable = true, unique = false, insertable = true, updatable = true, name = "PARTY_DUTY")
	public String getPartyDuty() {
		return partyDuty;
	}

	public void setPartyDuty(String partyDuty) {
		this.partyDuty = partyDuty;
	}

	/**
	 * Saving or merging this record also persists or merges its Organ. LAZY fetch loads the organ
	 * only on first access, which needs an open session at that time.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(name = "organ")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	@Column(length = 20, nullable = true, unique = false, insertable = true, updatable = true, name = "INTRODUCER")
	public String getIntroducer() {
		return introducer;
	}

	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}

}
