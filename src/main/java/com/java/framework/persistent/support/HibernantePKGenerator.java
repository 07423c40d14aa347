package com.java.framework.persistent.support;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

import com.java.framework.util.UUIDCreator;

/**
 * Id generator: keeps an id that the entity already holds, else makes a new 32 character one.
 */
public class HibernantePKGenerator implements IdentifierGenerator {

	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session.getEntityMode());
		if (id != null && !"".equals(id)) {
			return id;
		}
		return UUIDCreator.getUUIDIstance().createUUID();
	}
}
