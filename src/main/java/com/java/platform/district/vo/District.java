/*
 * JPA entity for an administrative district in SYS_DISTRICT, keyed by its own district_code rather
 * than a generated id. Districts form a tree: pid is the owning self-join on pid_id and children
 * is its inverse set. Organs is the inverse of each Organ's district link.
 */
package com.java.platform.district.vo;

import com.java.platform.organ.vo.Organ;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 行政区划
 * 实体类
 * 对应数据库表名：SYS_DISTRICT
 * The district code is the key and is entered by the user. A child's layer is its parent's
 * layer * 1000 plus its position among the parent's children.
 */
@Entity
@Table(name = "SYS_DISTRICT")
public class District implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String			districtCode;		//区划代码

	private String			districtName;		//区划名称

	private String			layer;				//层级编码

	private District		pid;				//上级区划

	/**
	 * Inverse side of pid with no cascade: adding a district here stores nothing. Set the child's
	 * pid and save the child itself.
	 */
	private Set<District>	children			= new HashSet<District>();

	/**
	 * Inverse of Organ.getDistrict(); it lists the organs whose district_id points here and is
	 * never written from this side.
	 */
	private Set<Organ>		organs				= new HashSet<Organ>();

	private int				sort;

	private String			gpsXY;				//GPS坐标

	private int				dataState;			//数据状态：>0 有效

	public District() {}

	/**
	 * No generator: the caller must set the code before saving, and a second district with a code
	 * already in use breaks the primary key.
	 */
	@Id
	@Column(name = "district_code", length = 39, nullable = false)
	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	@Column(name = "district_name", length = 100)
	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	@Column(name = "layer", length = 100)
	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pid_id")
	public District getPid() {
		return pid;
	}

	public void setPid(District pid) {
		this.pid = pid;
	}

	@OneToMany(mappedBy = "pid", fetch = FetchType.LAZY)
	public Set<District> getChildren() {
		return children;
	}

	public void setChildren(Set<District> children) {
		this.children = children;
	}

	@OneToMany(mappedBy = "district", fetch = FetchType.LAZY)
	public Set<Organ> getOrgans() {
		return organs;
	}

	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	@Column(name = "sort", nullable = false)
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	@Column(name = "gps_xy", length = 100)
	public String getGpsXY() {
		return gpsXY;
	}

	public void setGpsXY(String gpsXY) {
		this.gpsXY = gpsXY;
	}

	/**
	 * Primitive and not null, so a district saved without a state gets 0, which the >0 rule counts
	 * as not valid.
	 */
	@Column(name = "data_state", nullable = false)
	public int getDataState() {
		return dataState;
	}

	public void setDataState(int dataState) {
		this.dataState = dataState;
	}
}
