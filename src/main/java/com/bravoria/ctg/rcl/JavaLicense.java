package com.bravoria.ctg.rcl;

/**
 * LicenseInterface for Rational Client Licensing
 * 
 */

public class JavaLicense {

    /**
     * Nothing in this class assigns this field, so it stays 0 unless native code or a caller sets
     * it.
     */
    public long cLicensePtr;

	static {
		System.loadLibrary("JavaLicense");
	}
	public JavaLicense() {

	}
    public native void javaLicenseC1(String name,float pid); //calling constructor
    public native void javaLicenseC2(String name,String path); //calling constructor

    /**
     * No finalizer or close method calls this, so callers must invoke it themselves.
     */
    public native void destructJavaLicense(); //calling destructor

    /**
     * checkout, heartbeat and doesLicenseExist share one parameter shape: a long, a StringBuffer
     * for error text and a byte array.
     */
    public native int  checkout(long value,StringBuffer error, byte[] s); //first call to the license server
	//(to acquire a license) after construction

    public native int  heartbeat(long value,StringBuffer error, byte[] s); //requesting heartbeat from the server
	//(for a floating license) to maintain it

    public native void checkin(); //release the license

	public native void about(); //prints about info for the current license

    public native String getOwnerName(); //get the owner name from the license
    public native String getOwnerCompany(); //get the owner company from the license
    public native String getProductID(); //get the product ID from the license
    public native String getProductName(); //get the product name from the license
	public native long getEvalExpirationDate(); //get the expiration date of an evaluation license
    public native String getHostName(); //get the host name
    public native void   setHostName(String hostName); //set the host name (for node-locked licenses)
    public native String getDisplayName(); //get the display name (for checkin, heartbeat, checkout)
    public native long getLingerTime(); //get the linger time left
    public native void   setLingerTime(long newLingerTime); //set the linger time (for node-locked)
    public native void   setDisplayName(String displayName); //set the display name (for checkin, heartbeat, checkout)
    public native String getUserName(); //get the user name (for checkin, heartbeat, checkout)
    public native void   setUserName(String userName); //set the user name (for checkin, heartbeat, checkout)
    public native String getReason(); //get the description of the returned reason code if licensing problem exists
	/**
	 * The caller allocates the buffer; nothing is returned.
	 */
	public native void   getResponse(byte[] responseBuffer); //fill the given buffer with the response
    public native boolean getAllowNodeLockedLicenseFlag(); //get the flag which represent whether license is node-locked or not
    public native void 	 setAllowNodeLockedLicenseFlag(boolean flag); //set the flag which represent whether license is node-locked or not
    public native int	 doesLicenseExist(long value,StringBuffer error,byte[] s); // to check whether license exist on server or not
	public native boolean isEvaluationLicense(); //determine if license is evaluation based 
    public native void setLicenseCount(long lic_count);
}
