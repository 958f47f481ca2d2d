package com.qualara.clef.cox.graphics;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This class consists exclusively of static methods that deal with files.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FileUtil {
	/**
	 * Char for a Windows based file system. 
	 */
	public static final char BACK_SLASH_CHAR = '\\';

	/**
	 * Char for a Unix/Linux/Mac based file system. 
	 */
	public static final char FORWARD_SLASH_CHAR = '/';
	
	/**
	 * String for a Windows based file system. 
	 */
	public static final String BACK_SLASH = "\\";

	/**
	 * String for a Unix/Linux/Mac based file system. 
	 */
	public static final String FORWARD_SLASH = "/";

	/**
	 * Protected constructor.
	 */
	protected FileUtil() {
		// empty
	}

	/**
	 * Get the file system separator char used in the given file name. 
	 * @param fn The file name to inspect.
	 * @param defaultSeparator The separator returned when the file name contains none or both kinds of separator.
	 * @return The file system separator char for use in building a full file specification.
	 */
	protected static char getDirectorySeparator(String fn, char defaultSeparator) {

		// A null name throws NullPointerException here; an empty name yields the default without
		// inspection.
		char directorySeparator;
		if (fn.length() > 0) {
			// The flag names are swapped relative to their tests: containsWindows is true for '/',
			// containsUNIX for '\\'; the branches below rely on this, so renaming must keep the
			// pairing.
			boolean containsWindows = fn.indexOf('/') >= 0;
			boolean containsUNIX = fn.indexOf('\\') >= 0;
			// Mixed or absent separators are ambiguous, so the caller's default wins, e.g.
			// "a/b\\c" and "abc" both return defaultSeparator.
			if ((containsWindows && containsUNIX) || (!containsWindows && !containsUNIX)) {
				directorySeparator = defaultSeparator;
			} else {
				if (containsWindows) {
					directorySeparator = FORWARD_SLASH_CHAR;
				} else {
					directorySeparator = BACK_SLASH_CHAR;
				}
			}
		} else {
			directorySeparator = defaultSeparator;
		}
		return directorySeparator;
	}

	/**
	 * Get the file system separator string used in the given file name.
	 * @param fn The file name to inspect.
	 * @param defaultSeparator The separator returned when the file name contains none or both kinds of separator.
	 * @return The file system separator string for use in building a full file specification.
	 */
	protected static String getDirectorySeparator(String fn, String defaultSeparator) {

		String directorySeparator;
		if (fn.length() > 0) {
			// String twin of the char version above; both must classify names the same way,
			// including the swapped flag names.
			boolean containsWindows = fn.indexOf("/") >= 0;
			boolean containsUNIX = fn.indexOf("\\") >= 0;
			if ((containsWindows && containsUNIX) || (!containsWindows && !containsUNIX)) {
				directorySeparator = defaultSeparator;
			} else {
				if (containsWindows) {
					directorySeparator = FORWARD_SLASH;
				} else {
					directorySeparator = BACK_SLASH;
				}
			}
		} else {
			directorySeparator = defaultSeparator;
		}
		return directorySeparator;
	}

	/**
	 * Creates a file name.
	 * @param dir the directory path
	 * @param name the base name of file
	 * @param extension the file extention; if null it will not be used
	 * @param directorySeparator the directory delimeter
	 * @return the concatenation of the filename elements
	 */
	protected static String createFileName(String dir, String name, String extension, String directorySeparator) {

		// if "dir" already ends with a directory separator, do not append one again 
		String tempDir = (dir.length() > 0 && !dir.endsWith(directorySeparator)) ? dir + directorySeparator : dir;
		// A null extension appends nothing; a non-null one always gets exactly one leading dot,
		// e.g. ("d", "f", "txt", "/") gives "d/f.txt".
		if (extension != null) {
			return tempDir + name + dotify(extension);
		} else {
			return tempDir + name;
		}
	}

	/**
	 * Get the base name of the file represented by the specified file specification.
	 * The base name is the file name less the extension. For example, for filespec "/myDir/origin.txt",
	 * the base filename is "origin".
	 * @param fn	filename including extension
	 * @return The base filename of the file.
	 */
	public static String getBaseName(String fn) {
		String fileName = getBaseNameAndExtension(fn);
		int lastPeriod = fileName.lastIndexOf('.');
		// A period at index 0 marks a hidden name, not an extension, so ".profile" keeps its full
		// name.
		if (lastPeriod > 0) {
			return fileName.substring(0, lastPeriod);
		} else {
			return fileName;
		}
	}

	/**
	 * Get the extension of the file represented by the specified file specification.
	 * @param fn The file name.
	 * @return The extension of the file or an empty string if there is no extension
	 */
	public static String getExtension(String fn) {
		return FileUtil.getExtension(fn, true);
	}

	/**
	 * Get the extension of the file represented by the specified file specification.
	 * @param fn the file name.
	 * @param isDotIncluded <code>true</code> if the returned extension should contain the dot.
	 * @return The extension of the file or an empty string if there is no extension
	 */
	public static String getExtension(String fn, boolean isDotIncluded) {

		String extn = "";
		String fileName = getBaseNameAndExtension(fn);
		int lastPeriod = fileName.lastIndexOf('.');
		// With the dot, "a.txt" gives ".txt" and "a." gives "."; without it, "a." gives "" because
		// nothing follows the dot.
		if (isDotIncluded && lastPeriod > 0) {
			extn = fileName.substring(lastPeriod);
		} else if (!isDotIncluded && lastPeriod > 0 && lastPeriod + 1 < fileName.length()) {
			extn = fileName.substring(lastPeriod + 1);
		}
		return extn;
	}

	/**
	 * Get the base name and extension of the filespec.
	 * @param fn The file name.
	 * @return The base name (filename+ext) of the file.
	 */
	public static String getBaseNameAndExtension(String fn) {
		int lastSlash = Math.max(fn.lastIndexOf(BACK_SLASH_CHAR), fn.lastIndexOf(FORWARD_SLASH_CHAR));
		// lastIndexOf never returns below -1, so this branch always runs; with no slash,
		// substring(0) returns the whole name.
		if (lastSlash >= -1) {
			return fn.substring(lastSlash + 1);
		}
		return fn;
	}

	/**
	 * Return the directory name of a filespec.
	 * @param fn The file name.
	 * @return The directory name without the trailing slash.
	 */
	public static String getDirectoryName(String fn) {
		int lastSlash = Math.max(fn.lastIndexOf(BACK_SLASH_CHAR), fn.lastIndexOf(FORWARD_SLASH_CHAR));
		// A slash at index 0 is not treated as a directory split, so "/file" returns "/file", and
		// a name with no slash is returned unchanged.
		if (lastSlash > 0) {
			return fn.substring(0, lastSlash);
		}
		return fn;
	}

    /**
     * Does the file specification include an extension?
     * @param fn the filespec for the filename
     * @return <code>true</code> if the file includes an extension.
     */
	public static boolean hasExtension(String fn) {
		// Unlike getExtension, a leading dot counts here, so ".profile" reports true.
		return getBaseNameAndExtension(fn).indexOf('.') >= 0;
    }
    
	/**
	 * Ensures that we are returning a filename with an extension that has a dot in front.
	 * @param extension the extension, with an optional dot in front
	 * @return the extension with a single dot in front
	 */
	protected static String dotify(String extension) {
		String result = extension;
		if (!extension.startsWith(".")) {
			result = "." + extension;
		}
		return result;
	}

	/**
	 * Add an extension to a filespec.
	 * @param fn The filespec to which to add the extension.
	 * @param extension the extension (with or without a period)
	 * @param ignoreExisting - if <code>true</code>, an extension already in the filename is replaced by the supplied value
	 * @return the filename with the appended extension
	 */
	public static String addExtension(String fn, String extension, boolean ignoreExisting) {
		boolean hasExtn = FileUtil.hasExtension(fn);
		
		// if there is already an extension and we're not told to replace it then return the filename now
		// otherwise the extension is replaced with (or set to) the supplied extension 		
		if (hasExtn && (!hasExtn || !ignoreExisting)) {
			// The condition reduces to hasExtn && !ignoreExisting: an existing extension is kept
			// unless replacement is requested.
			return fn;
		}
		
		// ensure that we remove the wildcard if it is at the end of the extension string
		if (extension.endsWith("*")) {
			// Only a trailing "*" is stripped, e.g. "txt*" becomes "txt" and then ".txt".
			extension = extension.substring(0, extension.lastIndexOf("*"));
		}

		// return the result - newfileName
		return FileUtil.removeExtension(fn) + FileUtil.dotify(extension);
	}

	/**
	 * Removes the specified extension from the given string
	 * @param	target	filename
	 * @param	extension	extension
	 * @return	the filename minus any extension
	 */
	public static String removeExtension(String target, String extension) {
		String result;
		// Case-insensitive match, but removeExtension(target) then strips whatever follows the
		// last dot, not necessarily the given extension's length.
		if (target.toLowerCase().endsWith(extension.toLowerCase())) {
			result = FileUtil.removeExtension(target);
		} else {
			result = target;
		}
		return result;
	}

	/**
	 * Remove the extension from a filespec.
	 * @param fn The filespec from which to remove the extension.
	 * @return <code>fn</code> - filespec with extension removed.
	 */
	public static String removeExtension(String fn) {
		int lastPeriod = fn.lastIndexOf('.');
		// A dot at index 0, or a dot inside a directory part such as "my.dir/file", is not an
		// extension, so the name is returned unchanged.
		if (lastPeriod < 1) {
			return fn;
		} else if (fn.lastIndexOf(FileUtil.FORWARD_SLASH_CHAR) > lastPeriod) {
			return fn;
		} else if (fn.lastIndexOf(FileUtil.BACK_SLASH_CHAR) > lastPeriod) {
			return fn;
		} else {
			return fn.substring(0, lastPeriod);
		}
	}
	
	/**
	 * Writes a byte array to a file
	 * @param data
	 * @param fname
	 * @throws IOException
	 */
	public static void writeFile(byte[] data, String fname) throws IOException {
		FileOutputStream fos = new FileOutputStream(fname);
		DataOutputStream daos = new DataOutputStream(fos);
		// Writes the whole array; an existing file is truncated and overwritten.
		daos.write(data, 0, data.length);
		daos.close();
	}

	/**
	 * extractZip: extracts a zipfile to a directory
	 * 
	 * @param zipFileName	The name of the zipfile
	 * @param directory	The directory where the extract must take place
	 */
	public static void extractZip(String zipFileName, String directory)
			throws FileNotFoundException, IOException {

		String dir;
		// Appending the separator once keeps the plain concatenations below, dir + entry name,
		// well formed.
		if (!directory.endsWith(File.separator)) {
			dir = directory + File.separator;
		} else {
			dir = directory;
		}
		ZipFile zip = new ZipFile(zipFileName);
		for(Enumeration e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			if (entry.isDirectory()) {
				continue; 
			}
			// skip entries that would be written outside the target directory
			if (!new File(dir + entry.getName()).getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator)) {
				continue;
			}
			// Reconstruct the directory structure 
			List path = new ArrayList(); 
			File f = new File(entry.getName()); 
			while (f != null) { 
				// Each path component under the target directory is marked for deletion at JVM exit
				// so the extracted tree is removed with the temp files.
				path.add(f); 				new File(dir + f.getPath()).deleteOnExit();
				f = f.getParentFile(); 
			} 
			// Reversed to root-first order so each mkdir finds its parent already created; the
			// last element, the file itself, is skipped by the hasNext test.
			Collections.reverse(path); 
			for (Iterator it = path.iterator(); it.hasNext();) { 
				f = (File) it.next(); 
				if (it.hasNext()) { 
					File dir2 = new File(dir+f.getPath()); 					dir2.deleteOnExit();
					dir2.mkdir(); 
				} 
			}
			byte[] buf = new byte[1024];
			InputStream in = zip.getInputStream(entry);
			OutputStream out = new FileOutputStream(dir+entry.getName());
			new File(dir+entry.getName()).deleteOnExit();			
			int len = in.read(buf);
			// read returns -1 only at end of stream; 0 is written as an empty chunk and reading
			// continues.
			while (len >= 0) {
				out.write(buf, 0, len);
				len = in.read(buf);
			}
			in.close();
			out.close();
		}
		zip.close();
	}
        /**
	 * Read a file to a byte array
	 * @param fname	filename
	 * @return byte array
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static byte[] readFile(String fname) throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream(fname);
		DataInputStream dais = new DataInputStream(fis);
		List byteList = new ArrayList();
		int totalChunkByteLength = 0;
		while (true) {
			try {
				int chunkSize = 1024;
				byte[] bytes = new byte[chunkSize];
				int byteLength = dais.read(bytes);
				// Stops on 0 or -1; a read error is printed and rethrown.
				if (byteLength <= 0) {
					break;
				}
				totalChunkByteLength += byteLength;
				byteList.add(byteLength < chunkSize ? Arrays.copyOf(bytes, byteLength) : bytes);
			} catch (IOException ex) {
				ex.printStackTrace();
				fis.close();
				throw ex;
			}
		}
		fis.close();
		byte[] totalBytes = new byte[totalChunkByteLength];
		int totalOffset = 0;
		Iterator bytesIterator = byteList.iterator();
		while (bytesIterator.hasNext()) {
			byte[] thisSet = (byte[])bytesIterator.next();
			int thisLen = thisSet.length;
			int toCopyLen = thisLen;
			// Each chunk holds only the bytes read; the copy is clamped so the total stays
			// exactly totalChunkByteLength, e.g. 2500 bytes may arrive as 1024, 1024, 452.
			if (totalOffset+toCopyLen > totalChunkByteLength) {
				toCopyLen = totalChunkByteLength-totalOffset;
			}
			System.arraycopy(thisSet, 0, totalBytes, totalOffset, toCopyLen);
			totalOffset += thisLen;
		}
		return totalBytes;
	}

}
