/*
 * Hibernate entity for one post change of a person, stored in SYS_POST_CHANGE: which user moved,
 * the department and post they left and joined, the period the change covers, and the organization
 * it belongs to. All six references are lazily loaded many-to-one joins, and the string primary
 * key is generated as a UUID on first save. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through the accessors rather than the fields.
 */
package com.java.platform.post.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.vo.User;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 岗位变动
 * 实体类
 * 对应数据库表名：SYS_POST_CHANGE
 */
@Entity
@Table(name = "SYS_POST_CHANGE")
public class PostChange extends BaseDomain {

    /**
     * Primary key. It stays null until Hibernate assigns the generated UUID at insert. The column
     * holds at most 39 characters and may not be null.
     */
    private String postChange;
    private User personId;              //变动的人
    private Department oldDepartment;   //原单位ID
    private Department newDepartment;   //新单位ID
    private Post oldPost;               //原岗位ID
    private Post newPost;               //新岗位ID
    private Date startDate;             //变动开始时间
    private Date endDate;               //变动结束时间

    private Organ organ;				//所在组织


    /**
     * 岗位变动id
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(name = "post_change", length = 39, nullable = false)
    public String getPostChange() {
        return postChange;
    }

    public void setPostChange(String postChange) {
        this.postChange = postChange;
    }

    /**
     * With lazy fetch this getter may return an uninitialized proxy. Reading its properties after
     * the owning session has closed raises a lazy-initialization error, so load what you need
     * inside the transaction.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "person_id", insertable = true, updatable = true)
    public User getPersonId() {
        return personId;
    }

    public void setPersonId(User personId) {
        this.personId = personId;
    }

    /**
     * The join is insertable and updatable, so setting a different department rewrites FROM_DEP_ID
     * on the next flush. TO_DEP_ID below holds the destination.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "FROM_DEP_ID", insertable = true, updatable = true)
    public Department getOldDepartment() {
        return oldDepartment;
    }

    public void setOldDepartment(Department oldDepartment) {
        this.oldDepartment = oldDepartment;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TO_DEP_ID", insertable = true, updatable = true)
    public Department getNewDepartment() {
        return newDepartment;
    }

    public void setNewDepartment(Department newDepartment) {
        this.newDepartment = newDepartment;
    }

    /**
     * None of these joins sets nullable=false, so a change may leave either post unset.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "POST_OLD", insertable = true, updatable = true)
    public Post getOldPost() {
        return oldPost;
    }

    public void setOldPost(Post oldPost) {
        this.oldPost = oldPost;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "POST_NEW", insertable = true, updatable = true)
    public Post getNewPost() {
        return newPost;
    }

    public void setNewPost(Post newPost) {
        this.newPost = newPost;
    }

    /**
     * Nothing here checks that either date is set or that start comes before end.
     */
    @Column(name = "start_date")
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Column(name = "end_date")
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORGAN_ID", insertable = true, updatable = true)
    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }


}
