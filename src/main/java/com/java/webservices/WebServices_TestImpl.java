/*
 * Answers the test web service from a fixed table of codes. For each known code it returns an HTML
 * fragment with a group customer code and a customer name. Matching uses exact, case-sensitive
 * string equality.
 */
package com.java.webservices;

import javax.jws.WebService;

/**
 * endpointInterface makes the published operation and its parameter name follow the
 * WebServices_Test interface.
 */
@WebService(name = "WebServices_Test", targetNamespace = "http://www.webservices.example/WebServices_Test", endpointInterface = "com.java.webservices.WebServices_Test", serviceName = "WebServices_Test")
public class WebServices_TestImpl implements WebServices_Test
{

	public String webServicesTest(String code)
	{
		// Null and empty input skip the lookup and fall through to the not-found reply.
		if (code != null && !"".equals(code))
		{
			if ("06.241283929".equals(code))
			{
				return "集团客户编码：zMJiJihcSkOqgVvj3CChib8MBA4=<br/>客户名称：示例客户甲";
			}
			else if ("23.0003.0010".equals(code))
			{
				return "集团客户编码：yTtpBYfcSvS3LVu2xidbZL8MBA4=<br/>客户名称：其他";

			}
			else if ("04.006".equals(code))
			{
				return "集团客户编码：w531w2l7Q9uuM+02whKRS78MBA4=<br/>客户名称：示例客户乙";

			}
			else if ("06.744735413".equals(code))
			{
				return "集团客户编码：JCuhB7XYQ2ithw4QC6EoVL8MBA4=<br/>客户名称：示例客户丙";

			}
			else if ("31.009".equals(code))
			{
				return "集团客户编码：uf/pDVraTvKn1Nsx3RrsUL8MBA4=<br/>客户名称：示例客户丁 ";

			}
			else if ("010042".equals(code))
			{
				return "集团客户编码：mAEbagh7Qjuv+pc5s68Pm78MBA4=<br/>客户名称：示例客户戊";

			}
			else if ("1100027-1".equals(code))
			{
				return "集团客户编码：NRu573HaRTueRZ0GX8lIUb8MBA4=<br/>客户名称：示例客户己";

			}
			else if ("010002".equals(code))
			{
				// This code returns the same group customer code as 23.0003.0010; only the name
				// text differs.
				return "集团客户编码：yTtpBYfcSvS3LVu2xidbZL8MBA4=<br/>客户名称：其他（未在整车统计范围内的其他客户）";

			}
			else if ("150059".equals(code))
			{
				return "集团客户编码：nBGy7LrfTpSvI8stD1LiK78MBA4=<br/>客户名称：示例客户庚";

			}
			else if ("140101".equals(code))
			{
				return "集团客户编码：RVV8rgpXSl2uGcLlAswqu78MBA4=<br/>客户名称：示例客户辛";

			}
			else if ("120918".equals(code))
			{
				return "集团客户编码：gBVLwo+bTL6yBKRxuVxWn78MBA4=<br/>客户名称：示例客户壬";

			}
			else if ("2302002-1".equals(code))
			{
				return "集团客户编码：MIloADnwSey0G75pC8t8Jr8MBA4=<br/>客户名称：示例客户癸";

			}
		}

		// Reached for null, empty or any code not in the table.
		return "没有找到对应的客户编码";
	}
}
