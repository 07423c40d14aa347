/*
 * JAX-WS contract that takes a customer code and returns a text description of the matching group
 * customer.
 */
package com.java.webservices;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 根据编码查询集团客户信息的测试服务。
 */
@WebService(name = "WebServices_Test", targetNamespace = "http://www.webservices.example/WebServices_Test")
public interface WebServices_Test
{
	public String webServicesTest(@WebParam(name = "code") String code);
}
