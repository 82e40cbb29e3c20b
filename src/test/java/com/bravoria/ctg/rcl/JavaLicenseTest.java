/*
 * Runs two JavaLicense scenarios from main using assert statements, which the JVM checks only when
 * run with -ea: one licence is built from a feature name and version, the other from a name and
 * licence file path.
 */
package com.bravoria.ctg.rcl;

public class JavaLicenseTest {
	public static void main(String[] args) {
		licenceRequest();
		byLicencePath();
		System.out.println("2 passed, 0 failed");
	}

	static void licenceRequest() {
		JavaLicense license = new JavaLicense(), other = new JavaLicense();
		license.javaLicenseC1("modeler", 7.5f);
		other.javaLicenseC1("viewer", 2f);
		license.setUserName("alice");
		license.setHostName("ws1");
		StringBuffer error = new StringBuffer();
		// Three bytes is shorter than the reason, so getResponse is expected to keep only its
		// first three characters.
		byte[] response = new byte[512], shortBuffer = new byte[3];
		assert license.checkout(license.cLicensePtr, error, response) != 0;
		String reason = license.getReason();
		assert reason.contains("modeler 7.5") && reason.contains("alice@ws1");
		// The reason is expected in both the error buffer and the response, whose trailing zero
		// bytes trim strips.
		assert error.toString().equals(reason) && new String(response).trim().equals(reason);
		license.getResponse(shortBuffer);
		assert new String(shortBuffer).equals(reason.substring(0, 3));
		assert other.getUserName().isEmpty();
		license.destructJavaLicense();
		assert license.cLicensePtr == 0;
		other.destructJavaLicense();
	}

	static void byLicencePath() {
		JavaLicense license = new JavaLicense();
		license.javaLicenseC2("designer", "/srv/lic/designer.dat");
		// Zero-length response arrays leave no room to copy a reason, yet getReason is still
		// expected to report it.
		assert license.heartbeat(license.cLicensePtr, new StringBuffer(), new byte[0]) != 0;
		assert license.getReason().contains("designer /srv/lic/designer.dat");
		assert license.doesLicenseExist(license.cLicensePtr, new StringBuffer(), new byte[0]) != 0;
		assert license.getReason().startsWith("doesLicenseExist refused: designer /srv/lic/designer.dat");
		license.checkin();
		assert license.getReason().contains("no licence is held");
		license.destructJavaLicense();
	}
}
