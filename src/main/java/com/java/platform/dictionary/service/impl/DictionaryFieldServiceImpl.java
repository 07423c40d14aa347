/*
 * Finds and stores dictionary fields through the inherited ServiceImpl helpers. There are two
 * search paths. findPageByCriteria builds a Hibernate criteria sorted by orderNo, and list builds
 * an HQL string with named parameters. Both filter by field name substring and owning table id.
 * Save fills a default before adding, and delete loads the entity by id before removing it.
 */
package com.java.platform.dictionary.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.dictionary.service.DictionaryFieldService;
import com.java.platform.dictionary.vo.DictionaryField;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DictionaryFieldServiceImpl extends ServiceImpl implements DictionaryFieldService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object criteriaModel, Map<String, ? extends Object> extWhere) {
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DictionaryField.class);
		// A null model, or one of another type, adds no filters, so every field is returned in
		// orderNo order. The extWhere map is never read.
		if (criteriaModel != null
				&& criteriaModel instanceof DictionaryField) {
			DictionaryField dictionaryField = (DictionaryField) criteriaModel;
			if(StringUtils.isNotBlank(dictionaryField.getFieldName())){
				criteria.add(Restrictions.like("fieldName",
					dictionaryField.getFieldName(),MatchMode.ANYWHERE));
			}
			// The table filter applies only when the table object is present and its tableId is
			// non-blank.
			if(dictionaryField.getDictionaryTable()!=null&&StringUtils.isNotBlank(dictionaryField.getDictionaryTable().getTableId())){
				criteria.add(Restrictions.eq("dictionaryTable.tableId", dictionaryField.getDictionaryTable().getTableId()));
			}
		}
		criteria.addOrder(Order.asc("orderNo"));
		return this.findPageByCriteria(criteria, pageSortModel);
	}

	@Override
    public void delete(String fieldId) {
        
        DictionaryField dictionaryField = this.get(fieldId, DictionaryField.class);
        super.delete(dictionaryField);
    }

	@Override
    public void save(DictionaryField dictionaryField) {
        // A null isExtra defaults to IS_NOT_EXTRA. A value already set is kept.
        if(dictionaryField.getIsExtra()==null){
            dictionaryField.setIsExtra(DictionaryField.IS_NOT_EXTRA);
        }
        super.add(dictionaryField);
    }

    @Override
    public List<DictionaryField> list(PageSortModel pageSortModel, DictionaryField dictionaryField) {
        // WHERE 1=1 lets each optional clause start with AND. For example, with tableId t1 and
        // fieldName sex the query ends "WHERE 1=1  AND d.dictionaryTable.tableId = :tableId AND
        // d.fieldName LIKE :fieldName", with parameters t1 and %sex%.
        StringBuilder     ql         = new StringBuilder("FROM DictionaryField d WHERE 1=1 ");
        Map<String,Object>      dateMap     = new HashMap<String,Object>();
        if(dictionaryField!=null&&dictionaryField.getDictionaryTable()!=null&&StringUtils.isNotBlank(dictionaryField.getDictionaryTable().getTableId())){
            ql.append(" AND d.dictionaryTable.tableId = ").append(":tableId");
            dateMap.put("tableId", dictionaryField.getDictionaryTable().getTableId());
        }
        if (dictionaryField != null && StringUtils.isNotBlank(dictionaryField.getFieldName())) {
            ql.append(" AND d.fieldName LIKE ").append(":fieldName");
            // The name is wrapped in % so it matches anywhere in the field name, the same way
            // MatchMode.ANYWHERE does in findPageByCriteria.
            dateMap.put("fieldName", "%" + dictionaryField.getFieldName() + "%");
        }
        return (List<DictionaryField>)listForEc(ql.toString(), pageSortModel, dateMap);
    }

}
