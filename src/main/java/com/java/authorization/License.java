/*
 * Builds a License from license.properties, found through the class loader, and exposes its three
 * values read-only. Only getFromPersistence fills the fields, because they have no setters.
 */
package com.java.authorization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The product licence, read from the persisted licence file license.properties on the class path.
 * None is shipped, so reading it refuses.
 */
public class License {
	private String projectCode;
	private String clientName;
	private String macAddress;

	public static License getFromPersistence() {
		InputStream in = License.class.getClassLoader().getResourceAsStream("license.properties");
		// A missing resource ends in IllegalStateException rather than a null License.
		if (in == null) {
			throw new IllegalStateException("No licence is installed.");
		}
		Properties props = new Properties();
		try {
			// The inner finally closes the stream even when load fails, and an IOException from
			// either load or close is wrapped.
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("The licence cannot be read.", e);
		}
		License license = new License();
		// A key absent from the file leaves its field null, since nothing checks the values read.
		license.projectCode = props.getProperty("projectCode");
		license.clientName = props.getProperty("clientName");
		license.macAddress = props.getProperty("macAddress");
		return license;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public String getClientName() {
		return clientName;
	}

	public String getMacAddress() {
		return macAddress;
	}
}
