/*
 * Each call to create returns a new MimeManagerDAO as the MimeManager, so callers never share one
 * instance.
 */
package com.qualara.configsys;

import com.qualara.configsys.internal.MimeManager;
import com.qualara.configsys.internal.MimeManagerDAO;

/**
 * Factory for <code>MimeManager</code> instances.
 */
@Copyright("")
public class MimeManagerFactory
{
	public static MimeManager create()
	{
		return new MimeManagerDAO();
	}
}
