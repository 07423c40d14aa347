/*
 * Builds and parses product keys: project code, client name and MAC address are joined with '|',
 * Base64-encoded and cut into dash-separated groups of four characters. The no-argument variants
 * read these values from the persisted License, one of them replacing the client name with the
 * current user's organ name. decodeProductID reverses the encoding back into the three parts.
 */
package com.java.platform.util;

import com.java.authorization.License;
import com.java.framework.core.security.base64.Base64;
import com.java.platform.core.GlobalSysInfo;

/**
 * <p>
 * Description: 产品密钥生成器
 * </p>
 */
public class KeyGenerator {
	/**
	 * 分隔符
	 */
	public static final String SPLIT = "|";
	/**
	 * 连接符
	 */
	public static final char CONNECTION_SYMBOL = '-';

	/**
	 * 产品密钥的默认用户
	 */
	public static final String DEFAULT_ORGAN_NAME = "未选定组织机构";

	/**
	 * 生成产品ID
	 * 
	 * @param projectCode
	 *            产品代号
	 * @param clientName
	 *            组织机构
	 * @param macAddress
	 *            Mac地址
	 * 
	 * @return 返回密钥，如果入参为空返回null
	 */
	public static String generatorProductID(String projectCode,
			String clientName, String macAddress) {
		if (projectCode == null || macAddress == null || clientName == null
				|| "".equals(projectCode) || "".equals(clientName)
				|| "".equals(macAddress)) {
			return null;
		}
		char[] chars = Base64.encodeBase64(projectCode + SPLIT + clientName
				+ SPLIT + macAddress).toCharArray();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < chars.length; i++) {
			sb.append(chars[i]);
			// A dash follows every fourth character: ten encoded characters abcdefghij become
			// abcd-efgh-ij.
			if (i != 0 && (i + 1) % 4 == 0) {
				sb.append(CONNECTION_SYMBOL);
			}
		}
		// Tilde characters are dropped, then a trailing dash is removed, which is present when the
		// encoded length is a multiple of four.
		String temp = sb.toString().replace("~", "");
		if (temp.charAt(temp.length() - 1) == '-') {
			temp = temp.substring(0, temp.length() - 1);
		}
		return temp;
	}

	/**
	 * 取系统的 产品名称，机构，mac 来生成产品 密钥
	 * 
	 * @return
	 */
	public static String generatorProductID() {
		License sysLicense = License.getFromPersistence();
		return generatorProductID(sysLicense.getProjectCode(), sysLicense
				.getClientName(), sysLicense.getMacAddress());

	}

	/**
	 * 采用组织机构 产品名成 mac 来生成密钥
	 * 
	 * @return
	 */
	public static String generatorProductIDByCurrentOrgan() {
		License sysLicense = License.getFromPersistence();
		String organName = DEFAULT_ORGAN_NAME;
		if (GlobalSysInfo.getCurrentUser() != null)
			organName = GlobalSysInfo.getCurrentUser().getOrgan().getOrganName();
		return generatorProductID(sysLicense.getProjectCode(), organName,
				sysLicense.getMacAddress());
	}

	/**
	 * 将产品密钥（key）解析为 产品名称、组织机构、MAC
	 * 
	 * @param key
	 * @return
	 */
	public static String[] decodeProductID(String key) {
		if (key == null || "".equals(key)) {
			return null;
		}

		// Removing the dashes restores the unbroken encoded text before decoding.
		String[] temparray = key.split("" + CONNECTION_SYMBOL);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < temparray.length; i++) {
			sb.append(temparray[i]);
		}
		String tempkey = Base64.decodeBase64(sb.toString());
		String[] arrays = null;
		// The first '|' ends the project code and the last starts the MAC, so a client name
		// containing '|' stays whole; text without any '|' gives null.
		if (tempkey.indexOf(SPLIT) != -1) {
			arrays = new String[3];
			arrays[0] = tempkey.substring(0, tempkey.indexOf(SPLIT));
			arrays[1] = tempkey.substring(tempkey.indexOf(SPLIT) + 1, tempkey
					.lastIndexOf(SPLIT));
			arrays[2] = tempkey.substring(tempkey.lastIndexOf(SPLIT) + 1,
					tempkey.length());
		}
		return arrays;
	}

}
