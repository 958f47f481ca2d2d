package com.obvezo.dms.shared;

import java.io.Serializable;

/**
 * A version number made of version, release, modification and fix pack levels.
 */
@Copyright
public class VersionNumber implements Comparable<VersionNumber>, Serializable {
	
	/**
	 * The value is fixed so serialized instances stay readable after the class changes; change it
	 * only when the serialized form is meant to break.
	 */
	private static final long serialVersionUID = 1205225430L;

	private int version = 0;			// integer which represents the major version number.
	
	/**
	 * Integer for the minor release level; compared right after the major version.
	 */
	private int release = 0;
	private int modification = 0;		// (optional) integer which represents the modification level or '0'.
	private int fixPack = 0;			// (optional) integer which represents the fix pack level or '0'.
	
	/**
	 * Restrict default constructor
	 */
	private VersionNumber() {
	}
	
	public VersionNumber(int version) {
		this(version, 0, 0, 0);
	}
	
	public VersionNumber(int version, int release) {
		this(version, release, 0, 0);
	}
	
	public VersionNumber(int version, int release, int modification) {
		this(version, release, modification, 0);
	}
		
	/**
	 * No range check is made, so negative levels are accepted as given.
	 */
	public VersionNumber(int version, int release, int modification, int fixPack) {
		this.version = version;
		this.release = release;
		this.modification = modification;
		this.fixPack = fixPack;
	}
	
	/**
	 * Create a VersionNumber object based on a version string
	 * 
	 * @param version - version string (in the form n.n.n.n) - examples: 6.0, 6.1.5, 6.1.5.2
	 * @return VersionNumber object
	 */
	public static VersionNumber parseVersionString(String version) {
		// Any failure inside, including a null argument or a non-numeric or overflowing part,
		// drops to the IllegalArgumentException below.
		try {
			// The regex dot must be escaped; split on an unescaped "." matches every character.
			// Trailing empty parts are dropped, so "6.1." parses as 6.1.
			String[] vf = version.split("\\.");
			if (vf.length == 1) {
				return new VersionNumber(Integer.parseInt(vf[0]));
			}
			else if (vf.length == 2) {
				return new VersionNumber(Integer.parseInt(vf[0]), Integer.parseInt(vf[1]));
			}
			else if (vf.length == 3) {
				return new VersionNumber(Integer.parseInt(vf[0]), Integer.parseInt(vf[1]), Integer.parseInt(vf[2]));
			}
			else if (vf.length == 4) {
				return new VersionNumber(Integer.parseInt(vf[0]), Integer.parseInt(vf[1]), Integer.parseInt(vf[2]), Integer.parseInt(vf[3]));
			}
		}
		catch (Exception e) {
		}
		// Also reached when the string has more than four parts, for example "1.2.3.4.5".
		throw new IllegalArgumentException("Unable to parse the version string : " + version);
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @return the release
	 */
	public int getRelease() {
		return release;
	}

	/**
	 * @return the modification
	 */
	public int getModification() {
		return modification;
	}

	/**
	 * @return the fixPack
	 */
	public int getFixPack() {
		return fixPack;
	}
	
	/**
	 * Returns the version string representation for this instance (6.0, 6.1.5, 6.1.5.2 ...)
	 *  
	 * @param full - if true always produces a string which includes the fix pack level
	 * @return the version string
	 */
	public String toVersionString(boolean full) {
		StringBuilder sb = new StringBuilder(16);
		sb.append(version).append(".").append(release);
		if (full || modification > 0 || fixPack > 0) {
			sb.append(".").append(modification);
			if (full || fixPack > 0) {
				sb.append(".").append(fixPack);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns a concise string representation for this instance (6.0, 6.1.5, 6.1.5.2 ...)<br>
	 * 
	 * @return {@link #toVersionString(boolean)}
	 */
	@Override
	public String toString() {
		return toVersionString(false);
	}
	
	@Override
	public boolean equals(Object other) {
	    return this == other || (
	    		(other instanceof VersionNumber) && 
	    		version == ((VersionNumber) other).version &&
	    		release == ((VersionNumber) other).release &&
	    		modification == ((VersionNumber) other).modification &&
	    		fixPack == ((VersionNumber) other).fixPack);
	}
	
	@Override
	public int hashCode() {
		return (version * 17 + release * 11 + modification * 3 + fixPack * 7);
	}

	/**
	 * Compares by version, then release, then modification, then fix pack. Each step is a
	 * subtraction, so the result can overflow when the levels are far apart in sign.
	 */
	@Override
	public int compareTo(VersionNumber other) {
		int res = version - other.version;
		if (res == 0) {
			res = release - other.release;
			if (res == 0) {
				res = modification - other.modification;
				if (res == 0) {
					res = fixPack - other.fixPack;
				}
			}
		}
		return res;
	}
	
	/**
	 * Is this version the same (or higher) to that version passed as parameter ?
	 * 
	 * @param version
	 * @return true if this version is the same or higher.
	 */
	public boolean check(int version) {
		// Only the major version is compared, so 6.0 passes check(6) even when a higher release of
		// 6 exists.
		return (this.version >= version);
	}
	
	/**
	 * Is this version the same (or higher) to that version passed as parameter ?
	 * 
	 * @param version
	 * @param release  
	 * @return true if this version is the same or higher.
	 */
	public boolean check(int version, int release) {
		// compare this two fields
		return (this.version > version ||
				(this.version == version && this.release >= release));
	}
	
	/**
	 * Is this version the same (or higher) to that version passed as parameter ?
	 * 
	 * @param version
	 * @param release  
	 * @param modification
	 * @return true if this version is the same or higher.
	 */
	public boolean check(int version, int release, int modification) {
		// compare this three fields
		return (this.version > version ||
				(this.version == version && 
				 (this.release > release ||
				  (this.release == release && this.modification >= modification))));
	}

	
	/**
	 * Is this version the same (or higher) to that version passed as parameter ?
	 * 
	 * @param version 
	 * @param release  
	 * @param modification
	 * @param fixPack
	 * @return true if this version is the same or higher.
	 */
	public boolean check(int version, int release, int modification, int fixPack) {
		// compare this four fields
		return (this.version > version ||
				(this.version == version && 
				 (this.release > release ||
				  (this.release == release &&
				   (this.modification > modification ||
				    (this.modification == modification && this.fixPack >= fixPack)))))) ;
	}

}
