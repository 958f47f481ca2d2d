package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;

/**
 * class to record user credential information
 */
@Copyright
public class PesUserInfo implements Serializable {

	/**
	 * The base user ID is split on the last "/", the security domain on the first.
	 */
	private static final String SECURITY_PROVIDER_DELIM = "/";
	private String userId, userPwd;
	
	private static final long serialVersionUID = 1L;

	public PesUserInfo (String userId, String userPwd) {
		// Null credentials are stored as "", so the getters never return null.
		this.userId = (userId==null ? "" : userId);
		this.userPwd = (userPwd==null ? "" : userPwd);
	}
	
	public String getUserId() {
		return userId;
	}
	
	/**
	 * get base user ID without security provider information or any folder structure
	 * if any; if the resulting user ID is empty or null, we return an empty string.
	 * 
	 * @return base user ID without security provider information
	 */
	public String getBaseUserId() {
		
		return getBaseUserID(userId);
	}
	
	/**
	 * get base user ID not including security provider information or any folder structure
	 * if any; if the resulting user ID is empty or null, we return an empty string.
	 * 
	 * @param userId userID to amputate
	 * @return base user ID not including security provider information
	 */
	public static String getBaseUserID (String userId) {
		
		if (userId==null)
			return "";
		
		// Examples: "dom/sub/u" gives "u"; "dom/" gives ""; "u" gives "u".
		int iFirstUidChar = userId.lastIndexOf(SECURITY_PROVIDER_DELIM)+1;
		
		if (iFirstUidChar==userId.length())
			return "";
		
		if (iFirstUidChar==0)
			return userId;
		
		return userId.substring(iFirstUidChar);
	}
	
	/**
	 * get security provider information from user ID; we assume user ID has
	 * format securityDomain/[sub-folder-structure/]userID; if this is not the case,
	 * we don't recognize a securityDomain string, and we thus return an
	 * empty string.
	 * 
	 * @return security provider string as recognized from user string
	 */
	public String getSecurityDomain() {
		
		return getSecurityDomain(userId);
	}
	
	/**
	 * get security provider information from user ID; we assume user ID has
	 * format securityDomain/[sub-folder-structure/]userID; if this is not the case,
	 * we don't recognize a securityDomain string, and we thus return an
	 * empty string.
	 * 
	 * @param userId user ID string to analyze
	 * @return security provider string as recognized from user string
	 */
	public static String getSecurityDomain(String userId) {
		
		if (userId != null) {
			// Returns the segment before the first "/". "dom/sub/u" gives "dom";
			// "/u" and "u" give "".
			int iLastDomainChar = userId.indexOf(SECURITY_PROVIDER_DELIM)-1;
			
			if (iLastDomainChar >=0 ) {
				String prefix = userId.substring(0,iLastDomainChar+1);
				int iFirstDomainChar = prefix.lastIndexOf(SECURITY_PROVIDER_DELIM)+1;
				
				// Handles a prefix ending in "/", which gives "".
				if (iFirstDomainChar == prefix.length())
					return "";
				else
					return prefix.substring(iFirstDomainChar);
			}
		}
		else
			return "";
		return "";
	}
	
	public String getPassword() {
		return userPwd;
	}

}
