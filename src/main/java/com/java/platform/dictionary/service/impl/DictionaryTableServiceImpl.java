/*
 * Manages dictionary tables and resolves dictionary options by table code and field code. Option
 * lookups first ask DictionaryCache and run an HQL query only when the cache returns null. The
 * variants that take only a field code use DictionaryTable.GLOBAL_TABLE_CODE as the table code.
 * Paged table search filters by table name and sorts by orderNo, save fills two defaults, and
 * delete loads the entity by id before removing it.
 */
package com.java.platform.dictionary.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.dictionary.service.DictionaryTableService;
import com.java.platform.dictionary.vo.DictionaryCache;
import com.java.platform.dictionary.vo.DictionaryOption;
import com.java.platform.dictionary.vo.DictionaryTable;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DictionaryTableServiceImpl extends ServiceImpl implements DictionaryTableService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object criteriaModel, Map<String, ? extends Object> extWhere) {
		DetachedCriteria criteria = DetachedCriteria.forClass(DictionaryTable.class);
		// Only the table name filter exists here. A model of another type, or a null one, lists
		// all tables. The extWhere map is not read.
		if (criteriaModel != null
				&& criteriaModel instanceof DictionaryTable) {
			DictionaryTable dictionaryTable = (DictionaryTable) criteriaModel;
			if(StringUtils.isNotBlank(dictionaryTable.getTableName())){
				criteria.add(Restrictions.like("tableName",
					dictionaryTable.getTableName(),MatchMode.ANYWHERE));
			}
		}
		criteria.addOrder(Order.asc("orderNo"));
		return this.findPageByCriteria(criteria, pageSortModel);
	}

    @Override
    public void save(DictionaryTable dictionaryTable) {
        // Each field is defaulted on its own: NOT_ALLOW_EXTRA for a null allowExtra and
        // DEFAULT_CATEGORY for a null tableCategory.
        if(dictionaryTable.getAllowExtra()==null){
        	dictionaryTable.setAllowExtra(DictionaryTable.NOT_ALLOW_EXTRA);
        }
        if(dictionaryTable.getTableCategory()==null){
        	dictionaryTable.setTableCategory(DictionaryTable.DEFAULT_CATEGORY);
        }
        super.add(dictionaryTable);
    }

    @Override
    public void delete(String tableId) {
    	// The entity is loaded first, and that loaded instance is what the inherited delete
    	// receives.
    	DictionaryTable dictionaryTable = this.get(tableId, DictionaryTable.class);
        super.delete(dictionaryTable);
    }


    @Override
    public List<DictionaryOption> getOptionList(String fieldCode) {
        // For example, getOptionList("sex") looks up field "sex" in the table whose code is
        // GLOBAL_TABLE_CODE.
        return getOptionList(DictionaryTable.GLOBAL_TABLE_CODE, fieldCode);
    }
    
    @Override
    public List<DictionaryOption> getOptionList(String tableCode, String fieldCode) {
        
        List<DictionaryOption> optionList = DictionaryCache.getOptionList(tableCode, fieldCode);
        // A cached list, even an empty one, is returned as is, and only null triggers the query.
        // The query result is returned without being stored in DictionaryCache.
        if(optionList!=null){
            return optionList;
        }else{
            StringBuilder ql      = new StringBuilder();
            // Both codes are matched through the option's field and that field's table. Results
            // are ordered by the option's orderNo.
            ql.append("FROM DictionaryOption WHERE dictionaryField.fieldCode = :fieldCode AND dictionaryField.dictionaryTable.tableCode = :tableCode");
            ql.append(" ORDER BY orderNo");        
            Map<String,Object>      dateMap     = new HashMap<String,Object>();
            dateMap.put("tableCode", tableCode);
            dateMap.put("fieldCode", fieldCode);
            optionList = list(ql.toString(), -1, -1, dateMap);
            return optionList;
        }
    }

    @Override
    public List<DictionaryOption> getOptionList() {
        StringBuilder ql      = new StringBuilder();
        // JOIN FETCH loads each option's field and table in the same query. Rows come back ordered
        // by table, then field, then option orderNo. DictionaryCache is not consulted here.
        ql.append("FROM DictionaryOption dio JOIN FETCH dio.dictionaryField df JOIN FETCH df.dictionaryTable dt");
        ql.append(" ORDER BY dt.orderNo,df.orderNo,dio.orderNo");
        return list(ql.toString(), -1, -1, null);
    }

    @Override
    public DictionaryOption getOption(String fieldCode, Integer optionValue) {
        return this.getOption(DictionaryTable.GLOBAL_TABLE_CODE, fieldCode, optionValue);
    }
    
    @Override
    public DictionaryOption getOption(String tableCode, String fieldCode, Integer optionValue) {
        
        // A cached option is returned at once, and the query runs only when the cache gives null.
        DictionaryOption option = DictionaryCache.getOption(tableCode, fieldCode,optionValue);
        if(option!=null){
            return option;
        }else{
            StringBuilder ql      = new StringBuilder();
            ql.append("FROM DictionaryOption WHERE dictionaryField.fieldCode = :fieldCode AND dictionaryField.dictionaryTable.tableCode = :tableCode");
            ql.append(" AND optionValue = :optionValue");
            ql.append(" ORDER BY orderNo");
            Map<String,Object>      dateMap     = new HashMap<String,Object>();
            dateMap.put("tableCode", tableCode);
            dateMap.put("fieldCode", fieldCode);
            dateMap.put("optionValue", optionValue);
            List<DictionaryOption>  optionList  = list(ql.toString(), -1, -1, dateMap);
            // When several options share the value, the first one by orderNo is returned.
            if(optionList!=null&&optionList.size()>0){
                return optionList.get(0);
            }
            // option is still null here, because this branch runs only on a cache miss, so a
            // lookup with no match returns null.
            return option;
        }
    }

}
