/*
 * Passes join method lookup by id, save and delete straight to the injected JoinMethodDao, with no
 * checks and no id generation. The caller must therefore supply a complete object, including its
 * id, before saving.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.JoinMethodDao;
import com.java.dynamic.po.JoinMethod;
import com.java.dynamic.service.JoinMethodService;

public class JoinMethodServiceImpl extends DynamicServiceImpl implements JoinMethodService {

	private JoinMethodDao joinMethodDao;

	public JoinMethodDao getJoinMethodDao() {
		return joinMethodDao;
	}

	public void setJoinMethodDao(JoinMethodDao joinMethodDao) {
		this.joinMethodDao = joinMethodDao;
	}

	@Override
	public JoinMethod getJoinMethodById(String joinMethodId) {
		return joinMethodDao.getJoinMethodById(joinMethodId);
	}

	@Override
	public void save(JoinMethod joinMethod) {
		joinMethodDao.save(joinMethod);
	}

	@Override
	public void delete(JoinMethod joinMethod) {
		joinMethodDao.delete(joinMethod);
	}

}
