/*
 * Finds and stores dictionary options through the inherited ServiceImpl helpers. Paged search
 * builds a Hibernate criteria that filters by option text substring and owning field id and sorts
 * by orderNo. Save fills a default status before adding.
 */
package com.java.platform.dictionary.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.dictionary.service.DictionaryOptionService;
import com.java.platform.dictionary.vo.DictionaryOption;
import com.java.platform.user.service.ServiceImpl;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DictionaryOptionServiceImpl extends ServiceImpl implements DictionaryOptionService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object criteriaModel, Map<String, ? extends Object> extWhere) {
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DictionaryOption.class);
		// A null model, or one of another type, adds no filters, so every option is returned in
		// orderNo order. The extWhere map is not read.
		if (criteriaModel != null
				&& criteriaModel instanceof DictionaryOption) {
			DictionaryOption dictionaryOption = (DictionaryOption) criteriaModel;
			if(StringUtils.isNotBlank(dictionaryOption.getOptionText())){
				criteria.add(Restrictions.like("optionText",
					dictionaryOption.getOptionText(),MatchMode.ANYWHERE));
			}
			// The field filter applies only when the field object is present and its fieldId is
			// non-blank.
			if(dictionaryOption.getDictionaryField()!=null&&StringUtils.isNotBlank(dictionaryOption.getDictionaryField().getFieldId())){
				criteria.add(Restrictions.eq("dictionaryField.fieldId", dictionaryOption.getDictionaryField().getFieldId()));
			}
		}
		criteria.addOrder(Order.asc("orderNo"));
		return this.findPageByCriteria(criteria, pageSortModel);
	}

    @Override
    public void save(DictionaryOption dictionaryOption) {
        // Only a null status is replaced with USEFULL. An explicit status is kept.
        if(dictionaryOption.getStatus()==null){
            dictionaryOption.setStatus(DictionaryOption.USEFULL);
        }
        super.add(dictionaryOption);
    }
}
