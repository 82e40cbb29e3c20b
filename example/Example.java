/*
 * Runs one licence session from command-line arguments: checkout with printed status and error
 * text, about, checkin, then release.
 */
import com.bravoria.ctg.rcl.JavaLicense;

public class Example {
	public static void main(String[] args) {
		JavaLicense license = new JavaLicense();
		// Fewer than three arguments throw ArrayIndexOutOfBoundsException.
		license.javaLicenseC2(args[0], args[1]);
		license.setUserName(args[2]);
		StringBuffer error = new StringBuffer();
		int status = license.checkout(license.cLicensePtr, error, new byte[256]);
		System.out.println("checkout status " + status + ": " + error);
		license.about();
		license.checkin();
		license.destructJavaLicense();
	}
}
