/*
 * Interface for the generator service; it declares no methods of its own.
 */
package com.java.platform.generator.service;

import com.java.platform.user.service.Service;

public interface GeneratorService extends Service{
	
}
